package app.mapping2

import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import android.util.Property
import android.view.View
import androidx.leanback.transition.e_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import arrangements.VerticalArrangement
import collectionsupport.BackedList
import composition.LocalValues
import composition.NodeUpdater
import composition.RestartScope
import composition.UiComposer
import core.FunctionRef
import core.ImageContent
import core.PropertyRef
import descriptornames.DescriptorNames
import descriptors.DeclarationRef
import descriptors.TypeParameterRef
import descriptors.VisibilityDefaults
import descriptors.VisibilityKind
import descriptors.VisibilityRef
import app.model.*
import app.quality.QualityLevel
import app.common.RoleType
import errorhooks.ErrorHooks
import app.error.ClientException
import fonts.FontWeights
import icons.IconPainters
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.internal.RealmInitializer
import io.sentry.ILogger
import io.sentry.SentryLevel
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import javadescriptors.JavaTypeParameterRef
import javatypes.JavaTypeUsageAttributes
import jobstates.FailedState
import jobstates.JobStates
import keyhash.KeyHashes
import knownnames.KnownNames
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine
import layoutcore.ScaleModes
import layoutpolicies.Arrangements
import layoutpolicies.BoxPolicies
import layoutpolicies.ColumnPolicies
import app.startup.LifecycleHook
import locals.AndroidLocals
import nodes.NodeOps
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import overlay.OverlayRestarter
import packageparsers.PackageParsers
import paint.Colors
import paint.Palette
import promise.JsonValue
import promise.MapValue
import promise.MissingValueException
import promise.PromiseException
import reflectimpl.ReflectionLookup
import reflecttypes.ReflectType
import reflecttypes.TypeUsageKind
import scopedcoroutines.ScopedCoroutine
import scopelists.ScopeLists
import scopes.CompositeScope
import scopes.EmptyScopes
import scopes.IntersectionScope
import scopes.LookupScope
import textlayout.TextAlignment
import textsearch.TextSearch
import textviews.TextContent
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
import typebounds.TypeBounds
import ui.Alignments
import ui.HorizontalAlignment
import ui.ModifierMaterializer
import ui.UiModifier
import ui.UiModifierRoot
import units.TextUnits
import valueclasses.ValueClassChecks
import visibilitytables.VisibilityTable

/**
 * Base for mappers that animate View.TRANSLATION_Y. The kind value picks the toString form, and
 * only kind 23 uses describe().
 */
