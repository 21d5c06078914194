/*
 * Writes product fields of an EkInfo into a stats event for the other loggers, plus the profile's
 * good-line mode from a lazily fetched session source.
 */
package analytics2

import app.content.SessionDataSource
import app.di3.AppComponent
import app.di3.ComponentAccessor
import app.dispatch6.MediaUtils
import app.model.EkInfo
import app.startup.AppContextUtil
import dagger.hilt.android.EntryPointAccessors
import mapping.purchaseTariff
import stats.Stat
import stats.StatEvent

object ProductDetailsLogger : Stat() {

	/**
	 * Looked up on the first non-null info, after which the same SessionDataSource is reused for
	 * every call.
	 */
	private val useCaseLazy = lazy {
		val component = EntryPointAccessors.fromApplication(AppContextUtil.getAppContext(), ComponentAccessor::class.java) as AppComponent
		component.profileRepositoryProvider.get() as SessionDataSource
	}

	suspend fun logProductDetails(
		event: StatEvent,
		info: EkInfo?,
	): StatEvent {
		// Null info returns the event untouched.
		if (info == null) return event

		event.put(info.title, "название_ек")

		val goods = info.goods
		event.put(goods.goodType, "модель_продажи")
		event.put(info.trailerEpisode != null, "наличие_трейлера")
		event.put(goods.partnerLabel, "поставщик")

		val profile = useCaseLazy.value.clearLocal()
		event.put(profile.isGoodLine, "режим_ого")
		event.put(goods.isFree, "статус_платности")
		event.put(goods.isBought, "статус_покупки")

		event.put(MediaUtils.getTitleLabel(info, AppContextUtil.getContext()), "тип_ек")

		// Price stays null when no purchase tariff maps from the goods.
		event.put(goods.purchaseTariff()?.price, "цена")
		return event
	}
}
