/*
 * Builds the left menu's item list, publishes it as state, and turns clicks on menu items into
 * navigation events. Items are rebuilt by the builder on start, on every value from
 * leftMenuOpenFlow and on every menuOpenEvents value. Only the first of these loads also opens an
 * initial item. Clicks from tvMenuItemClickedFlow and that initial item both go through
 * openMenuItem, which logs an analytics event and then launches an emitter with either an Intent
 * or a Fragment.
 */
package app.leftmenu

import analytics2.QuietLogger
import analytics2.ScreenFromEvent
import analytics2.SearchEvent
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.home.blocks.TabScreenFragment
import app.leftmenu2.LeftMenuItemType
import app.leftmenu2.LeftMenuItemsBuilder
import app.profilemenu.ProfileFragment
import app.tv.home.TvFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import menuevents.EmptyMenuItems
import menuevents.MenuItemsLoaded
import menuevents.OpenFragment
import menuevents.ReadyEvent
import menuevents.StartActivity
import stats.StatEvent
import subscriptions.SubscriptionsFragment
import tv.obteza.tv.presentation.search.SearchActivity
import tv.obteza.tv.presentation.watchonphone.WatchOnPhoneActivity
import tvmenu.TvMenuItem
import ui.base.BaseViewModel

/**
 * Exposes the menu item list as state and sends navigation targets on menuCloseFlow: a StartActivity
 * with an Intent, or an OpenFragment with the Fragment to show and the clicked item's menuTypeName.
 */
class LeftMenuViewModel : BaseViewModel {

	private val menuHelper: LeftMenuItemsBuilder
	/**
	 * Starts as EmptyMenuItems so collectors of menuItems get a value before any load; each load
	 * then replaces it with MenuItemsLoaded.
	 */
	private val mutableMenuItems: MutableStateFlow<Any>
	private val tvMenuItemClickedFlow: Flow<TvMenuItem>

	val menuItems: StateFlow<Any>
	val menuOpenEvents: MutableSharedFlow<Any>
	val menuCloseEvents: MutableSharedFlow<Any>
	/**
	 * This is the same object as menuCloseEvents, typed read-only. Both shared flows are created
	 * with no replay, so a collector only sees events emitted after it subscribes.
	 */
	val menuCloseFlow: SharedFlow<Any>
	/**
	 * Ensures one item is opened automatically, at the initial load; opening and closing the menu
	 * keep the content that is shown.
	 */
	private var menuHandled = false

	constructor(
			leftMenuHelper: LeftMenuItemsBuilder,
			tvMenuItemClickedFlow: Flow<TvMenuItem>,
			leftMenuClosedFlow: Flow<*>,
			leftMenuOpenFlow: Flow<*>
	) {
		this.menuHelper = leftMenuHelper
		this.tvMenuItemClickedFlow = tvMenuItemClickedFlow
		this.mutableMenuItems = MutableStateFlow(EmptyMenuItems)
		this.menuItems = mutableMenuItems

		menuOpenEvents = MutableSharedFlow()
		menuCloseEvents = MutableSharedFlow()
		menuCloseFlow = menuCloseEvents

		// Collected in viewModelScope, so it stops when the ViewModel is cleared. The items are
		// rebuilt before the loading emitter runs.
		leftMenuOpenFlow.onEach {
			loadMenuItems()
			LoadingSequenceEmitter(this).emit()
		}.launchIn(viewModelScope)

		leftMenuClosedFlow.onEach {
			HideLoadingEmitter(this).emit()
		}.launchIn(viewModelScope)
	}

	/**
	 * These collectors run in scope from BaseViewModel, not in viewModelScope like the
	 * constructor's.
	 */
	override fun observeFlows() {

		tvMenuItemClickedFlow.onEach {
			openMenuItem(it)
		}.launchIn(scope)

		menuOpenEvents.onEach {
			loadMenuItems()
			// Every value emitted on menuOpenEvents must be a ReadyEvent; any other value throws
			// ClassCastException inside this collector.
			ReadyStateEmitter(this).emit(it as ReadyEvent)
		}.launchIn(scope)
	}

	override fun onStart() {
		// Loads can start from here, from the open flow and from menuOpenEvents; menuHandled makes
		// only the first of them open an item.
		viewModelScope.launch {
			loadMenuItems()
		}
	}

	suspend fun loadMenuItems() {
		val items = menuHelper.buildMenuItems()
		mutableMenuItems.emit(MenuItemsLoaded(items))
		if (!menuHandled) {
			// Set before checking the items, so a list with no openable TvMenuItem still counts as
			// handled.
			menuHandled = true
			// Only index 0 and, for search, index 1 are tried. For example, [SEARCH, main] opens
			// main, while [SEARCH] alone or an empty list opens nothing.
			val firstOrNull = items.firstOrNull() as? TvMenuItem
			if (firstOrNull != null) {
				// the search item is never opened as the initial screen; the next item is used instead
				if ("SEARCH" != firstOrNull.menuTypeName) {
					openMenuItem(firstOrNull)
				} else {
					val secondOrNull = items.getOrNull(1) as? TvMenuItem
					if (secondOrNull != null)
						openMenuItem(secondOrNull)
				}
			}
		}
	}

