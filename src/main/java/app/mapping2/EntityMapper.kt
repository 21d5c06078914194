/*
 * Converts data between three shapes: REST response models with nullable fields, Realm storage
 * objects, and the app's model types. It also holds a few View visibility helpers and a Realm
 * files path lookup. REST mappers replace each missing value with a default (empty string, zero,
 * false, "not_purchased", or true for isLastPage), so the models they build carry no nulls for
 * those fields. Realm readers turn stored epoch-millisecond numbers back into Date and stored
 * names back into enums, and the toRealm writers do the reverse into newly constructed Realm
 * objects and RealmLists. Nested objects go through the sibling mappers, so EkInfo's conversion
 * also depends on the Goods, Episode, Season and TvStreamMetadata mappings. The companion keeps no
 * fields, so its functions can be called in any order.
 */
package app.mapping2

import android.view.View
import app.model.*
import app.quality.QualityLevel
import app.common.RoleType
import app.error.ClientException
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.internal.RealmInitializer
import java.util.Date
import java.util.Locale
import packageparsers.PackageParsers
import tv.obteza.data.models.localstorage.AuthorizeDataRealm
import tv.obteza.data.models.localstorage.CountryRealm
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.data.models.localstorage.DrmExtraRealm
import tv.obteza.data.models.localstorage.EkInfoRealm
import tv.obteza.data.models.localstorage.EkMetadataRealm
import tv.obteza.data.models.localstorage.EpisodeRealm
import tv.obteza.data.models.localstorage.GenreRealm
import tv.obteza.data.models.localstorage.GoodsRealm
import tv.obteza.data.models.localstorage.PosterRealm
import tv.obteza.data.models.localstorage.ProfileRealm
import tv.obteza.data.models.localstorage.PushPermissionRealm
import tv.obteza.data.models.localstorage.RealmString
import tv.obteza.data.models.localstorage.RoleActorRealm
import tv.obteza.data.models.localstorage.SeasonRealm
import tv.obteza.data.models.localstorage.TariffRealm
import tv.obteza.data.models.localstorage.TvStreamMetadataRealm
import tv.obteza.data.models.rest.EkMetadataFreeRest
import tv.obteza.data.models.rest.EkMetadataRest
import tv.obteza.data.models.rest.EkPackageMetadataRest
import tv.obteza.data.models.rest.EpisodeRest
import tv.obteza.data.models.rest.GoodsRest
import tv.obteza.data.models.rest.PackageInfoRest
import tv.obteza.data.models.rest.RecBlockMetadataRest
import tv.obteza.data.models.rest.ReleaseQualityRest
import tv.obteza.data.models.rest.RoleActorRest
import tv.obteza.data.models.rest.TariffRest
import tv.obteza.data.models.rest.TvStreamMetadataRest

class EntityMapper {

