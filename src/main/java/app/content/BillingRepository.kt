package app.content

import app.data.remote.DeleteCardCall
import app.data.remote.paymentQrCoroutine
import app.jalsalia.SubscriptionLocalStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BillingRepository(
    val repository: app.data.remote.BillingRepository,
    val subscriptionStorage: SubscriptionLocalStorage
) {
    /** The goods of the content with their access, checked on the server and stored. */
    suspend fun fetchGoods(ekId: Int) = LineFetchCoroutine(this, ekId)()

    /** Deletes the saved card on the server. */
    suspend fun removeCard(cardId: String) = withContext(Dispatchers.IO) { DeleteCardCall(repository, cardId).run() }

    /** A QR payment for the package or the content (the other one null). */
    suspend fun createQrPayment(packageId: Int?, contentId: Int?) = withContext(Dispatchers.IO) { paymentQrCoroutine(repository, packageId, contentId) }

    /** The status of the QR payment with this token, as the server reports it. */
    suspend fun checkQrPayment(key: String) = RemoteUpdateCoroutine(this, key)()
}
