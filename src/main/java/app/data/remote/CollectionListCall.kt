/*
 * Loads one page of a collection list, asking for 20 items, and turns its loosely typed JSON items
 * into domain entities. Each raw item is read with the repository's Gson into one of three REST
 * types, stamped with the request cursor, then converted through EntityMapper. Duplicates are
 * dropped twice: first among the REST objects, then among the mapped entities.
 */
package app.data.remote

import app.image.mapResponse
import app.mapping2.EntityMapper
import com.google.gson.JsonObject as CollectionItemRest
import tv.obteza.data.models.rest.EkMetadataFreeRest
import tv.obteza.data.models.rest.EkMetadataRest
import tv.obteza.data.models.rest.TvStreamMetadataRest
import tv.obteza.data.repository.rest.service.RecBlockService

class CollectionListCall(
    private val repository: RecBlockRepository,
    private val collectionType: Int,
    private val cursor: String?,
) {
    suspend operator fun invoke(): List<Any> {
        // A null cursor asks for the first page as "0". The items below are stamped with the
        // constructor's cursor, which stays null in that case.
        val scrollState = cursor ?: "0"
        val dto = (repository.service as RecBlockService).listCollection(collectionType, scrollState, 20)
        // The mapping RealmActionDispatcher kind 4 held.
        return dto.mapResponse { items: List<CollectionItemRest> ->
            val parsed = ArrayList<Any>()
            // The item kind is recognised by the key it carries
            for (item in items) {
                val gson = repository.gson
                // The checks run in this order, so an item carrying both embedded_url and EK_id
                // becomes EkMetadataFreeRest. Items with none of the three keys are skipped
                // without error.
                if (item.has("embedded_url")) {
                    parsed.add(gson.fromJson(item, EkMetadataFreeRest::class.java))
                    continue
                }
                if (item.has("EK_id")) {
                    parsed.add(gson.fromJson(item, EkMetadataRest::class.java))
                    continue
                }
                if (item.has("stream_id")) {
                    parsed.add(gson.fromJson(item, TvStreamMetadataRest::class.java))
                }
            }
            // distinct relies on each REST class's equals. Every kept item then gets the cursor
            // and has isLastPage set to false.
            val withCursor = parsed.distinct().map {
                when (it) {
                    is EkMetadataRest -> {
                        it.cursor = cursor
                        it.isLastPage = false
                    }
                    is TvStreamMetadataRest -> {
                        it.cursor = cursor
                        it.isLastPage = false
                    }
                    is EkMetadataFreeRest -> {
                        it.cursor = cursor
                        it.isLastPage = false
                    }
                }
                it
            }
            val collectionItems = ArrayList<Any>()
            for (rest in withCursor) {
                when (rest) {
                    is EkMetadataRest -> collectionItems.add(EntityMapper.ekMetadataFromRest(rest))
                    is TvStreamMetadataRest -> collectionItems.add(EntityMapper.tvStreamMetadataFromRest(rest))
                    is EkMetadataFreeRest -> collectionItems.add(EntityMapper.ekMetadataFreeToItem(rest))
                }
            }
            // The mapped entities are deduplicated again by their own equality, so two distinct
            // REST objects that map to equal entities appear once.
            collectionItems.distinct()
        }
    }
}