	private fun openMenuItem(tvMenuItem: TvMenuItem) {
		// Fragment branches go through this lambda, which launches the emit in viewModelScope, so
		// openMenuItem itself never suspends. It captures tvMenuItem, so the OpenFragment event
		// carries the clicked item.
		val dispatcher: (Fragment) -> Unit = { fragment ->
			viewModelScope.launch {
				OpenFragmentEmitter(this@LeftMenuViewModel, fragment, tvMenuItem).emit()
			}
		}
		// valueOf matches the constant name exactly and is case-sensitive. "SEARCH" and "main"
		// resolve, but "search" or an unknown name throws IllegalArgumentException before anything
		// is logged.
		val type = LeftMenuItemType.valueOf(tvMenuItem.menuTypeName)
		val context = menuHelper.context
		when (type) {
			LeftMenuItemType.SEARCH -> {
				// The ScreenFromEvent value is cast to the suspend StatEvent receiver type that
				// send expects for its block.
				SearchEvent.INSTANCE.send(
						"Поиск_Экран_Открыл",
						block = ScreenFromEvent(2, null) as suspend StatEvent.() -> Unit
				)

				// Activities are sent with their Intent only, without the menu item, unlike fragments.
				val intent = Intent(context, SearchActivity::class.java)
				viewModelScope.launch {
					StartActivityEmitter(this@LeftMenuViewModel, intent).emit()
				}
			}
			LeftMenuItemType.main -> {

				QuietLogger.instance.send(
						"Главная_Экран_Открыл",
						"Main_Screen_Opened"
				)
				// The main, free, amediateka, new, from_tv and four_kk branches all build a
				// TabScreenFragment. They differ only in the ARG_TAB_ID and ARG_SCREEN_NAME
				// strings placed in its arguments.
				val mainFragment = TabScreenFragment().apply {
					arguments = Bundle().apply {
						putString(
								"ARG_TAB_ID",
								"Main2"
						)
						putString(
								"ARG_SCREEN_NAME",
								"с главного экрана"
						)
					}
				}
				dispatcher(mainFragment)
			}
			LeftMenuItemType.profile -> {
				QuietLogger.instance.send(
						"Меню_Экран_Открыл"
				)
				dispatcher(ProfileFragment())
			}
			LeftMenuItemType.subscriptions -> {
				QuietLogger.instance.send(
						"Подписки_Экран_Открыл"
				)
				dispatcher(SubscriptionsFragment())
			}

			LeftMenuItemType.tv -> {
				QuietLogger.instance.send(
						"Телеэфир_Экран_Открыл"
				)
				dispatcher(TvFragment())
			}
			LeftMenuItemType.free -> {
				QuietLogger.instance.send(
						"Старт_Экран_Открыл"
				)
				val tvFragment = TabScreenFragment().apply {
					arguments = Bundle().apply {
						putString(
								"ARG_TAB_ID",
								"start"
						)
						putString(
								"ARG_SCREEN_NAME",
								"с экрана Старт"
						)
					}
				}
				dispatcher(tvFragment)
			}

			LeftMenuItemType.amediateka -> {
				QuietLogger.instance.send(
						"Амедиатека_Экран_Открыл"
				)
				val tvFragment = TabScreenFragment().apply {
					arguments = Bundle().apply {
						putString(
								"ARG_TAB_ID",
								"amediateka"
						)
						putString(
								"ARG_SCREEN_NAME",
								"с экрана Амедиатека"
						)
					}
				}
				dispatcher(tvFragment)
			}

			LeftMenuItemType.new -> {
				QuietLogger.instance.send(
						"Новинки_Экран_Открыл"
				)
				val tvFragment = TabScreenFragment().apply {
					arguments = Bundle().apply {
						putString(
								"ARG_TAB_ID",
								"NewContent"
						)
						putString(
								"ARG_SCREEN_NAME",
								"с экрана новинок"
						)
					}
				}
				dispatcher(tvFragment)
			}

			LeftMenuItemType.from_tv -> {
				QuietLogger.instance.send(
						"Тв_Таб_Экран_Открыл"
				)
				val tvFragment = TabScreenFragment().apply {
					arguments = Bundle().apply {
						putString(
								"ARG_TAB_ID",
								"tv_channels_tab"
						)
						putString(
								"ARG_SCREEN_NAME",
								"из телееэфира"
						)
					}
				}
				dispatcher(tvFragment)
			}

			LeftMenuItemType.watch_on_phone -> {
				QuietLogger.instance.send(
						"НаТелефоне_Экран_Открыл"
				)
				// Like SEARCH, this branch sends only an Intent built from the builder's context,
				// with no menu item attached.
				val on_phoneIntent = Intent(context, WatchOnPhoneActivity::class.java)
				viewModelScope.launch {
					StartActivityEmitter(this@LeftMenuViewModel, on_phoneIntent).emit()
				}
			}

			LeftMenuItemType.four_kk -> {
				QuietLogger.instance.send(
						"4к_Экран_Открыл"
				)
				val tvFragment = TabScreenFragment().apply {
					arguments = Bundle().apply {
						putString(
								"ARG_TAB_ID",
								"films_4k"
						)
						putString(
								"ARG_SCREEN_NAME",
								"с экрана 4К"
						)
					}
				}
				// Each branch logs its analytics event before the dispatcher launches the fragment
				// emit.
				dispatcher(tvFragment)
			}
		}

	}
}
