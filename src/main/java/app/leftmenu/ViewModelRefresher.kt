/*
 * Only calls the view model's loadMenuItems; despite its emit method, it sends no event of its
 * own.
 */
package app.leftmenu

class ViewModelRefresher(val viewModel: LeftMenuViewModel) {
    suspend fun emit() {
        viewModel.loadMenuItems()
    }
}
