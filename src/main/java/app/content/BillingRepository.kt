package app.content

import app.data.remote.DeleteCardCall
import app.data.remote.GetCardsListCall
import app.data.remote.restorePackageSuspend
import app.data.remote.paymentQrCoroutine
import app.data.remote.registerPayLauncher
import app.jalsalia.SubscriptionLocalStorage
import billing.CloudPayment
import billing.YooKassa
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BillingRepository(
    val repository: app.data.remote.BillingRepository,
    val subscriptionStorage: SubscriptionLocalStorage
) {
    /** Registers the coming payment for the package or the content on the server; returns its purchase id. */
    suspend fun insertListing(productId: String, storeName: String, packageId: Int?, ekId: Int?) =
        registerPayLauncher(repository, productId, storeName, packageId, ekId)

    /** The goods of the content with their access, checked on the server and stored. */
    suspend fun fetchGoods(ekId: Int) = LineFetchCoroutine(this, ekId)()

    /** The saved cards of both card stores, each with the store it was saved in. */
    suspend fun fetchCards() = withContext(Dispatchers.IO) {
        listOf(YooKassa, CloudPayment).flatMap { GetCardsListCall(repository, it.storeName).run() }
    }

    /** Renews the package's subscription on the server; a refusal throws. */
    suspend fun checkAccount(packageId: Int) = withContext(Dispatchers.IO) { restorePackageSuspend(repository, packageId) }

    /** Deletes the saved card on the server. */
    suspend fun removeCard(cardId: String) = withContext(Dispatchers.IO) { DeleteCardCall(repository, cardId).run() }

    /** A QR payment for the package or the content (the other one null). */
    suspend fun createQrPayment(packageId: Int?, contentId: Int?) = withContext(Dispatchers.IO) { paymentQrCoroutine(repository, packageId, contentId) }

    /** The status of the QR payment with this token, as the server reports it. */
    suspend fun checkQrPayment(key: String) = RemoteUpdateCoroutine(this, key)()
}
