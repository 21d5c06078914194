/*
 * Converts network response objects into the app's model objects through one callable class, in
 * which the integer kind fixed at construction picks the branch that invoke runs. Most branches
 * hard-cast the untyped input to one REST type and fill each absent field with an empty string,
 * false, zero, an empty list or the current time, so the resulting models carry no nulls in those
 * fields. Nested parts such as episodes, goods and package metadata are handed to EntityMapper.
 * Kinds 3 and 4 test an ApiException for code 424, kind 5 deletes stored records from a
 * RealmSession, and kind 10 extracts a verification code. The companion holds two shared
 * instances, and the top-level extension functions build a new mapper on each call and cast its
 * result back to the model type.
 */
package app.mapping

import app.mapping2.EntityMapper
import app.model.Card2
import app.model.PackageMetadata
import app.model.RoleActor
import app.model.CardPayResult
import app.model.CheckUpdate
import app.model.EkInfo
import app.model.FeatureFlags
import app.model.ContentType2
import app.model.PackageInfo2
import app.model.PaymentQrCode
import app.model.PaymentQrCodeStatus
import app.model.PhoneStream
import app.model.Profile
import app.model.PushPermission
import app.model.SearchHint
import app.model.Season
import app.model.TvSchedule
import app.model.TvStream
import app.model.VerifyPhoneData
import app.net.ApiException
import realm.RealmSession
import packageparsers.PackageParsers
import com.google.gson.JsonObject as CollectionItemRest
import tv.obteza.data.models.localstorage.ProfileRealm
import tv.obteza.data.models.localstorage.PushPermissionRealm
import tv.obteza.data.models.rest.ActorsSummaryResponse
import tv.obteza.data.models.rest.AuthAppResponse
import tv.obteza.data.models.rest.AuthData
import tv.obteza.data.models.rest.CardPayResultRest
import tv.obteza.data.models.rest.CheckUpdateRest
import tv.obteza.data.models.rest.EkInfoRest
import tv.obteza.data.models.rest.EkMetadataRest
import tv.obteza.data.models.rest.EkPackagesRest
import tv.obteza.data.models.rest.GetCardsListResponse
import tv.obteza.data.models.rest.PackageInfoRest
import tv.obteza.data.models.rest.PaymentQrCodeRest
import tv.obteza.data.models.rest.PaymentQrCodeStatusRest
import tv.obteza.data.models.rest.PhoneStreamRest
import tv.obteza.data.models.rest.PolicyResponse
import tv.obteza.data.models.rest.ProfileRest
import tv.obteza.data.models.rest.SearchHintRest
import tv.obteza.data.models.rest.TvScheduleRest
import tv.obteza.data.models.rest.TvStreamRest
import tv.obteza.data.models.rest.VerifyPhoneDataRest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A single function object whose conversion is chosen by [kind].
 */
