package app.billing

import app.listing.ListingUtils
import app.model.Card2
import app.model.Goods
import app.store.ConstraintsPacking
import billing.StoreType
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
            // productId stays "" when there is no tariff or product id, and "" is still inserted.
            ListingUtils.shortestValidityTariff(selection)?.storeProductId?.let { productId = it }
            val repository = viewModel.repository
            // The listing row is inserted and its uid awaited before purchase starts, so the
            // purchase always receives that uid.
            val listingTableUid = withContext(Dispatchers.IO) {
                repository.insertListing(productId, storeType.storeName, packageId, ekId)
            }

            // Resolve the store type from the contact's resource; keep the given one on failure
            var cardDeck = storeType
            // A null contact passes a null resource here.
            try {
                cardDeck = ConstraintsPacking.storeTypeFor(contact?.resource)
            } catch (e: Throwable) {}

            // PurchaseViewModel - initiates purchase sequence
            viewModel.purchase(
                packageId = packageId,
                ekId = ekId,
                productId = productId,
                labelText = labelText,
                listingId = listingId,
                labelUsesCard = labelUsesCard,
                amount = amount,
                allowException = allowException,
                cardId = cardId,
                listingTableUid = listingTableUid,
                cardDeck = cardDeck
            )
        }
