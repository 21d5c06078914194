package mapping

import app.model.Goods
import app.model.Tariff

/** The tariff the goods are sold by: the one of the goods' store, else the first; null with none. */
fun Goods.purchaseTariff(): Tariff? = tariffs.firstOrNull { it.storeName == storeType } ?: tariffs.firstOrNull()
