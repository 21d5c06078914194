/*
 * Checks the subscription only by delegating to the view model's loadPackages.
 */
package app.packages

internal suspend fun PackageListViewModel.checkSubscription() {
    loadPackages()
}
