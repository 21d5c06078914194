package ui.payment.events

import app.model.Card2
import app.model.Goods

/**
 * What the card-purchase confirmation screen reacts to.
 */
sealed interface PurchaseEvent

/** The goods and the saved card to confirm the purchase with. */
data class PurchaseDetails(val goods: Goods, val card: Card2) : PurchaseEvent

/** The purchase failed; the screen closes as cancelled with this reason. */
data class PurchaseError(val reason: Throwable) : PurchaseEvent

/** The purchase ended without a result; the screen closes as cancelled. */
object PurchaseFinished : PurchaseEvent

/** The card is confirmed; the screen opens the purchase progress with it. */
data class PurchaseSuccess(val card: Card2) : PurchaseEvent