abstract class EntityMapper(
    @JvmField val kind: Int
) : e_2 {

    /**
     * Paired with c(). The property read there must be the same one that is animated here.
     */
    override fun a(): Property<View, Float> = View.TRANSLATION_Y

    override fun c(view: View): Float = view.translationY

    override fun toString(): String {
        // Every other kind falls back to the default Object.toString, so describe() is never
        // called for them.
        return when (kind) {
            23 -> describe()
            else -> super.toString()
        }
    }

    abstract fun describe(): String

    companion object {

        /**
         * True for an inline value class other than Result, or a type with a value-class bound. A
         * type parameter is decided by its representative bound, checked recursively.
         */
        @JvmStatic
        fun requiresMangling(type: ReflectType): Boolean {
            val classifier = type.typeConstructor().declaredClassifier()
            // && binds tighter than ||. A null classifier therefore always falls through to the
            // type-parameter check, and since that cast also gives null, the result is false even
            // when hasValueClassBound would hold.
            if (classifier == null ||
                (!ValueClassChecks.isValueClass(classifier) ||
                    !ValueClassChecks.isInlineClass(classifier) ||
                    DescriptorNames.fullNameOf(classifier as DeclarationRef) == KnownNames.result) &&
                !ValueClassChecks.hasValueClassBound(type)
            ) {
                // Only a type parameter gets a second chance through its bound. Any other
                // classifier that failed the check above returns false.
                val parameter = type.typeConstructor().declaredClassifier() as? TypeParameterRef
                if (parameter == null || !requiresMangling(TypeBounds.representativeBound(parameter))) {
                    return false
                }
            }
            return true
        }

        /**
         * Nulls the slots from index from up to, but not including, index to. When from >= to
         * nothing changes.
         */
        @JvmStatic
        fun clearRange(from: Int, to: Int, array: Array<Any?>) {
            for (i in from until to) {
                array[i] = null
            }
        }

        @JvmStatic
        fun rotate(modifier: UiModifier, degrees: Float): UiModifier {
            // A zero angle returns the same modifier instance, so no extra graphics layer is
            // added.
            return if (degrees != 0.0f) {
                androidx.compose.ui.graphics.a_2.a(modifier, 0.0f, 0.0f, 0.0f, degrees, null, false, 130815)
            } else {
                modifier
            }
        }

        @JvmStatic
        fun View.setVisible(visible: Boolean) {
            // GONE rather than INVISIBLE, so a hidden view takes no layout space.
            visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun View.show() {
            setVisible(true)
        }

        /**
         * Runs block at once on the calling thread and returns either its result or
         * COROUTINE_SUSPENDED. The receiver is passed first and the coroutine second.
         */
        @JvmStatic
        fun startUndispatched(
            coroutine: ScopedCoroutine,
            receiver: ScopedCoroutine,
            block: (ScopedCoroutine, ScopedCoroutine) -> Any?
        ): Any? {
            // A throw from block does not leave this call directly. It is wrapped as a FailedState
            // and completes the coroutine like any other result.
            val result: Any? = try {
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                FailedState(e, false)
            }
            // Stays COROUTINE_SUSPENDED both when block suspends and when the coroutine must still
            // wait for its children.
            var outcome: Any? = COROUTINE_SUSPENDED
            if (result !== COROUTINE_SUSPENDED) {
                val state = coroutine.completeWith(result)
                if (state !== JobStates.waitingChildren) {
                    // A failed completion is rethrown to the caller, which includes an exception
                    // caught from block above.
                    if (state is FailedState) {
                        throw state.cause
                    }
                    outcome = JobStates.unbox(state)
                }
            }
            return outcome
        }

        // Set bits of mask reset the flags and the bound to their defaults.
        @JvmStatic
        fun typeAttributes(
            usage: TypeUsageKind,
            isRaw: Boolean,
            isForAnnotation: Boolean,
            upperBound: JavaTypeParameterRef?,
            mask: Int
        ): JavaTypeUsageAttributes {
            // Mask bit 1 clears isRaw, bit 2 clears isForAnnotation and bit 4 drops upperBound.
            // For example, mask 5 gives raw false and no bound, and keeps isForAnnotation.
            val raw = if ((mask and 1) != 0) false else isRaw
            val forAnnotation = if ((mask and 2) != 0) false else isForAnnotation
            val bound = if ((mask and 4) != 0) null else upperBound
            // The visited set holds only the bound. With no bound it is null, not an empty set.
            val visited = if (bound != null) setOf(bound) else null
            // The constructor takes forAnnotation before raw, which is the reverse of this
            // method's parameter order.
            return JavaTypeUsageAttributes(usage, forAnnotation, raw, visited, 34)
        }

        /**
         * Missing strings become "". City, street and abon stay null when absent, but a present
         * one gets "" for a null name or number.
         */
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

        /**
         * An entry in VisibilityTable wins. VisibilityDefaults is asked only when the table has
         * none.
         */
        @JvmStatic
        fun visibilityKindOf(visibility: VisibilityRef): VisibilityKind {
            return VisibilityTable.mapping[visibility] as VisibilityKind?
                ?: VisibilityDefaults.forVisibility(visibility)
        }

        /**
         * The id comes from episodeId. ekId and seasonId come from the arguments, not from the
         * episode.
         */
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

        /**
         * A null downloadState counts as DOWNLOADED. An unknown name makes DownloadStatus.valueOf
         * throw IllegalArgumentException.
         */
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

        /**
         * A record without goods cannot be mapped and throws ClientException. Dates are stored as
         * epoch milliseconds.
         */
        @JvmStatic
        fun EkInfoRealm.toEkInfo(): EkInfo {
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
                genres.map { it.stringValue },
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

        /**
         * Reverse of toEkInfo. Dates go back to epoch milliseconds through Date.time, and every
         * nested episode, season and string is a new Realm object.
         */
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
            it.genres = genres.map(::RealmString).toRealmList()
            it.country = country
            it.year = year
            it.isWatchLater = isWatchLater
            it.isFavorite = isFavourite
            it.rating = rating
            it.isDownload = isDownload
            it.trailerEpisode = trailerEpisode?.toRealm()
            it.goods = goods.toRealm()
            it.isEmbedded = isEmbedded
            it.logotypeUrl = logotypeUrl
            it.newEpisodeDate = newEpisodeDate?.time
            it.tvStream = tvStream?.toRealm()
            it.episodes = episodes.map { episode -> episode.toRealm() }.toRealmList()
            // Inside the SeasonRealm let, it means the new season, which shadows the outer
            // EkInfoRealm.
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

        /**
         * Only thumbBannerUrl gets a "" default here. The other fields are copied as stored.
         */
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

        /**
         * Each missing field gets a neutral default. A missing isLastPage counts as the last page.
         */
        @JvmStatic
        fun EkMetadataRest.toMetadata() = EkMetadata(
            id = id ?: 0,
            ekType = (ekType ?: "").uppercase(Locale.getDefault()),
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

        /**
         * Defaults mirror toMetadata, including isLastPage true when absent.
         */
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

        /**
         * A missing id becomes -1, not 0. isParent and isHaveAll are true only for the flag value
         * 1, so 0, 2 or null give false.
         */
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
                // Missing goods produce an inactive placeholder with price 0, status
                // "not_purchased" and no tariffs.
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
            studios.map { it.stringValue },
            devTypes.map { it.stringValue },
            isWatched,
            isFree,
            position,
            watchId,
            ekPosterUrl,
            isDownload,
            isAnnounce,
            posters.map {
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

        /**
         * The episode's own posterUrl wins over the argument. ekPosterUrl always takes the
         * argument. isDownload defaults to true and isFree to false.
         */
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
            // EpisodeRealm has properties with the same names. Without this@toRealm each
            // assignment would copy the Realm object's field onto itself.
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

        /**
         * buyAt and endedAt are epoch milliseconds. Missing tariffs give an empty list and a
         * missing status gives "not_purchased".
         */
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

        /**
         * ekId is not read from the payload and is always 0 here.
         */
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

        /**
         * Dates are stored as epoch milliseconds. A null storeId or testStoreId is stored as "".
         */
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
                    it.texts = tariff.texts.toRealmList()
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

        /**
         * The package id comes from the nested goods, with -1 when it is missing.
         */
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

        /**
         * createdAt is always set and read as epoch milliseconds. birthday is optional.
         */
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

        /**
         * A missing quality means SD, and missing size or bitrate mean 0.
         */
        @JvmStatic
        fun ReleaseQualityRest.toReleaseQuality() = ReleaseQuality(
            quality ?: QualityLevel.SD,
            size ?: 0L,
            bitrate ?: 0L
        )

        // Hint: dimmed full-screen box with a column of a rotated icon, a text and another rotated icon.
        @JvmStatic
        fun hintOverlay(modifier: UiModifier, composer: UiComposer, changed: Int) {
            // Group start and endGroup at the end must stay paired on every path, including the
            // skip branch.
            composer.beginGroup(-759990686)
            val resultModifier: UiModifier
            // Bit 1 of changed forces the body to run. Otherwise an unchanged call lets the
            // composer skip the whole group.
            if ((changed and 1) == 0 && composer.isSkipping()) {
                composer.skipGroup()
                resultModifier = modifier
            } else {
                val root = UiModifierRoot.empty
                val boxModifier = androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.a_2.a(
                        androidx.compose.foundation.layout.a_2.b,
                        Colors.fromArgb(2785017856L),
                        Colors.rectangle
                    ),
                    69,
                    33
                )
                val boxPolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false)
                val boxKey = composer.groupKey
                val boxLocals: LocalValues = composer.localValues()
                val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
                val factory = NodeOps.factory
                // Opens the outer box node. The column below is opened inside it and closed first
                // by the first of the two endNode calls.
                composer.beginNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.reuseNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                NodeUpdater.update(composer, boxPolicy, setMeasurePolicy)
                val setLocalValues = NodeOps.setLocalValues
                NodeUpdater.update(composer, boxLocals, setLocalValues)
                val setKeyHash = NodeOps.setKeyHash
                // The key hash is written when the node is new or the remembered key differs, and
                // is left alone otherwise.
                if (composer.inserting || composer.rememberedValue() != boxKey) {
                    KeyHashes.apply(boxKey, composer, boxKey, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                NodeUpdater.update(composer, boxMaterialized, setModifier)
                val columnModifier = androidx.compose.foundation.layout.b_2.a.a(root)
                val columnAlignment: HorizontalAlignment = Alignments.columnAlignment
                val arrangement: VerticalArrangement = Arrangements.defaultVertical
                // The column's layout node reuses the box's factory and setters, so both nodes are
                // updated the same way.
                val columnPolicy = ColumnPolicies.measurePolicy(columnAlignment, composer, 48)
                val columnKey = composer.groupKey
                val columnLocals: LocalValues = composer.localValues()
                val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                composer.beginNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.reuseNode()
                }
                NodeUpdater.update(composer, columnPolicy, setMeasurePolicy)
                NodeUpdater.update(composer, columnLocals, setLocalValues)
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    KeyHashes.apply(columnKey, composer, columnKey, setKeyHash)
                }
                NodeUpdater.update(composer, columnMaterialized, setModifier)
                val iconSize = 64f
                // The two icons are the same painter turned in opposite directions, -90 above the
                // text and 90 below it.
                val topIconModifier = rotate(androidx.compose.foundation.layout.a_2.d(iconSize), -90.0f)
                val topPainter = IconPainters.load(composer)
                val scale = ScaleModes.fit
                ImageContent.draw(topPainter, topIconModifier, null, scale, 0.0f, null, composer, 24624)
                val textModifier = androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.a_2.a, 0, 40)
                composer.consume(AndroidLocals.configuration)
                TextContent.show(
                    (composer.consume(AndroidLocals.context) as Context).resources.getString(2131952290),
                    textModifier,
                    Palette.textColor,
                    TextUnits.sp(28),
                    null,
                    FontWeights.standard,
                    null,
                    0L,
                    null,
                    TextAlignment(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    200112,
                    0,
                    130512
                )
                val bottomIconModifier = rotate(androidx.compose.foundation.layout.a_2.d(iconSize), 90.0f)
                ImageContent.draw(IconPainters.load(composer), bottomIconModifier, null, scale, 0.0f, null, composer, 25008)
                // The first endNode closes the column and the second closes the box, matching the
                // two beginNode calls.
                composer.endNode(true)
                composer.endNode(true)
                resultModifier = root
            }
            // endGroup returns null when there is nothing to restart. Otherwise the scope keeps
            // the modifier and flags so the overlay can be re-invoked.
            val scope: RestartScope? = composer.endGroup()
            if (scope != null) {
                scope.block = OverlayRestarter(resultModifier, changed)
            }
        }

        /**
         * An unknown roleType name makes valueOf throw, and that is caught, so null or unknown
         * names both become UNKNOWN.
         */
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

        /**
         * Compares array[offset] to array[offset + length - 1] with other by equals. A size
         * mismatch returns false before any index is read.
         */
        @JvmStatic
        fun rangeEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            val size = other.size
            if (length != size) {
                return false
            }
            for (i in 0 until length) {
                if (array[offset + i] != other[i]) {
                    return false
                }
            }
            return true
        }

        /**
         * Same enum fallback as the Realm mapping. Other missing fields become 0, "" or false.
         */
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

        /**
         * The element range is printed as "[a, b]". A slot holding owner itself prints as "(this
         * Collection)", which keeps the output from recursing into itself.
         */
        @JvmStatic
        fun rangeToString(array: Array<Any?>, offset: Int, length: Int, owner: BackedList): String {
            // Capacity is a guess, not a limit. For example, 4 elements reserve 14 characters.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (i in 0 until length) {
                if (i > 0) {
                    builder.append(", ")
                }
                val element = array[offset + i]
                if (element === owner) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        /**
         * The role type is stored by enum name and read back through valueOf in toRoleActor.
         */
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

        // Adds to the requested amount, capping at Long.MAX_VALUE.
        @JvmStatic
        fun addCapped(requested: AtomicLong, amount: Long) {
            // Retries until no other thread changed the value between the read and the
            // compareAndSet.
            do {
                val current = requested.get()
                // Long.MAX_VALUE means unbounded and is never changed.
                if (current == Long.MAX_VALUE) {
                    return
                }
                var next = current + amount
                // The sum wrapped past Long.MAX_VALUE. For example, MAX_VALUE - 1 plus 5 wraps
                // negative and is clamped to MAX_VALUE.
                if (next < 0L) {
                    next = Long.MAX_VALUE
                }
            } while (!requested.compareAndSet(current, next))
        }

        /**
         * Every missing field gets a neutral default: "" for text, 0 for numbers, false for
         * isTrial and an empty list for texts.
         */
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

        /**
         * Only id, name and posterUrl come from the metadata. cursor and isLastPage are dropped
         * and the rest get fixed defaults.
         */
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
            it.downloadState = release.downloadState.name
            it.isOldVersion = release.isOldVersion
            it.lastUpdate = release.lastUpdate.time
            it.position = release.position
            it.duration = release.duration
            it.bitrate = release.releaseQuality?.bitrate
            it.size = release.releaseQuality?.size
            it.quality = release.releaseQuality?.quality?.name
            it.lastErrorDate = release.lastErrorDate?.time
            it.type = release.type.name
            it
        }

        /**
         * A missing isLastPage counts as the last page, as in the other metadata mappings.
         */
        @JvmStatic
        fun TvStreamMetadataRest.toMetadata() = TvStreamMetadata(
            id = id,
            name = name ?: "",
            posterUrl = posterUrl ?: "",
            cursor = cursor ?: "",
            isLastPage = isLastPage ?: true
        )

        // Suspends until the lifecycle reaches STARTED; the observer is removed afterwards.
        @JvmStatic
        suspend fun Lifecycle.awaitStarted() {
            // Already at STARTED or later, so no observer is added.
            if (currentState >= Lifecycle.State.STARTED) {
                return
            }
            var observer: LifecycleObserver? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val hook = LifecycleHook(continuation, 1)
                    // The observer is stored before addObserver, so the finally block can remove
                    // it on both resumption and cancellation.
                    observer = hook
                    addObserver(hook)
                }
            } finally {
                observer?.let { removeObserver(it) }
            }
        }

        @JvmStatic
        fun TvStreamMetadata.toRealm() = TvStreamMetadataRealm().let {
            it.id = id
            it.name = name
            it.posterUrl = posterUrl
            it.cursor = cursor
            it.isLastPage = isLastPage
            it
        }

        /**
         * isInstance is false for null, so a null value always throws.
         */
        @JvmStatic
        fun castOrThrow(kClass: KClass<*>, value: Any?) {
            if (!kClass.isInstance(value)) {
                throw ClassCastException(
                    "Value cannot be cast to ${kClass.qualifiedName}"
                )
            }
        }

        @JvmStatic
        fun deserializationError(
            json: JsonValue,
            expectedKind: Int
        ): MissingValueException {
            return MissingValueException(
                "Failed to cast JSONItem of kind \"" + io.sentry.config.a_2.P(json.kind) + "\" to kind \"" +
                    io.sentry.config.a_2.P(expectedKind) + "\", json: \"" + io.sentry.config.a_2.N(json) + "\"",
                null
            )
        }

        /**
         * No member scopes give the empty scope, and one gives that scope itself. Only two or more
         * are combined and wrapped in IntersectionScope.
         */
        @JvmStatic
        fun createScope(message: String, types: Collection<ReflectType>): LookupScope {
            val memberScopes = types.map { it.memberScope() }
            val nonEmpty = ScopeLists.nonEmpty(memberScopes)
            val scope: LookupScope = when (nonEmpty.count) {
                0 -> EmptyScopes.instance
                1 -> nonEmpty.get(0)
                else -> CompositeScope(message, nonEmpty.toTypedArray())
            }
            if (nonEmpty.count <= 1) {
                return scope
            }
            return IntersectionScope(scope)
        }

        /**
         * Removes null values in place at every depth, except under "customData", which is left
         * untouched with any nulls inside it.
         */
        @JvmStatic
        fun removeNullValues(json: JSONObject) {
            // Keys are copied first because entries are removed while walking them.
            val keys = ArrayList<String>()
            val iterator = json.keys()
            while (iterator.hasNext()) {
                keys.add(iterator.next())
            }
            val size = keys.size
            for (i in 0 until size) {
                val key = keys[i]
                if (!TextUtils.equals(key, "customData")) {
                    // isNull is true for a missing value and for JSONObject.NULL, so both are
                    // removed.
                    if (json.isNull(key)) {
                        json.remove(key)
                    } else {
                        val value = json.opt(key)
                        if (value is JSONObject) {
                            removeNullValues(value)
                        } else if (value is JSONArray) {
                            try {
                                // Arrays are replaced by a filtered copy. If put fails, the
                                // original array is kept.
                                json.put(key, withoutNullValues(value))
                            } catch (e: JSONException) {
                                // the array stays as it was
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun deserializationError(
            json: JsonValue,
            cause: PromiseException
        ): MissingValueException {
            return MissingValueException(
                "Failed to deserialize JSONItem: \"" + io.sentry.config.a_2.N(json) + "\", error: \"" +
                    cause.message + "\"",
                null
            )
        }

        // Moves the "atv" prefixed fields to their plain names.
        @JvmStatic
        fun renameLegacyFields(json: JSONObject?) {
            if (json == null) {
                return
            }
            val media = try {
                // The null fallback means a key is renamed only when it is present. The new key is
                // written before the old one is removed.
                val credentials = json.optString("atvCredentials", null)
                if (credentials != null) {
                    json.put("credentials", credentials)
                    json.remove("atvCredentials")
                }
                val credentialsType = json.optString("atvCredentialsType", null)
                if (credentialsType != null) {
                    json.put("credentialsType", credentialsType)
                    json.remove("atvCredentialsType")
                }
                json.optJSONObject("media")
            } catch (e: JSONException) {
                return
            }
            if (media != null) {
                try {
                    val entity = media.optString("atvEntity", null)
                    if (entity != null) {
                        media.put("entity", entity)
                        media.remove("atvEntity")
                    }
                } catch (e: JSONException) {
                    // the media stays as it was
                }
            }
            // Without queueData or its items array there is nothing more to rename.
            val queueData = json.optJSONObject("queueData") ?: return
            val items = queueData.optJSONArray("items") ?: return
            for (i in 0 until items.length()) {
                // Entries that are not objects, or have no media object, are skipped.
                val item = items.optJSONObject(i) ?: continue
                val itemMedia = item.optJSONObject("media") ?: continue
                try {
                    val entity = itemMedia.optString("atvEntity", null)
                    if (entity != null) {
                        itemMedia.put("entity", entity)
                        itemMedia.remove("atvEntity")
                    }
                } catch (e: JSONException) {
                    // the item stays as it was
                }
            }
        }

        @JvmStatic
        fun isSame(first: Int, second: Int): Boolean = first == second

        /**
         * A null callback is a no-op. A RemoteException is logged and not rethrown.
         */
        @JvmStatic
        fun notifyMessageResult(callback: com.google.android.gms.internal.cast_tv.Y_2?, result: Int) {
            if (callback == null) {
                return
            }
            try {
                val builder = com.google.android.gms.internal.cast_tv.G_2.m()
                builder.c()
                com.google.android.gms.internal.cast_tv.G_2.p(
                    builder.b as com.google.android.gms.internal.cast_tv.G_2,
                    result
                )
                val message = builder.a() as com.google.android.gms.internal.cast_tv.G_2
                callback.t0(com.google.android.gms.internal.cast_tv.b0_2(message))
            } catch (e: RemoteException) {
                io.sentry.android.core.t_2.s("TvLibraryUtils", "Failed to notify message result callback.")
            }
        }

        /**
         * Gives the element only when its key matches, and null otherwise.
         */
        @JvmStatic
        fun elementForKey(
            element: CoroutineContext.Element,
            key: CoroutineContext.Key<*>
        ): CoroutineContext.Element? {
            return if (element.key != key) null else element
        }

        /**
         * Returns a new array without null and JSONObject.NULL entries. Nested objects are cleaned
         * in place, so the source array's objects change too. For example, [1, null, {"a": null}]
         * gives [1, {}].
         */
        @JvmStatic
        fun withoutNullValues(array: JSONArray): JSONArray {
            val result = JSONArray()
            for (i in 0 until array.length()) {
                if (!array.isNull(i)) {
                    var value: Any? = array.opt(i)
                    if (value is JSONObject) {
                        removeNullValues(value)
                    } else if (value is JSONArray) {
                        value = withoutNullValues(value)
                    }
                    result.put(value)
                }
            }
            return result
        }

        /**
         * Returns null when the property has no implementation. Otherwise it gives the lazily
         * resolved Java field, which can itself be null.
         */
        @JvmStatic
        fun javaFieldOf(property: PropertyRef): Field? {
            val impl = ReflectionLookup.propertyImpl(property)
            return if (impl != null) (impl.javaFieldLazy as Lazy<*>).value as Field? else null
        }

        /**
         * A member that is not a Method, such as a constructor, gives null.
         */
        @JvmStatic
        fun javaMethodOf(function: FunctionRef): Method? {
            val impl = ReflectionLookup.callableImpl(function)
            val caller = impl?.caller()
            val member: Member? = caller?.member()
            return member as? Method
        }

        @JvmStatic
        fun DownloadedRelease.formatTitle(): String {
            return if (!TextSearch.hasText(episodeTitle, ekTitle, false)) "$ekTitle - $episodeTitle" else ekTitle
        }

        @JvmStatic
        fun View.hide() {
            setVisible(false)
        }

        /**
         * A null hint is logged under the name "Hint".
         */
        @JvmStatic
        fun logNotInstanceOf(expected: Class<*>, hint: Any?, logger: ILogger) {
            logger.log(
                SentryLevel.DEBUG,
                "%s is not %s",
                if (hint != null) hint.javaClass.canonicalName else "Hint",
                expected.canonicalName
            )
        }

        @JvmStatic
        fun lowercaseOrEmpty(value: String?): String {
            // Locale.ENGLISH keeps the result the same on every device locale. Null becomes "".
            return value?.lowercase(Locale.ENGLISH) ?: ""
        }

        @JvmStatic
        fun queryFailure(
            json: MapValue,
            key: String,
            expectedKind: Int
        ): MissingValueException {
            return MissingValueException(
                "Failed to query MapJSONItem for key \"$key\" of kind \"" +
                    io.sentry.config.a_2.P(expectedKind) + "\", json: \"" + io.sentry.config.a_2.N(json) + "\"",
                null
            )
        }

        /**
         * Removing the element's own key leaves an empty context. Any other key leaves the element
         * as it is.
         */
        @JvmStatic
        fun contextWithout(
            element: CoroutineContext.Element,
            key: CoroutineContext.Key<*>
        ): CoroutineContext {
            return if (element.key == key) EmptyCoroutineContext else element
        }

        // Trims the same characters as java.lang.String.trim.
        @JvmStatic
        fun normalized(value: String?): String = lowercaseOrEmpty(value).trim { it <= ' ' }

        /**
         * The element is folded first and context items are added after it. An item with the same
         * key as element therefore replaces it.
         */
        @JvmStatic
        fun combine(context: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
            return if (context !== EmptyCoroutineContext) {
                context.fold<CoroutineContext>(element) { acc, item -> acc + item }
            } else {
                element
            }
        }

        // Subtracts the produced amount; going below zero is reported and reset to zero.
        @JvmStatic
        fun produced(requested: AtomicLong, amount: Long) {
            // Retries until the compareAndSet succeeds against the value that was read.
            do {
                val current = requested.get()
                // Long.MAX_VALUE means unbounded and is never decremented.
                if (current == Long.MAX_VALUE) {
                    return
                }
                var next = current - amount
                // For example, 3 requested and 5 produced gives -2. That is reported to ErrorHooks
                // and stored as 0.
                if (next < 0L) {
                    ErrorHooks.onError(IllegalStateException("More produced than requested: $next"))
                    next = 0L
                }
            } while (!requested.compareAndSet(current, next))
        }
    }
}

fun GoodsRest.goodsFromRest() = EntityMapper.goodsFromRest(this)
