package layout

import app.model.Goods
import java.text.SimpleDateFormat
import java.util.Locale
import mapping.purchaseTariff
import stats.StatEvent

/**
 * The subscription fields that the paywall and subscription events carry.
 */
object LayoutMode {

	/**
	 * Writes the goods' package id, name, status, end date ("d.MM", null without one), bundle,
	 * and the store and button text of the tariff they are sold by.
	 */
	@JvmStatic
	fun forward(event: StatEvent, goods: Goods) {
		event.put(goods.packageId, "ид_подписки")
		event.put(goods.packageName, "название_подписки")
		event.put(goods.status, "статус_подписки")
		event.put(goods.endedAt?.let { SimpleDateFormat("d.MM", Locale.getDefault()).format(it) }, "active_date")
		event.put(goods.parentName, "in_bundle")
		val tariff = goods.purchaseTariff()
		event.put(tariff?.storeName, "pay_type")
		event.put(tariff?.payText, "button_text")
	}
}
