/*
 * Keeps a tab's rec blocks in step between the server and local storage, and pages collection
 * items from the server. readValue saves the fetched blocks and their items as one screen in a
 * single write transaction, then reads the tab back, so its answer always comes from storage.
 * recBlock sends page requests straight to the server and stores nothing. Both run on the IO
 * dispatcher.
 */
package app.content

import app.data.remote.CollectionListCall
import app.data.remote.CollectionsCall
import app.mapping2.EntityMapper
import app.model.EkMetadata
import app.model.RecBlockMetadata
import app.model.TvStreamMetadata
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.toRealmList
import tv.obteza.data.models.localstorage.RecBlockContainerRealm
import tv.obteza.data.models.localstorage.RecBlockMetadataRealm
import tv.obteza.data.models.localstorage.RecBlockRealm
import tv.obteza.data.models.localstorage.RecBlockScreenRealm
import app.data.remote.RecBlockRepository
import app.jalsalia.LoadRecBlocksCoroutine
import app.jalsalia.RecBlockLocalStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteStore(
    val rest: RecBlockRepository,
    val localStorage: RecBlockLocalStorage,
) {
    /**
     * The rec blocks of the tab key on the IO dispatcher: fetched from the server and stored as the
     * tab's screen, then read back from storage (the stored ones when the fetch fails; none stored
     * gives an empty list).
     */
    suspend fun readValue(key: String) = withContext(Dispatchers.IO) {
        // A failed fetch is caught here and skips the write, so the read from storage below still
        // runs.
        runCatching { CollectionsCall(rest, key)() }.onSuccess { blocks ->
            localStorage.realm().execute { realm: MutableRealm ->
                realm.copyToRealm(RecBlockScreenRealm().apply {
                    // UpdatePolicy.ALL makes copyToRealm update an object already stored with the
                    // same primary key instead of throwing.
                    tabId = key
                    recBlockList = blocks.map { block ->
                        RecBlockRealm().apply {
                            id = block.id; title = block.title; type = block.type; ekCount = block.ekCount
                            // Items of any other type map to null and are dropped: a block with
                            // four items, one of an unlisted type, stores three containers.
                            items = block.items.mapNotNull { item ->
                                with(EntityMapper) {
                                    // EntityMapper's converters are in scope here, and each
                                    // container gets only the one field that matches the item's
                                    // type.
                                    when (item) {
                                        is EkMetadata -> RecBlockContainerRealm().apply { ekMetadata = item.toEkMetadataRealm() }
                                        is TvStreamMetadata -> RecBlockContainerRealm().apply { tvStreamMetadata = item.toRealm() }
                                        is RecBlockMetadata -> RecBlockContainerRealm().apply { recBlockMetadata = RecBlockMetadataRealm().also { it.id = item.id; it.title = item.title; it.posterUrl = item.posterUrl; it.rules = item.rules.map(Any::toString).toRealmList() } }
                                        else -> null
                                    }
                                }
                            }.toRealmList()
                        }
                    }.toRealmList()
                }, UpdatePolicy.ALL)
            }
        }
        LoadRecBlocksCoroutine(localStorage, key)
    }

    /** A page of the collection's items from the server, after the cursor's page. */
    suspend fun recBlock(collectionId: Int, cursor: String?) = withContext(Dispatchers.IO) {
        CollectionListCall(rest, collectionId, cursor)()
    }

}
