package store

import billing.AppGallery
import billing.CloudPayment
import billing.GooglePlay
import billing.StoreType
import billing.YooKassa

/** The store a tariff's store name stands for; null for a name no store has (or none). */
fun storeTypeOf(storeName: String?): StoreType? =
    listOf(GooglePlay, YooKassa, CloudPayment, AppGallery).firstOrNull { it.storeName == storeName }
