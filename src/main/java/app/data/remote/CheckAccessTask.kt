/*
 * Checks access to goods by id via the billing service, throwing ApiException on an unsuccessful
 * response.
 */
package app.data.remote

import app.net.ApiException
import app.mapping2.goodsFromRest
import app.util.runRequest

class CheckAccessTask(
    private val repository: BillingRepository,
    private val goodsId: Int
) {
    suspend fun run() = runRequest {
        val response = repository.billingService.checkAccessEk(goodsId)
        
        if (!response.isSuccess) {
            throw ApiException(response.code ?: 0, response.error)
        }

        // The mapped goods carry the requested id as ekId.
        response.response!!.goods!!.goodsFromRest().copy(ekId = goodsId)
    }
}
