/*
 * Stores the goods only when none with the same ekId exists yet, so an existing record is never
 * updated here.
 */
package app.jalsalia

import app.mapping2.EntityMapper
import app.model.Goods
import io.realm.kotlin.UpdatePolicy
import tv.obteza.data.models.localstorage.GoodsRealm

suspend fun SubscriptionLocalStorage.saveEk(ek: Goods) {
    // The check and the insert share one transaction.
    realm.write {
        if (query(GoodsRealm::class, "ekId == $0", ek.ekId)
                .first()
                .find() == null
        ) {
            copyToRealm(
                with(EntityMapper) { ek.toRealm() },
                UpdatePolicy.ALL
            )
        }
    }
}
