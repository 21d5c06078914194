/*
 * Produces the payment credential for a typed card, chosen by store type: YooKassa assembles a
 * bank card, a recipient shop and a session id, then suspends on tokenizeTelnoTiaSuspend through
 * the view model's billing repository, while CloudPayment builds a cryptogram with
 * Card.cardCryptogram. Each result string is paired with a flag that is true when the card number
 * matched the test numbers. A match also switches the tariff's storeId to testStoreId. Any other
 * store type throws.
 */
package app.payment

import app.model.TelnoTia
import app.model.TelnoTiaBankCard
import app.model.TelnoTiaRecipient
import app.model.Goods
import billing.StoreType
import billing.CloudPayment
import billing.YooKassa
import kotlinx.coroutines.CoroutineScope
import app.data.remote.tokenizeTelnoTiaSuspend
import mapping.purchaseTariff
import ru.cloudpayments.sdk.card.Card
import java.util.UUID

    internal class CardCryptogramLambda(
        val storeType: StoreType,
        val expiry: String,
        val cardNumber: String,
        val goods: Goods,
        val viewModel: PaymentViewModel,
        val cvv: String
    ) : suspend (CoroutineScope) -> Pair<String, Boolean> {
        /**
         * Rewritten on every invoke before the when ends, so the pair built afterwards carries
         * this call's flag.
         */
        var cardTokenPending = false

        override suspend fun invoke(scope: CoroutineScope): Pair<String, Boolean> {
            return when {
                storeType == YooKassa -> {
                    // expiry is read as MMYY: "0927" gives month "09" and year "2027"; fewer than
                    // four characters makes substring throw.
                    val expirationDate1 = expiry.substring(0..1)
                    val expirationDate2 = expiry.substring(2..3)
                    val year = ("20").plus(expirationDate2)
                    val month = expirationDate1

                    // Test cards are paid through the test merchant
                    val abyssDigits = listOf("5555555555554444", "5555555555554477", "5555555555554592")
                    val empty1 = abyssDigits.contains(cardNumber)
                    val empty2 = (if (empty1) goods.purchaseTariff()?.testStoreId else goods.purchaseTariff()?.storeId) ?: ""
                    val card = TelnoTiaBankCard(cardNumber, cvv, month, year)
                    val recipient = TelnoTiaRecipient(shopId = empty2)
                    // Dashes are stripped from the 36-character UUID, leaving 32 hex characters,
                    // of which the first 28 follow the shop id and underscore.
                    val orderId = (empty2 + ("_")) + UUID.randomUUID().toString().replace("\\W".toRegex(), "").substring(0, 28)
                    val ywallet = TelnoTia(bankCard = card, recipient = recipient, tmxSessionId = orderId)
                    cardTokenPending = empty1

                    tokenizeTelnoTiaSuspend(viewModel.billingRepository.repository, ywallet)
                }
                storeType == CloudPayment -> {
                    val token = when {
                        // This card number selects testStoreId and sets the returned flag.
                        cardNumber == "4111111111111111" -> (goods.purchaseTariff()?.testStoreId ?: "")
                        else -> (goods.purchaseTariff()?.storeId ?: "")
                    }
                    cardTokenPending = cardNumber == "4111111111111111"
                    Card.cardCryptogram(cardNumber, expiry, cvv, token)!!
                }
                else -> {
                    throw IllegalArgumentException("wrong storeType: $storeType")
                }
            } to cardTokenPending
        }
    }
