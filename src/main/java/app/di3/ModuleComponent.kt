package app.di3

import android.view.View
import app.focus.SeasonViewInjector
import app.tv.card.ItemCardViewInjector
import app.tv.ui.ItemViewInjector
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.internal.GeneratedComponent
import leftmenu.LeftMenuViewInjector

/**
 * The view component (Hilt's ViewC), what a view's generatedComponent() returns: built by the
 * activity component for one view; the views read their members from its appComponent.
 */
class ModuleComponent(
    @JvmField val appComponent: AppComponent,
    @JvmField val activityComponent: ActivityComponent,
    @JvmField val view: View,
) : ViewComponent, GeneratedComponent,
    SeasonViewInjector, ItemViewInjector, ItemCardViewInjector, LeftMenuViewInjector
