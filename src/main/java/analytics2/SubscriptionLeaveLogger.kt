/*
 * Marks the source screen as из ЕК and, for a non-null goods value, records its package id and
 * name, status, end day, bundle, store and pay text.
 */
package analytics2

import app.model.Goods
import java.text.SimpleDateFormat
import java.util.Locale
import mapping.purchaseTariff
import stats.StatEvent

class SubscriptionLeaveLogger(
	private val subscription: Goods?
) : suspend (StatEvent) -> Unit {

	override suspend operator fun invoke(event: StatEvent) {
		event.put("из ЕК", "экран_с_которого_перешли")

		if (subscription != null) {
			event.put(subscription.packageId, "ид_подписки")
			event.put(subscription.packageName, "название_подписки")
			event.put(subscription.status, "статус_подписки")

			var activeTo: String? = null

			subscription.endedAt?.let {
				// Formatted as d.MM in the default locale, e.g. 9 November gives 9.11; without an
				// end date active_date stays null.
				activeTo = SimpleDateFormat("d.MM", Locale.getDefault()).format(it)
			}

			event.put(activeTo, "active_date")
			event.put(subscription.parentName, "in_bundle")
			event.put(subscription.purchaseTariff()?.storeName, "pay_type")
			event.put(subscription.purchaseTariff()?.payText, "button_text")
		}

	}
}
