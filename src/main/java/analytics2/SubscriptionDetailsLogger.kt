/*
 * Records the source screen and button text, then subscription fields when both the offer and its
 * goods exist.
 */
package analytics2

import app.model.PackageMetadata
import java.text.SimpleDateFormat
import java.util.Locale
import mapping.purchaseTariff
import stats.StatEvent

class SubscriptionDetailsLogger(
	private val screenName: String,
	private val offer: PackageMetadata?
) : suspend (StatEvent) -> Unit {

	override suspend operator fun invoke(event: StatEvent) {
		event.put(screenName, "экран_с_которого_перешли")

		val subscription = offer?.goods

		// Stays null unless both offer and goods exist and a purchase tariff maps.
		val buttonText = if (offer != null && subscription != null) {
			subscription.purchaseTariff()?.payText
		} else null

		event.put(buttonText, "текст_кнопки")

		if (offer != null && subscription != null) {
			event.put(offer.contentId, "ид_подписки")
			event.put(offer.name, "название_подписки")

			event.put(subscription.status, "статус_подписки")

			var activeTo: String? = null

			subscription.endedAt?.let {
				// Pattern d.MM gives an unpadded day and a two-digit month, so 5 March becomes
				// 5.03; a null end date keeps active_date null.
				activeTo = SimpleDateFormat("d.MM", Locale.getDefault()).format(it)
			}

			event.put(activeTo, "active_date")
			event.put(subscription.parentName, "in_bundle")
			event.put(subscription.purchaseTariff()?.storeName, "pay_type")
			event.put(subscription.purchaseTariff()?.payText, "button_text")
		}

	}
}
