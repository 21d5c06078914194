package app.billing

import app.model.Card2
import app.model.Goods
import billing.StoreType
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import store.storeTypeOf

suspend fun listingCreateSuspend(
            selection: Goods,
            customLabel: String?,
            contact: Card2?,
            viewModel: PurchaseViewModel,
            storeType: StoreType,
            allowException: Boolean,
        ) {
            // Create unique "listing_id"
            val listingId = Regex("\\W").replace(UUID.randomUUID().toString(), "").substring(0, 10)

            // Extract EkId or PackageId
            val goodType = selection.goodType
            // Only SALE and RENT goods carry an ekId and only SUBSCRIPTION carries a packageId;
            // any other type leaves both null.
            val ekId = if (goodType == "SALE" || goodType == "RENT") selection.ekId else null
            val packageId = if (goodType == "SUBSCRIPTION") selection.packageId else null

            // Set label text - custom label string or a Card2 ID
            val labelText = customLabel ?: contact?.purchaseId?.toString() ?: ""
            // This is true whenever no custom label is given, even if contact is null and
            // labelText is "".
            val labelUsesCard = customLabel == null

            // Card2 ID could be null
            val cardId = contact?.purchaseId

            // Fetch listing amount
            val chosenType = selection.tariffs.firstOrNull { it.storeName == storeType.storeName }
            // This is 0f when no tariff matches the store name.
            val amount = chosenType?.price ?: 0f

            // Write listing on the IO dispatcher
            var productId = ""
            // productId stays "" when no tariff matches the store, and "" is still inserted.
            chosenType?.storeProductId?.let { productId = it }
            val repository = viewModel.billingRepository
            // The listing row is inserted and its uid awaited before purchase starts, so the
            // purchase always receives that uid.
            val listingTableUid = withContext(Dispatchers.IO) {
                repository.insertListing(productId, storeType.storeName, packageId, ekId)
            }

            // Resolve the store type from the card's store; keep the given one without a card or
            // for a store name no store has
            var cardDeck = storeType
            storeTypeOf(contact?.storeType)?.let { cardDeck = it }

            // PurchaseViewModel - initiates purchase sequence
            // The view model's parameters go out as the cardPay fields: productId is package_id,
            // amount EK_id, taxType store_product_id, source token, mobile idempotency_key,
            // isFreeTrialAvailable is_recurrent, discountAmount price, allowFreeTrial is_test,
            // paymentGatewayId payment_id (the saved card), storeId purchase_id (the
            // registered payment) and purchaseToken store_name.
            viewModel.purchase(
                productId = packageId,
                amount = ekId,
                taxType = productId,
                source = labelText,
                mobile = listingId,
                isFreeTrialAvailable = labelUsesCard,
                discountAmount = amount,
                allowFreeTrial = allowException,
                paymentGatewayId = cardId,
                storeId = listingTableUid,
                purchaseToken = cardDeck
            )
        }
