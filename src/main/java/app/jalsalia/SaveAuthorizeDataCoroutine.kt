/*
 * Copies one AuthorizeData into a single Realm record inside a write transaction. The nested city,
 * street and subscriber become Realm objects of their own, and the street and subscriber also
 * carry the city and street ids as plain numbers.
 */
package app.jalsalia

import app.model.AuthorizeData
import io.realm.kotlin.UpdatePolicy
import tv.obteza.data.models.localstorage.AbonRealm
import tv.obteza.data.models.localstorage.AuthorizeDataRealm
import tv.obteza.data.models.localstorage.CityRealm
import tv.obteza.data.models.localstorage.StreetRealm

class SaveAuthorizeDataCoroutine(
    private val dataSource: RealmDataSource,
    private val data: AuthorizeData
) {

    /**
     * Stores data under id -1, the record loadAuthorizeData reads, replacing the stored one.
     */
    suspend operator fun invoke() {
        dataSource.realm.write {
            val authDataRealm = AuthorizeDataRealm()
            authDataRealm.id = -1
            authDataRealm.login = data.login
            authDataRealm.password = data.password
            authDataRealm.city = data.city?.let { city ->
                CityRealm().also { it.id = city.id; it.name = city.name }
            }
            // The street's cityId is taken from data.city, not from the street. With no city it is
            // 0.
            authDataRealm.street = data.street?.let { street ->
                StreetRealm().also { it.id = street.id; it.name = street.name; it.cityId = data.city?.id ?: 0 }
            }
            authDataRealm.house = data.house
            authDataRealm.flat = data.flat
            authDataRealm.phone = data.phone
            // The subscriber repeats the top-level house and flat. A missing city or street id is
            // stored as 0, so a null street gives streetId 0.
            authDataRealm.abon = data.abon?.let { abon ->
                AbonRealm().also {
                    it.id = abon.id
                    it.phone = abon.phone
                    it.name = abon.name
                    it.cityId = data.city?.id ?: 0
                    it.streetId = data.street?.id ?: 0
                    it.house = data.house
                    it.flat = data.flat
                }
            }
            authDataRealm.isGoodLineUser = data.isGoodLineUser
            authDataRealm.isNumberInGoodLine = data.isNumberInGoodLine
            authDataRealm.smsReceived = data.smsReceived
            // UpdatePolicy.ALL overwrites the record already stored under the same primary key
            // instead of failing on it.
            copyToRealm(authDataRealm, UpdatePolicy.ALL)
        }
    }

}