    companion object {

        @JvmStatic
        fun View.setVisible(visible: Boolean) {
            visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun View.show() {
            setVisible(true)
        }

        @JvmStatic
        fun AuthorizeDataRealm.toAuthorizeData() = AuthorizeData(
            login ?: "",
            password ?: "",
            city?.let { City(it.id, it.name ?: "") },
            street?.let { Street(it.id, it.name ?: "") },
            house ?: "",
            flat ?: "",
            phone ?: "",
            abon?.let { Abon(it.id, it.phone ?: "", it.name ?: "") },
            isGoodLineUser,
            isNumberInGoodLine,
            smsReceived
        )

        @JvmStatic
        fun DownloadedEpisode.toRealm(ekId: Int, seasonId: Int) = DownloadedEpisodeRealm().let {
            it.id = id
            it.ekId = ekId
            it.seasonId = seasonId
            it.title = title
            it.orderNumber = orderNumber
            it.posterUrl = posterUrl
            it.position = position
            it.isFree = isFree
            it
        }

        @JvmStatic
        fun DownloadedReleaseRealm.toRelease() = DownloadedRelease(
            ekId,
            epId,
            percentage,
            remainingTime,
            url,
            ekTitle,
            episodeTitle,
            posterUrl,
            rating,
            year,
            genre,
            action,
            drmExtra?.let { DrmExtra(it.type, it.licenseServer, it.extra) },
            license,
            vendorName,
            downloadState?.let(DownloadStatus::valueOf) ?: DownloadStatus.DOWNLOADED,
            isOldVersion,
            Date(lastUpdate),
            position,
            duration,
            if (bitrate != null && size != null && quality != null) ReleaseQuality(
                QualityLevel.valueOf(quality!!),
                size!!,
                bitrate!!
            ) else null,
            lastErrorDate?.let { Date(it.toLong()) },
            StreamType.values()
                .find { it.name == type } ?: StreamType.NONE
        )

        @JvmStatic
        fun EkInfoRealm.toEkInfo(): EkInfo {
            // The trailer, the top-level episodes and every season's episodes all go through
            // EpisodeRealm.toEpisode, so a change there affects all three places.
            return EkInfo(
                id,
                title,
                titleOrig,
                type,
                posterUrl,
                thumbPosterUrl ?: "",
                widePosterUrl ?: "",
                thumbWidePosterUrl ?: "",
                contentTags,
                kinopoisk,
                ageRating,
                isHd,
                is3d,
                is4k,
                description,
                genre,
                genres.map { it.string },
                country,
                year,
                isWatchLater,
                isFavorite,
                rating,
                isDownload,
                trailerEpisode?.toEpisode(),
                goods?.toGoods() ?: throw ClientException("Goods == null"),
                isEmbedded,
                logotypeUrl ?: "",
                newEpisodeDate?.run(::Date),
                tvStream?.let {
                    // Built inline rather than through a mapper, so its fields must be kept in
                    // step with TvStreamMetadata.toRealm further down.
                    TvStreamMetadata(it.id, it.name, it.posterUrl, it.cursor, it.isLastPage)
                },
                episodes.map { it.toEpisode() },
                seasons.map { season ->
                    Season(
                        season.id,
                        season.number,
                        season.description,
                        season.isSelected,
                        season.selectedEpisodeId,
                        season.episodes.map { it.toEpisode() }
                    )
                }
            )
        }

        @JvmStatic
        fun EkInfo.toRealm() = EkInfoRealm().let {
            it.id = id
            it.title = title
            it.titleOrig = titleOrig
            it.type = type
            it.posterUrl = posterUrl
            it.thumbPosterUrl = thumbPosterUrl
            it.widePosterUrl = widePosterUrl
            it.thumbWidePosterUrl = thumbWidePosterUrl
            it.contentTags = contentTags
            it.kinopoisk = kinopoisk
            it.ageRating = ageRating
            it.isHd = isHd
            it.is3d = is3d
            it.is4k = is4k
            it.description = description
            it.genre = genre
            // One RealmString per genre; toEkInfo unwraps them again through their string field.
            it.genres = genres.map(::RealmString).toRealmList()
            it.country = country
            it.year = year
            it.isWatchLater = isWatchLater
            it.isFavorite = isFavourite
            it.rating = rating
            it.isDownload = isDownload
            it.trailerEpisode = trailerEpisode?.toRealm()
            // Goods is non-null on the model and always written here, which is what lets toEkInfo
            // insist on it when reading back.
            it.goods = goods.toRealm()
            it.isEmbedded = isEmbedded
            it.logotypeUrl = logotypeUrl
            it.newEpisodeDate = newEpisodeDate?.time
            it.tvStream = tvStream?.toRealm()
            // Every episode becomes a new EpisodeRealm; nothing here looks up an already stored
            // row by id.
            it.episodes = episodes.map { episode -> episode.toRealm() }.toRealmList()
            // The lambda parameter is named season because inside the inner let, it refers to the
            // new SeasonRealm and would otherwise shadow the outer object.
            it.seasons = seasons.map { season ->
                SeasonRealm().let {
                    it.id = season.id
                    it.number = season.number
                    it.description = season.description
                    it.isSelected = season.isSelected
                    it.selectedEpisodeId = season.selectedEpisodeId
                    it.episodes = season.episodes.map { episode -> episode.toRealm() }.toRealmList()
                    it
                }
            }.toRealmList()
            it
        }

        @JvmStatic
        fun EkMetadataRealm.toEkMetadata() = EkMetadata(
            id,
            ekType,
            newEpisodesCount,
            posterUrl,
            widePosterUrl,
            widePreviewUrl,
            wideBackUrl,
            thumbPosterUrl,
            thumbWidePosterUrl,
            thumbWidePreviewUrl,
            thumbWideBackUrl,
            thumbBannerUrl ?: "",
            ekTitle,
            kinopoiskR,
            ratingValue,
            recReason,
            genre,
            year,
            stickerImageUrl,
            genres.map { it.name },
            countries.map { it.name },
            cursor,
            isLastPage
        )

        @JvmStatic
        fun EkMetadataRest.toMetadata() = EkMetadata(
            id = id ?: 0,
            ekType = (ekType ?: "").uppercase(Locale.ROOT),
            newEpisodesCount = newEpisodesCount ?: 0,
            posterUrl = posterUrl ?: "",
            widePosterUrl = widePosterUrl ?: "",
            widePreviewUrl = widePreviewUrl ?: "",
            wideBackUrl = wideBackUrl ?: "",
            thumbPosterUrl = thumbPosterUrl ?: "",
            thumbWidePosterUrl = thumbWidePosterUrl ?: "",
            thumbWidePreviewUrl = thumbWidePreviewUrl ?: "",
            thumbWideBackUrl = thumbWideBackUrl ?: "",
            thumbBannerUrl = thumbBannerUrl ?: "",
            ekTitle = ekTitle ?: "",
            kinopoiskRating = kinopoiskR?.toFloat() ?: 0f,
            ratingValue = ratingValue ?: 0,
            recReason = recReason ?: "",
            genre = genre?.replaceFirstChar { it.uppercase(Locale.ROOT) } ?: "",
            year = year ?: "",
            stickerImageUrl = stickerImageUrl ?: "",
            genres = genres ?: emptyList(),
            countries = countries ?: emptyList(),
            cursor = cursor ?: "",
            isLastPage = isLastPage ?: true
        )

        @JvmStatic
        fun EkMetadataFreeRest.toFreeMetaData() = FreeMetadata(
            contentId = id ?: 0,
            title = title ?: "",
            titleOrig = titleOrig ?: "",
            type = type ?: "",
            posterUrl = posterUrl ?: "",
            ageRating = ageRating ?: 0,
            embeddedUrl = embeddedUrl ?: "",
            year = year ?: "",
            stickerImageUrl = stickerImageUrl ?: "",
            partnerLabel = partnerLabel ?: "",
            cursor = cursor ?: "",
            isLastPage = isLastPage ?: true
        )

        @JvmStatic
        fun EkMetadata.toEkMetadataRealm() = EkMetadataRealm().let {
            it.id = id
            it.ekType = ekType
            it.newEpisodesCount = newEpisodesCount
            it.posterUrl = posterUrl
            it.widePosterUrl = widePosterUrl
            it.widePreviewUrl = widePreviewUrl
            it.wideBackUrl = wideBackUrl
            it.thumbPosterUrl = thumbPosterUrl
            it.thumbWidePosterUrl = thumbWidePosterUrl
            it.thumbWidePreviewUrl = thumbWidePreviewUrl
            it.thumbWideBackUrl = thumbWideBackUrl
            it.thumbBannerUrl = thumbBannerUrl
            it.ekTitle = ekTitle
            it.kinopoiskR = kinopoiskRating
            it.ratingValue = ratingValue
            it.recReason = recReason
            it.genre = genre
            it.year = year
            it.stickerImageUrl = stickerImageUrl
            // The element is named genre (and country below) because inside the inner let, it is
            // the new Realm object being filled.
            it.genres = genres.map { genre ->
                GenreRealm().let {
                    it.name = genre
                    it
                }
            }.toRealmList()
            it.countries = countries.map { country ->
                CountryRealm().let {
                    it.name = country
                    it
                }
            }.toRealmList()
            it.cursor = cursor
            it.isLastPage = isLastPage
            it
        }

        @JvmStatic
        fun EkPackageMetadataRest.toPackageMetadata() = PackageMetadata(
            contentId = id ?: -1,
            packageType = PackageParsers.parseModalityOrUnknown(packageType),
            isParent = isParent?.let { it == 1 } ?: false,
            title = title ?: "",
            name = name ?: "",
            description = description ?: "",
            status = status ?: "not_purchased",
            posterUrl = posterUrl ?: "",
            widePosterUrl = widePosterUrl ?: "",
            payWallUrl = payWallUrl ?: "",
            isBought = isBought ?: false,
            isAllContent = isAllContent?.let { it == 1 } ?: false,
            offer = offer ?: "",
            shortOffer = shortOffer ?: "",
            kind = PackageParsers.parseVisibilityOrNone(kind),
            isBestChoice = isBestChoice ?: false,
            goods = goods?.run {
                // When goods is present, each null is defaulted and tariffs go through
                // TariffRest.toTariff. endedAt, cancelledAt, parentId, parentName and storeType
                // pass through and may be null. When goods is absent, the fallback gives the same
                // defaults positionally, so both branches must change together if PackageGoods
                // does.
                PackageGoods(
                    isActive = isActive ?: false,
                    isActiveParent = isActiveParent ?: false,
                    price = price?.toFloat() ?: 0f,
                    paymentText = paymentText ?: "",
                    endedAt = endedAt,
                    cancelledAt = cancelledAt,
                    status = status ?: "not_purchased",
                    tariffs = tariffs?.map { it.toTariff() }.orEmpty(),
                    parentId = parentId,
                    parentName = parentName,
                    storeType = storeType
                )
            } ?: PackageGoods(false, false, 0f, "", null, null, "not_purchased", emptyList(), null, null, null)
        )

        @JvmStatic
        fun EpisodeRealm.toEpisode() = Episode(
            id,
            orderNumber,
            title,
            titleOrig,
            posterUrl,
            duration,
            studios.map { it.string },
            devTypes.map { it.string },
            isWatched,
            isFree,
            position,
            watchId,
            ekPosterUrl,
            isDownload,
            isAnnounce,
            posters.map {
                // Positional in the order type, name, url, width, height, orientation, which must
                // match Poster's constructor.
                Poster(
                    it.type,
                    it.name,
                    it.url,
                    it.width,
                    it.height,
                    it.orientation
                )
            }
        )

        @JvmStatic
        fun EpisodeRest.toEpisode(
            posterUrl: String?
        ) = Episode(
            id = id,
            orderNumber = orderNumber,
            title = title ?: "",
            titleOrig = titleOrig ?: "",
            posterUrl = this.posterUrl ?: posterUrl ?: "",
            duration = duration ?: 0,
            studios = studios ?: emptyList(),
            devTypes = devTypes ?: emptyList(),
            isWatched = isWatched,
            isFree = isFree ?: false,
            position = position,
            watchId = watchId ?: "",
            ekPosterUrl = posterUrl ?: "",
            isDownload = isDownload ?: true,
            isAnnounce = isAnnounce ?: false,
            posters = posters?.map { poster ->
                Poster(
                    type = poster.type ?: "",
                    name = poster.name ?: "",
                    url = poster.url ?: "",
                    width = poster.width ?: 0,
                    height = poster.height ?: 0,
                    orientation = poster.orientation ?: ""
                )
            } ?: emptyList()
        )

        @JvmStatic
        fun Episode.toRealm(): EpisodeRealm {
            return EpisodeRealm().apply {
                id = this@toRealm.id
                orderNumber = this@toRealm.orderNumber
                title = this@toRealm.title
                titleOrig = this@toRealm.titleOrig
                posterUrl = this@toRealm.posterUrl
                duration = this@toRealm.duration
                studios = this@toRealm.studios.map(::RealmString).toRealmList()
                devTypes = this@toRealm.devTypes.map(::RealmString).toRealmList()
                isWatched = this@toRealm.isWatched
                isFree = this@toRealm.isFree
                position = this@toRealm.position
                watchId = this@toRealm.watchId
                ekPosterUrl = this@toRealm.ekPosterUrl
                isDownload = this@toRealm.isDownload
                isAnnounce = this@toRealm.isAnnounce
                // Inside the nested apply, unqualified names are PosterRealm fields, and the
                // source values come from the lambda parameter poster.
                posters = this@toRealm.posters.map { poster ->
                    PosterRealm().apply {
                        width = poster.width
                        height = poster.height
                        type = poster.type
                        name = poster.name
                        url = poster.url
                        orientation = poster.orientation
                    }
                }.toRealmList()
            }
        }

        @JvmStatic
        fun GoodsRealm.toGoods() = Goods(
            ekId,
            isFree,
            isBought,
            isPromo,
            vendorId,
            rentPeriodHourText ?: "",
            goodType ?: "",
            packageId,
            packageName ?: "",
            buyAt?.run(::Date),
            endedAt?.run(::Date),
            buyButtonText ?: "",
            partnerLabel ?: "",
            isPreview,
            actions.toList(),
            isTrialCurrent,
            notAvailableText ?: "",
            tariffs?.map {
                // Positional; the argument order must match Tariff's constructor.
                Tariff(
                    it.storeName,
                    it.storeProductId,
                    it.payText,
                    it.payInfo ?: "",
                    it.type,
                    it.packageId,
                    it.price,
                    it.currency ?: "",
                    it.isTrial,
                    it.storeId ?: "",
                    it.testStoreId ?: "",
                    it.texts?.toList() ?: emptyList()
                )
            } ?: emptyList(),
            packageIcon ?: "",
            packageDescription ?: "",
            status ?: "not_purchased",
            isActiveParent,
            storeType ?: "",
            parentId,
            parentName,
            isApiDisabled,
            message
        )

        @JvmStatic
        fun GoodsRest.toGoods() = Goods(
            ekId = 0,
            isFree = isFree ?: false,
            isBought = isBought ?: false,
            isPromo = isPromo ?: false,
            vendorId = vendorId ?: 0,
            rentPeriodHourText = rentPeriodHourText ?: "",
            goodType = goodType ?: "",
            packageId = packageId ?: 0,
            packageName = packageName ?: "",
            buyAt = buyAt,
            endedAt = endedAt,
            buyButtonText = buyButtonText ?: "",
            partnerLabel = partnerLabel ?: "",
            isPreview = isPreview ?: false,
            actions = actions ?: emptyList(),
            isTrialCurrent = isTrialCurrent ?: false,
            notAvailableText = notAvailableText ?: "",
            tariffs = tariffs?.map { it.toTariff() }.orEmpty(),
            packageIcon = packageIcon ?: "",
            packageDescription = packageDescription ?: "",
            status = status ?: "not_purchased",
            isActiveParent = isActiveParent ?: false,
            storeType = storeType ?: "",
            parentId = parentId,
            parentName = parentName,
            isApiDisabled = isApiDisabled,
            message = message
        )

        @JvmStatic
        fun Goods.toRealm() = GoodsRealm().let {
            it.ekId = ekId
            it.isFree = isFree
            it.isBought = isBought
            it.isPromo = isPromo
            it.vendorId = vendorId
            it.rentPeriodHourText = rentPeriodHourText
            it.goodType = goodType
            it.packageId = packageId
            it.packageName = packageName
            it.buyAt = buyAt?.time
            it.endedAt = endedAt?.time
            it.buyButtonText = buyButtonText
            it.partnerLabel = partnerLabel
            it.isPreview = isPreview
            it.actions = actions.toRealmList()
            it.isTrialCurrent = isTrialCurrent
            it.notAvailableText = notAvailableText
            // The element is named tariff because inside the inner let, it is the TariffRealm
            // being filled.
            it.tariffs = tariffs.map { tariff ->
                TariffRealm().let {
                    it.storeName = tariff.storeName
                    it.storeProductId = tariff.storeProductId
                    it.payText = tariff.payText
                    it.payInfo = tariff.payInfo
                    it.type = tariff.type
                    it.packageId = tariff.packageId
                    it.price = tariff.price
                    it.currency = tariff.currency
                    it.isTrial = tariff.isTrial
                    it.storeId = tariff.storeId ?: ""
                    it.testStoreId = tariff.testStoreId ?: ""
                    // Null entries are dropped before storing, so ["a", null, "b"] is stored as
                    // ["a", "b"].
                    it.texts = tariff.texts.filterNotNull().toRealmList()
                    it
                }
            }.toRealmList()
            it.packageIcon = packageIcon
            it.packageDescription = packageDescription
            it.status = status
            it.isActiveParent = isActiveParent
            it.storeType = storeType
            it.parentId = parentId
            it.parentName = parentName
            it.isApiDisabled = isApiDisabled
            it.message = message
            it
        }

        @JvmStatic
        fun PackageInfoRest.toPackageInfo() = PackageInfo2(
            id = goodsRest.packageId ?: -1,
            name = name ?: "",
            posterUrl = posterUrl ?: "",
            widePosterUrl = widePosterUrl ?: "",
            promoPosterUrl = promoPosterUrl ?: "",
            description = description ?: "",
            offer = offer ?: "",
            goods = goodsRest.toGoods()
        )

        @JvmStatic
        fun ProfileRealm.toProfile() = Profile(
            id,
            name,
            avatarUrl,
            email,
            phone,
            birthday?.run(::Date),
            sex,
            isGoodLine,
            Date(createdAt),
            isDeviceUid,
            pushPermissions?.map {
                PushPermission(
                    it.id,
                    it.name ?: "",
                    it.title ?: "",
                    it.isActive
                )
            } ?: emptyList()
        )

        @JvmStatic
        fun PushPermission.toRealm() = PushPermissionRealm().let {
            it.id = id
            it.name = name
            it.title = title
            it.isActive = isActive
            it
        }

        @JvmStatic
        fun RecBlockMetadataRest.toRecBlock() = RecBlockMetadata(
            id ?: 0,
            title ?: "",
            posterUrl ?: "",
            rules ?: emptyList()
        )

        @JvmStatic
        fun ReleaseQualityRest.toReleaseQuality() = ReleaseQuality(
            quality ?: QualityLevel.SD,
            size ?: 0L,
            bitrate ?: 0L
        )

        @JvmStatic
        fun RoleActorRealm.toRoleActor() = RoleActor(
            actorId,
            photoUrl,
            actorName,
            actorOrigName,
            roleName,
            roleType
                ?.let {
                    try {
                        RoleType.valueOf(it)
                    } catch (e: Exception) {
                        RoleType.UNKNOWN
                    }
                }
                ?: RoleType.UNKNOWN,
            isFavorite
        )

        @JvmStatic
        fun RoleActorRest.toRoleActor() = RoleActor(
            id ?: 0,
            photoUrl ?: "",
            actorName ?: "",
            actorOrigName ?: "",
            roleName ?: "",
            roleType
                ?.let {
                    try {
                        RoleType.valueOf(it)
                    } catch (e: Exception) {
                        RoleType.UNKNOWN
                    }
                }
                ?: RoleType.UNKNOWN,
            isFavourite ?: false
        )

        @JvmStatic
        fun RoleActor.toRealm() = RoleActorRealm().let {
            it.actorId = actorId
            it.photoUrl = photoUrl
            it.actorName = actorName
            it.actorOrigName = actorOrigName
            it.roleName = roleName
            it.roleType = roleType.name
            it.isFavorite = isFavorite
            it
        }

        @JvmStatic
        fun TariffRest.toTariff() = Tariff(
            storeName ?: "",
            storeProductId ?: "",
            payText ?: "",
            payInfo ?: "",
            type ?: "",
            packageId ?: 0,
            price ?: 0f,
            currency ?: "",
            isTrial ?: false,
            storeId ?: "",
            testStoreId ?: "",
            texts ?: emptyList()
        )

        @JvmStatic
        fun filesDirPath(): String = RealmInitializer.filesDir.absolutePath

        @JvmStatic
        fun streamFromMetadata(metadata: TvStreamMetadata): TvStream {
            return TvStream(
                id = metadata.id,
                posterUrl = metadata.posterUrl,
                thumbUrl = "",
                isHd = false,
                name = metadata.name,
                isLocked = false,
                livePosterUrl = "",
                hasArchive = false,
                archiveHours = 0,
                description = "",
                isFavourite = false
            )
        }

        // The mappings above under the names their callers call them by.
        @JvmStatic
        fun roleActorFromRest(rest: RoleActorRest) = rest.toRoleActor()

        @JvmStatic
        fun episodeFromRest(rest: EpisodeRest, posterUrl: String?) = rest.toEpisode(posterUrl)

        @JvmStatic
        fun goodsFromRest(rest: GoodsRest) = rest.toGoods()

        @JvmStatic
        fun tvStreamMetadataFromRest(rest: TvStreamMetadataRest) = rest.toMetadata()

        @JvmStatic
        fun ekMetadataFromRest(rest: EkMetadataRest) = rest.toMetadata()

        @JvmStatic
        fun ekMetadataFreeToItem(rest: EkMetadataFreeRest) = rest.toFreeMetaData()

        @JvmStatic
        fun packageMetadataFromRest(rest: EkPackageMetadataRest) = rest.toPackageMetadata()

        @JvmStatic
        fun packageInfoFromRest(rest: PackageInfoRest) = rest.toPackageInfo()

        @JvmStatic
        fun releaseQualityFromRest(rest: ReleaseQualityRest) = rest.toReleaseQuality()

        @JvmStatic
        fun downloadedReleaseFromRealm(realm: DownloadedReleaseRealm) = realm.toRelease()

        @JvmStatic
        fun authorizeDataFromRealm(realm: AuthorizeDataRealm) = realm.toAuthorizeData()

        @JvmStatic
        fun ekMetadataFromRealm(realm: EkMetadataRealm) = realm.toEkMetadata()

        @JvmStatic
        fun fromRealmEkInfo(realm: EkInfoRealm) = realm.toEkInfo()

        @JvmStatic
        fun toRealmEkInfo(ekInfo: EkInfo) = ekInfo.toRealm()

        @JvmStatic
        fun ekMetadataToRealm(metadata: EkMetadata) = metadata.toEkMetadataRealm()

        /**
         * The similar items of a screen are held untyped; each is an EkMetadata.
         */
        @JvmStatic
        fun similarToRealm(similar: Any) = (similar as EkMetadata).toEkMetadataRealm()

        /**
         * Only the five stored fields are kept; the episode and season id lists are not stored.
         */
        @JvmStatic
        fun toRealmDownloadedEkInfo(ekInfo: DownloadedEkInfo) = DownloadedEkInfoRealm().let {
            it.id = ekInfo.id
            it.title = ekInfo.title
            it.posterUrl = ekInfo.posterUrl
            it.type = ekInfo.type
            it.packageId = ekInfo.packageId
            it
        }

        /**
         * Reverse of toRelease. Dates go back to epoch milliseconds, the enums are stored by
         * name, and the quality is split into its name, size and bitrate.
         */
        @JvmStatic
        fun toRealmDownloadedEkScreen(release: DownloadedRelease) = DownloadedReleaseRealm().let {
            it.ekId = release.ekId
            it.epId = release.epId
            it.percentage = release.percentage
            it.remainingTime = release.remainingTime
            it.url = release.url
            it.ekTitle = release.ekTitle
            it.episodeTitle = release.episodeTitle
            it.posterUrl = release.posterUrl
            it.rating = release.rating
            it.year = release.year
            it.genre = release.genre
            it.action = release.action
            // The lambdas are named drm and drmRealm so the outer it, the DownloadedReleaseRealm,
            // stays reachable. A null drmExtra stays null.
            it.drmExtra = release.drmExtra?.let { drm ->
                DrmExtraRealm().let { drmRealm ->
                    drmRealm.type = drm.type
                    drmRealm.licenseServer = drm.licenseServer
                    drmRealm.extra = drm.extra
                    drmRealm
                }
            }
            it.license = release.license
            it.vendorName = release.vendorName
            // Stored by name, which toRelease reads back with DownloadStatus.valueOf.
            it.downloadState = release.downloadState.name
            it.isOldVersion = release.isOldVersion
            it.lastUpdate = release.lastUpdate.time
            it.position = release.position
            it.duration = release.duration
            // A null releaseQuality leaves bitrate, size and quality all null, and toRelease then
            // rebuilds no ReleaseQuality.
            it.bitrate = release.releaseQuality?.bitrate
            it.size = release.releaseQuality?.size
            it.quality = release.releaseQuality?.quality?.name
            it.lastErrorDate = release.lastErrorDate?.time
            // toRelease matches this name against StreamType names and falls back to NONE when
            // none matches.
            it.type = release.type.name
            it
        }

        @JvmStatic
        fun TvStreamMetadataRest.toMetadata() = TvStreamMetadata(
            id = id,
            name = name ?: "",
            posterUrl = posterUrl ?: "",
            cursor = cursor ?: "",
            isLastPage = isLastPage ?: true
        )

        @JvmStatic
        fun TvStreamMetadata.toRealm() = TvStreamMetadataRealm().let {
            it.id = id
            it.name = name
            it.posterUrl = posterUrl
            it.cursor = cursor
            it.isLastPage = isLastPage
            it
        }

        @JvmStatic
        fun DownloadedRelease.formatTitle(): String {
            return if (!episodeTitle.contains(ekTitle, false)) "$ekTitle - $episodeTitle" else ekTitle
        }

        @JvmStatic
        fun View.hide() {
            setVisible(false)
        }
    }
}

/**
 * A top-level extension so Kotlin code can call goodsFromRest() on a GoodsRest; it delegates to
 * the companion wrapper, which runs GoodsRest.toGoods.
 */
fun GoodsRest.goodsFromRest() = EntityMapper.goodsFromRest(this)
