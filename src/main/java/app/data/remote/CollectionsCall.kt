/*
 * Loads the recommendation blocks for one content id and maps each REST block to a RecBlock. Each
 * block's raw JSON items are turned into entities with the repository's Gson.
 */
package app.data.remote

import app.image.mapResponse
import app.mapping2.EntityMapper
import app.mapping2.EntityMapper.Companion.toRecBlock
import app.model.RecBlock
import tv.obteza.data.models.rest.EkMetadataFreeRest
import tv.obteza.data.models.rest.EkMetadataRest
import tv.obteza.data.models.rest.RecBlockMetadataRest
import tv.obteza.data.models.rest.RecBlockRest
import tv.obteza.data.models.rest.TvStreamMetadataRest
import tv.obteza.data.repository.rest.service.RecBlockService

class CollectionsCall(
    private val repository: RecBlockRepository,
    private val contentId: String,
) {
    /** The tab's rec blocks; each item is recognised by the key it carries, as in CollectionListCall. */
    suspend operator fun invoke(): List<RecBlock> {
        // Passes 20 for both numeric arguments.
        val dto = (repository.service as RecBlockService).getCollections(contentId, 20, 20)
        return dto.mapResponse { blocks: List<RecBlockRest> ->
            val gson = repository.gson
            // A missing id or count becomes 0, and a missing title or type becomes an empty
            // string. A null items list yields an empty item list.
            blocks.map { block ->
                RecBlock(block.id ?: 0, block.title.orEmpty(), block.type.orEmpty(), block.ekCount ?: 0, block.items.orEmpty().mapNotNull { item ->
                    when {
                        // The first matching key wins. Unlike CollectionListCall, an item carrying
                        // RB_id becomes a nested RecBlock, and items with none of the keys are
                        // dropped by mapNotNull.
                        item.has("embedded_url") -> EntityMapper.ekMetadataFreeToItem(gson.fromJson(item, EkMetadataFreeRest::class.java))
                        item.has("EK_id") -> EntityMapper.ekMetadataFromRest(gson.fromJson(item, EkMetadataRest::class.java))
                        item.has("stream_id") -> EntityMapper.tvStreamMetadataFromRest(gson.fromJson(item, TvStreamMetadataRest::class.java))
                        item.has("RB_id") -> gson.fromJson(item, RecBlockMetadataRest::class.java).toRecBlock()
                        else -> null
                    }
                })
            }
        }
    }
}