class RemoteMapper(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * The suppression covers the casts to List<...> in kinds 16, 22, 23 and 25. Element types are
     * erased at runtime, so a list holding the wrong type passes the cast and fails only when an
     * element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        // Every branch except 3 and 4 uses a hard `as` cast, so input of the wrong type throws
        // ClassCastException instead of returning null. Kinds 0, 26 and 27 ignore the input and
        // return Unit.
        0 -> Unit

        // Identity: the input, including null, is returned unchanged.
        1 -> value

        // true only for HTTP 424 responses
        3 -> (value as? ApiException)?.code == 424

        // Same test as kind 3. The safe cast makes null or any non-ApiException yield false rather
        // than throw.
        4 -> (value as? ApiException)?.code == 424

        // Deletes every ProfileRealm and then every PushPermissionRealm object through the given
        // session and returns Unit. The input must be a RealmSession or the cast throws.
        5 -> {
            val session = value as RealmSession
            session.delete(ProfileRealm::class)
            session.delete(PushPermissionRealm::class)
            Unit
        }

        // A missing actors list yields an empty list. Each entry is converted by
        // EntityMapper.roleActorFromRest.
        6 -> (value as ActorsSummaryResponse).actors?.map { r ->
            EntityMapper.roleActorFromRest(r)
        } ?: emptyList<RoleActor>()

        // A missing expiry becomes the current time at mapping and a missing duration becomes 0,
        // so such a code reads as already expired.
        7 -> (value as VerifyPhoneDataRest).let {
            VerifyPhoneData(
                it.expiredAt ?: Date(),
                it.duration ?: 0
            )
        }

        // A missing next step defaults to "MAIN". Missing tokens become empty strings and a
        // missing expiry becomes 0, so callers must check for empty tokens rather than null.
        8 -> (value as AuthAppResponse).let {
            AuthData(
                authNextStep = it.authNextStep ?: "MAIN",
                accessToken = it.accessToken.orEmpty(),
                refreshToken = it.refreshToken.orEmpty(),
                expiresIn = it.expiresIn ?: 0,
                tokenType = it.tokenType.orEmpty()
            )
        }

        // A missing showDialog is false, so an incomplete update response shows no dialog.
        9 -> (value as CheckUpdateRest).let {
            CheckUpdate(
                it.title.orEmpty(),
                it.text.orEmpty(),
                it.buttonText.orEmpty(),
                it.showDialog ?: false
            )
        }

        // Reads the "verify_code" member of a Gson JsonObject. If the key is absent, `!!` throws
        // NullPointerException. If the code is empty or whitespace, such as "  ",
        // IllegalArgumentException is thrown. A value such as "4821" is returned as is.
        10 -> {
            val code = (value as CollectionItemRest)["verify_code"]!!.asString ?: ""
            if (code.isBlank()) {
                throw IllegalArgumentException()
            } else {
                code
            }
        }

        // Absent retry settings fall back to 5 retries and a delay of 3000, while all text fields
        // become empty strings.
        11 -> (value as CardPayResultRest).let {
            CardPayResult(
                status = it.status.orEmpty(),
                confirmUrl = it.confirmUrl.orEmpty(),
                message = it.message.orEmpty(),
                cancelledReason = it.cancelledReason.orEmpty(),
                transactionId = it.transactionId.orEmpty(),
                retries = it.retries ?: 5,
                delay = it.delay ?: 3000
            )
        }

        // A missing isBought is false, so an incomplete status never reports a purchase.
        12 -> (value as PaymentQrCodeStatusRest).let {
            PaymentQrCodeStatus(
                status = it.status.orEmpty(),
                message = it.message.orEmpty(),
                isBought = it.isBought ?: false
            )
        }

        // A missing cards list yields an empty list. A missing purchaseId becomes 0 and a missing
        // cardType becomes "".
        13 -> (value as GetCardsListResponse).cards?.map {
            // uppercase() without a locale argument is locale-invariant in Kotlin. It matches
            // the root-locale uppercasing used for search hints.
            Card2(
                purchaseId = it.purchaseId ?: 0,
                number = it.number.orEmpty(),
                cardType = it.cardType?.uppercase() ?: "",
                expiryMonth = it.expiryMonth.orEmpty(),
                expiryYear = it.expiryYear.orEmpty(),
                storeType = it.storeType.orEmpty(),
                first = it.first.orEmpty(),
                isTest = it.isTest ?: false
            )
        } ?: emptyList<Card2>()

        // Both fields become empty strings when absent, so an empty url means no usable code.
        14 -> (value as PaymentQrCodeRest).let {
            PaymentQrCode(
                url = it.url.orEmpty(),
                token = it.token.orEmpty()
            )
        }

        // Passes the parent's posterUrl into every episode conversion: the trailer, the flat
        // episodes and the episodes inside each season. Inside the seasons map, `it` still refers
        // to the EkInfoRest because the season lambda names its own parameter. newEpisodeDate is
        // parsed as day-month-year with dashes in the device locale, and text in any other shape
        // makes parse throw ParseException.
        15 -> (value as EkInfoRest).let {
            EkInfo(
                id = it.id,
                title = it.title.orEmpty(),
                titleOrig = it.titleOrig.orEmpty(),
                type = it.type,
                posterUrl = it.posterUrl.orEmpty(),
                thumbPosterUrl = it.thumbPosterUrl.orEmpty(),
                widePosterUrl = it.widePosterUrl.orEmpty(),
                thumbWidePosterUrl = it.thumbWidePosterUrl.orEmpty(),
                contentTags = it.contentTags.orEmpty(),
                kinopoisk = it.kinopoisk,
                ageRating = it.ageRating.orEmpty(),
                isHd = it.isHd,
                is3d = it.is3d,
                is4k = it.is4k,
                description = it.description.orEmpty(),
                genre = it.genre.orEmpty(),
                genres = it.genres ?: emptyList(),
                country = it.country.orEmpty(),
                year = it.year.orEmpty(),
                isWatchLater = it.isWatchLater,
                isFavourite = it.isFavorite,
                rating = it.rating,
                isDownload = it.isDownload ?: false,
                trailerEpisode = it.trailerEpisode?.let { it1 ->
                    EntityMapper.episodeFromRest(
                        it1,
                        it.posterUrl
                    )
                },
                goods = EntityMapper.goodsFromRest(it.goods),
                isEmbedded = it.isEmbedded ?: false,
                logotypeUrl = it.logotypeUrl.orEmpty(),
                newEpisodeDate = it.newEpisodeDate?.let { re ->
                    SimpleDateFormat(
                        "dd-MM-yyyy",
                        Locale.getDefault()
                    ).parse(re)
                },
                tvStream = it.tvStream?.let { it1 -> EntityMapper.tvStreamMetadataFromRest(it1) },
                episodes = it.episodes?.map { it1 ->
                    EntityMapper.episodeFromRest(
                        it1,
                        it.posterUrl
                    )
                } ?: emptyList(),
                seasons = it.seasons?.map { season ->
                    Season(
                        id = season.id,
                        number = season.number,
                        description = season.description.orEmpty(),
                        isSelected = season.isSelected,
                        selectedEpisodeId = season.selectedEpisodeId,
                        episodes = season.episodes?.map { ec ->
                            EntityMapper.episodeFromRest(ec, it.posterUrl)
                        } ?: emptyList()
                    )
                } ?: emptyList()
            )
        }

        // Each EkMetadataRest is converted by EntityMapper.ekMetadataFromRest, and an empty list
        // gives an empty list.
        16 -> (value as List<EkMetadataRest>).map { EntityMapper.ekMetadataFromRest(it) }

        // A missing ekPackages list yields an empty list rather than null.
        17 -> (value as EkPackagesRest).ekPackages?.map { EntityMapper.packageMetadataFromRest(it) } ?: emptyList<PackageMetadata>()

        // Same conversion as kind 24, which is also the one behind toEntityPackage.
        18 -> EntityMapper.packageInfoFromRest(value as PackageInfoRest)

        // Every flag falls back to false when absent. The one exception is isAmediatekaDownloads, which reads
        // isAmediatekaDownloads and falls back to true.
        19 -> (value as PolicyResponse).featuresRest.let {
            // Each flag is copied by name from featuresRest. A flag added to FeatureFlags with a
            // default value keeps that default here, not the server's value, until a line for it
            // is added.
            FeatureFlags(
                isDebug = it.isDebug ?: false,
                isPromoCode = it.isPromoCode ?: false,
                isGoodLineSwitch = it.isGoodLineSwitch ?: false,
                isNewYearTrial = it.isNewYearTrial ?: false,
                isObligatorySubscriptionTrial = it.isObligatorySubscriptionTrial ?: false,
                isGoodLineCard = it.isGoodLineCard ?: false,
                isYandexKassa = it.isYandexKassa ?: false,
                isAmediatekaDownloads = it.isAmediatekaDownloads ?: true,
                isLocalPairing = it.isLocalPairing ?: false,
                isPackageSelector = it.isPackageSelector ?: false,
                isGiftAfterSingleSubscription = it.isGiftAfterSingleSubscription ?: false,
                isAuthPhone = it.isAuthPhone ?: false,
                isPromoCodeLogin = it.isPromoCodeLogin ?: false,
                isAmediaTab = it.isAmediaTab ?: false,
                isStartTab = it.isStartTab ?: false,
                isPayWallsSelector = it.isPayWallsSelector ?: false,
                isMoveToMainPayWallSelector = it.isMoveToMainPayWallSelector ?: false,
                isShowBestChoiceInSubs =it.isShowBestChoiceInSubs ?: false,
                isBlockScreenshots = it.isBlockScreenshots ?: false,
                isFreeTab = it.isFreeTab ?: false,
                isFreePushSend = it.isFreePushSend ?: false,
                isSberPay = it.isSberPay ?: false,
                isCards = it.isCards ?: false,
                isForceLogin = it.isForceLogin ?: false,
                isUhdTab = it.isUhdTab ?: false,
                isShowCancelPayWall = it.isShowCancelPayWall ?: false,
                isShowUnsubscribeDialog = it.isShowUnsubscribeDialog ?: false,
                isBottomUnsubscribeButton = it.isBottomUnsubscribeButton ?: false,
                isTvNotAbonTab = it.isTvNotAbonTab ?: false,
                isSubscriptionTab = it.isSubscriptionTab ?: false,
                isNewContentInMenu = it.isNewContentInMenu ?: false,
                isShowSbp = it.isShowSbp ?: false,
                isNewSubscriptionInfo = it.isNewSubscriptionInfo ?: false,
                isTinkoffPay = it.isTinkoffPay ?: false,
                isShowReceipts = it.isShowReceipts ?: false,
                isShowDeleteProfile = it.isShowDeleteProfile ?: false,
                isShowPromoCodeList = it.isShowPromoCodeList ?: false,
                isShowSbp2 = it.isShowSbp2 ?: false,
                isModeration = it.isModeration ?: false
            )
        }

        // A missing id becomes -1 and a missing sex becomes "NOT_SET". A missing createdAt becomes
        // the current time. The bare false is passed positionally to the parameter that follows
        // createdAt, and missing pushPermissions give an empty list.
        20 -> (value as ProfileRest).let { element ->
            Profile(
                id = element.id ?: -1,
                name = element.name.orEmpty(),
                avatarUrl = element.avatarUrl.orEmpty(),
                email = element.email.orEmpty(),
                phone = element.phone.orEmpty(),
                birthday = element.birthday,
                sex = element.sex ?: "NOT_SET",
                isGoodLine = element.isGoodLine ?: false,
                createdAt = element.createdAt ?: Date(),
                false,
                pushPermissions = element.pushPermissions?.map {
                    // Each permission gets id 0 and isActive false when those fields are absent.
                    PushPermission(
                        id = it.id ?: 0,
                        name = it.name.orEmpty(),
                        title = it.title.orEmpty(),
                        isActive = it.isActive ?: false
                    )
                }.orEmpty()
            )
        }

        // hlsStreamUrl and the counter fields pass through unchanged and may stay null. Only the
        // text fields are defaulted, and type is parsed by PackageParsers.parseClassKindOrNone.
        21 -> (value as PhoneStreamRest).let {
            PhoneStream(
                streamUrl = it.streamUrl.orEmpty(),
                hlsStreamUrl = it.hlsStreamUrl,
                streamName = it.streamName.orEmpty(),
                streamPosterUrl = it.streamPosterUrl.orEmpty(),
                counterCatId = it.counterCatId,
                counterVcId = it.counterVcId,
                counterAccount = it.counterAccount,
                counterTmsec = it.counterTmsec,
                type = PackageParsers.parseClassKindOrNone(it.type),
                previewTime = it.previewTime
            )
        }

        // Type text is uppercased with the root locale and then matched against ContentType2 names.
        // A null type, or one matching no name, becomes ContentType2.NONE rather than failing.
        22 -> (value as List<SearchHintRest>).map {
            // The match is exact after uppercasing, so "serial" becomes "SERIAL" and matches only
            // a constant with that exact name. A value with surrounding spaces matches nothing. A
            // missing kinopoisk rating becomes 0f.
            SearchHint(
                title = it.title.orEmpty(),
                id = it.id.orEmpty(),
                year = it.year.orEmpty(),
                type = it.type?.uppercase(Locale.ROOT)?.let { name ->
                    ContentType2.values().firstOrNull { kind -> kind.name == name }
                } ?: ContentType2.NONE,
                imageUrl = it.imageUrl.orEmpty(),
                thumbWidePosterUrl = it.thumbWidePosterUrl.orEmpty(),
                embeddedUrl = it.embeddedUrl.orEmpty(),
                stickerUrl = it.stickerUrl.orEmpty(),
                kinopoisk = it.kinopoisk ?: 0f
            )
        }

        // id, isHd, isLocked, hasArchive and archiveHours are copied as is. Only the text fields
        // and isFavourite, which falls back to false, are defaulted.
        23 -> (value as List<TvStreamRest>).map {
            TvStream(
                id = it.id,
                posterUrl = it.posterUrl.orEmpty(),
                thumbUrl = it.thumbUrl.orEmpty(),
                isHd = it.isHd,
                name = it.name.orEmpty(),
                isLocked = it.isLocked,
                livePosterUrl = it.livePosterUrl.orEmpty(),
                hasArchive = it.hasArchive,
                archiveHours = it.archiveHours,
                description = it.description.orEmpty(),
                isFavourite = it.isFavourite ?: false
            )
        }

        // Same conversion as kind 18.
        24 -> EntityMapper.packageInfoFromRest(value as PackageInfoRest)

        // A missing streamId becomes 0. Missing air dates each become the time of their own Date()
        // call, so both defaulted ends can differ by a few milliseconds and give a
        // near-zero-length slot.
        25 -> (value as List<TvScheduleRest>).map {
            TvSchedule(
                streamId = it.streamId ?: 0,
                title = it.title.orEmpty(),
                description = it.description.orEmpty(),
                posterUrl = it.posterUrl.orEmpty(),
                tvAirDateStart = it.tvAirDateStart ?: Date(),
                tvAirDateEnd = it.tvAirDateEnd ?: Date(),
                year = it.year.orEmpty(),
                announceUrl = it.announceUrl.orEmpty()
            )
        }

        26 -> Unit

        27 -> Unit

        // keeps only context elements that are dispatchers
        else -> Unit
    }

    /**
     * kind is a val and invoke keeps no state between calls, so both instances can be reused by
     * any number of callers.
     */
    companion object {
        // The shared instances that callers take by name: remote maps an EkInfoRest (kind 15),
        // profile a list of EkMetadataRest (kind 16).
        @JvmField
        val remote = RemoteMapper(15)

        /**
         * Holds kind 16, which performs an unchecked cast of its input to List<EkMetadataRest>.
         */
        @JvmField
        val profile = RemoteMapper(16)
    }
}

// The conversions above under the names their callers call them by.

internal fun CardPayResultRest.toEntityPay() = RemoteMapper(11)(this) as CardPayResult

/**
 * Uses kind 12. Like the other extensions here, it creates a new mapper per call and casts the
 * Any? result back, which matches because that kind always returns this model type.
 */
fun PaymentQrCodeStatusRest.toEntityPay() = RemoteMapper(12)(this) as PaymentQrCodeStatus

/**
 * Covers the unchecked cast of the kind 13 result to List<Card2>. A missing cards list comes back
 * as an empty list, never null.
 */
@Suppress("UNCHECKED_CAST")
fun GetCardsListResponse.toEntityCard() = RemoteMapper(13)(this) as List<Card2>

/**
 * Goes through kind 18, which hands the object to EntityMapper.packageInfoFromRest.
 */
fun PackageInfoRest.toEntityPackage() = RemoteMapper(18)(this) as PackageInfo2

/**
 * Goes through kind 25. An empty receiver list maps to an empty list.
 */
@Suppress("UNCHECKED_CAST")
fun List<TvScheduleRest>.toEntityTvProgram() = RemoteMapper(25)(this) as List<TvSchedule>
