/*
 * Asks the billing service to unsubscribe a package; an unsuccessful result throws ApiException
 * with its code, or 0.
 */
package app.data.remote

import app.net.ApiException

suspend fun unsubscribePackageSuspend(loader: BillingRepository, id: Int) {
    (loader.billingService.unsubscribePackage(id, null)).run {
        if (!this.isSuccess)
            throw ApiException(code ?: 0, error);
        else
            response!!
    }
}
