/*
 * Builds a tokenize request from the card fields, the recipient's shop id and the session id,
 * sends it to the fallback billing service and returns the payment token from its result; the
 * card's first field is passed empty.
 */
package app.data.remote

import app.model.TelnoTia
import tv.obteza.data.models.rest.TelnoTiaBankCardRest
import tv.obteza.data.models.rest.TelnoTiaRecipientRest
import tv.obteza.data.models.rest.TelnoTiaRest

internal suspend fun tokenizeTelnoTiaSuspend(loader: BillingRepository, request: TelnoTia) =
    (loader.fallbackBillingService.yandexKassaTokenize(
        TelnoTiaRest(
            TelnoTiaBankCardRest("", request.bankCard.pan, request.bankCard.csc, request.bankCard.expiryMonth, request.bankCard.expiryYear),
            TelnoTiaRecipientRest(request.recipient.shopId), request.tmxSessionId)
    )).let {
        it.result.paymentToken;
    };
