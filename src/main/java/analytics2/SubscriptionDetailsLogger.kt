package analytics2

import app.logging.ContextUtil
import app.model.PackageMetadata
import io.sentry.config.b
import io.sentry.config.c
import java.text.SimpleDateFormat
import java.util.Locale
import stats.StatEvent

class SubscriptionDetailsLogger(
	private val screenName: String,
	private val offer: PackageMetadata?
) : suspend (StatEvent) -> Unit {

	override suspend operator fun invoke(event: StatEvent) {
		// The screen name is recorded even when offer is null.
		event.put(screenName, "экран_с_которого_перешли")

		val subscription = offer?.goods

		// Needs both offer and its goods; otherwise the button text is null.
		val buttonText = if (offer != null && subscription != null) {
			ContextUtil.getTariff(subscription)?.payText
		} else null

		// Written even without an offer; the button_text key below appears only with one.
		event.put(buttonText, "текст_кнопки")

		if (offer != null && subscription != null) {
			event.put(offer.contentId, "ид_подписки")
			event.put(offer.name, "название_подписки")

			event.put(subscription.status.c(), "статус_подписки")

			var activeTo: String? = null

			subscription.endedAt?.let {
				activeTo = SimpleDateFormat("d.MM", Locale.getDefault()).format(it)
			}

			// Null when endedAt is absent.
			event.put(activeTo, "active_date")
			event.put(subscription.parentName, "in_bundle")
			event.put(ContextUtil.getTariff(subscription)?.storeName.b(), "pay_type")
			event.put(ContextUtil.getTariff(subscription)?.payText, "button_text")
		}

	}
}
