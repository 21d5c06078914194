/*
 * Holds a Realm-stored record of login, address, phone and subscriber data for one account.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class AuthorizeDataRealm: RealmObject {
    /**
     * Realm allows one object per primary key, so every record left at the default -1 shares the
     * same key.
     */
    @PrimaryKey
    public final var id: Int = -1
    public final var login: String? = null
    public final var password: String? = null
    public final var city: CityRealm? = null
    public final var street: StreetRealm? = null
    public final var house: String? = null
    public final var flat: String? = null
    public final var phone: String? = null
    public final var abon: AbonRealm? = null
    /**
     * A new record starts with this flag true and the next one false.
     */
    public final var isGoodLineUser: Boolean = true
    public final var isNumberInGoodLine: Boolean = false
    public final var smsReceived: Long = 0L
}
