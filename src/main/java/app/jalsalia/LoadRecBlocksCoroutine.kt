/*
 * Rebuilds the RecBlock list stored for one tab. It finds the RecBlockScreenRealm for the tabId,
 * then maps each stored block, keeping id, title, type and ekCount. Each item is converted
 * according to which of its nullable fields is set, and items with none of the known fields set
 * are dropped by mapNotNull. A missing screen yields an empty list.
 */
package app.jalsalia

import app.mapping2.EntityMapper
import app.model.ContinueMetadata
import app.model.FreeMetadata
import app.model.RecBlock
import app.model.RecBlockMetadata
import app.model.TvStreamMetadata
import tv.obteza.data.models.localstorage.RecBlockScreenRealm

suspend fun LoadRecBlocksCoroutine(repository: RecBlockLocalStorage, tabId: String): List<RecBlock> {
    // limitOne keeps at most one screen per tabId; if none is stored, find returns null.
    val screenRealm = repository.realm()
        .where(RecBlockScreenRealm::class, "tabId == $0", tabId)
        .limitOne()
        .find()

    // A missing screen or a null recBlockList falls through the safe calls to the emptyList
    // fallback.
    return screenRealm?.recBlockList?.map { recBlockRealm ->
        RecBlock(
            id = recBlockRealm.id,
            title = recBlockRealm.title,
            type = recBlockRealm.type,
            ekCount = recBlockRealm.ekCount,
            items = recBlockRealm.items.mapNotNull { content ->
                when {
                    // The branches are tested in order, so if an item has several fields set, only
                    // the first matching one, starting here, is used.
                    content.ekMetadata != null ->
                        EntityMapper.ekMetadataFromRealm(content.ekMetadata!!)
                    content.roleActor != null ->
                        with(EntityMapper) { content.roleActor!!.toRoleActor() }
                    // The inner ?.let repeats the null test, and its result passes straight to
                    // mapNotNull; rules is copied into a plain List with toList.
                    content.recBlockMetadata != null ->
                        content.recBlockMetadata?.let {
                            RecBlockMetadata(
                                id = it.id,
                                title = it.title,
                                posterUrl = it.posterUrl,
                                rules = it.rules.toList()
                            )
                        }
                    // Built positionally, so the argument order must match TvStreamMetadata's
                    // parameter order.
                    content.tvStreamMetadata != null ->
                        content.tvStreamMetadata?.let {
                            TvStreamMetadata(it.id, it.name, it.posterUrl, it.cursor, it.isLastPage)
                        }
                    // Twelve positional arguments: reordering them could swap same-typed values
                    // without a compile error.
                    content.ekMetadataFree != null ->
                        content.ekMetadataFree?.let {
                            FreeMetadata(
                                it.id, it.title, it.titleOrig, it.type,
                                it.posterUrl, it.ageRating, it.embeddedUrl,
                                it.year, it.stickerImageUrl, it.partnerLabel,
                                it.cursor, it.isLastPage
                            )
                        }
                    // Only thumbBannerUrl gets a default here, with null becoming an empty string.
                    // genres and countries are reduced to their names, and contentId and title
                    // come from id and ekTitle.
                    content.ekMetadataContinue != null ->
                        content.ekMetadataContinue?.let { cont ->
                            ContinueMetadata(
                                contentId = cont.id,
                                type = cont.ekType,
                                newEpisodesCount = cont.newEpisodesCount,
                                posterUrl = cont.posterUrl,
                                widePosterUrl = cont.widePosterUrl,
                                widePreviewUrl = cont.widePreviewUrl,
                                wideBackUrl = cont.wideBackUrl,
                                thumbPosterUrl = cont.thumbPosterUrl,
                                thumbWidePosterUrl = cont.thumbWidePosterUrl,
                                thumbWidePreviewUrl = cont.thumbWidePreviewUrl,
                                thumbWideBackUrl = cont.thumbWideBackUrl,
                                thumbBannerUrl = cont.thumbBannerUrl ?: "",
                                title = cont.ekTitle,
                                kinopoiskRating = cont.kinopoiskR,
                                ratingValue = cont.ratingValue,
                                recReason = cont.recReason,
                                genre = cont.genre,
                                year = cont.year,
                                stickerImageUrl = cont.stickerImageUrl,
                                genres = cont.genres.map { it.name },
                                countries = cont.countries.map { it.name },
                                cursor = cont.cursor,
                                isLastPage = cont.isLastPage,
                                duration = cont.duration,
                                position = cont.position,
                                episodeNumber = cont.episodeNumber,
                                seasonNumber = cont.seasonNumber
                            )
                        }
                    else -> null
                }
            }
        )
    } ?: emptyList()
}
