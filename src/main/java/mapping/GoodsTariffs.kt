package mapping

import app.model.Goods
import app.model.PackageGoods
import app.model.Tariff

/** The tariff the goods are sold by: the one of the goods' store, else the first; null with none. */
fun Goods.purchaseTariff(): Tariff? = tariffs.firstOrNull { it.storeName == storeType } ?: tariffs.firstOrNull()

/** The same choice for a package's goods. */
fun PackageGoods.purchaseTariff(): Tariff? = tariffs.firstOrNull { it.storeName == storeType } ?: tariffs.firstOrNull()
