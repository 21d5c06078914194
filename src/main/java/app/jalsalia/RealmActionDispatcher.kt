/*
 * Bundles several unrelated callbacks into one Function1, with each branch casting p1, `fun` and
 * obj to the types it needs, so wrong arguments fail with ClassCastException. Branches 0 to 3 are
 * write-transaction bodies: they replace this device's token, merge and upsert an EkInfo, upsert
 * an EkScreen with its merged info, and store a tab's rec blocks. Branch 4 turns a page of raw
 * collection items into domain items tagged with a cursor. The remaining branches cancel a
 * Runnable, open a fragment, pass a held value to a consumer, or handle a back press.
 */
package app.jalsalia

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.data.remote.InfoRepository
import app.leftmenu.LeftMenuViewModel
import app.mapping2.EntityMapper
import app.model.EkInfo
import app.model.EkScreen
import app.model.RecBlock
import app.model.Token
import app.playback.TvSeriesPlayerFragment
import app.tree.CollectionItemRest
import tvmenu.TvMenuItem
import app.util.ValueConsumer
import app.util.ValueHolder
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.toRealmList
import kotlinx.coroutines.launch
import purchase.preview.ViewDragCallback
import tv.obteza.data.models.localstorage.EkInfoRealm
import tv.obteza.data.models.localstorage.EkScreenRealm
import tv.obteza.data.models.localstorage.RecBlockRealm
import tv.obteza.data.models.localstorage.RecBlockScreenRealm
import tv.obteza.data.models.localstorage.TokenRealm
import tv.obteza.data.models.rest.EkMetadataFreeRest
import tv.obteza.data.models.rest.EkMetadataRest
import tv.obteza.data.models.rest.TvStreamMetadataRest

// The index selects which of the bundled actions runs; `fun` and obj are its captured values.
class RealmActionDispatcher(val `fun`: Any?, val index: Int, val obj: Any?) :
    Function1<Any?, Any?> {

    /**
     * Branches 0 to 3 expect p1 to be a MutableRealm, so they must run as the body of a write
     * transaction. Every branch except 4 returns Unit.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val mutableRealm = p1 as MutableRealm
                val dataSource = `fun` as RealmDataSource
                // Deleting all tokens for this device uid before inserting leaves a single token
                // row for it, and loadToken reads the first match for that uid.
                mutableRealm.delete(
                    mutableRealm.query(
                        TokenRealm::class,
                        "deviceUid == $0",
                        dataSource.realmHolder.value
                    ).find()
                )
                val deviceUid = dataSource.realmHolder.value
                val token = obj as Token
                val tokenRealm = TokenRealm()
                tokenRealm.deviceUid = deviceUid
                tokenRealm.accessToken = token.accessToken
                tokenRealm.refreshToken = token.refreshToken
                tokenRealm.expiresIn = token.expiresIn
                tokenRealm.tokenType = token.tokenType
                mutableRealm.copyToRealm(tokenRealm)
                return Unit
            }
            1 -> {
                val mutableRealm = p1 as MutableRealm
                val ekInfo = `fun` as EkInfo
                // Looks up a stored copy by id so that the incoming info is merged into it rather
                // than simply replacing it.
                val realmFindEk = mutableRealm.query(EkInfoRealm::class, "id == $0", ekInfo.id)
                    .first()
                    .find()
                var storedEkInfo: EkInfo? = null
                if (realmFindEk != null) {
                    storedEkInfo = EntityMapper.fromRealmEkInfo(realmFindEk)
                }
                // When a stored copy exists, ContentLocalStorage.merge receives (stored,
                // incoming); otherwise the incoming info is written as it is. UpdatePolicy.ALL
                // overwrites an object with the same primary key.
                mutableRealm.copyToRealm(
                    EntityMapper.toRealmEkInfo(
                        if (storedEkInfo != null) (obj as ContentLocalStorage).merge(storedEkInfo, ekInfo) else ekInfo
                    ),
                    UpdatePolicy.ALL
                )
                return Unit
            }
            2 -> {
                val mutableRealm = p1 as MutableRealm
                val ekScreen = `fun` as EkScreen
                val inputEkInfo = ekScreen.ekInfo
                // Same lookup as branch 1, keyed by the id of the info embedded in the screen.
                val realmFindEk = mutableRealm.query(EkInfoRealm::class, "id == $0", inputEkInfo.id)
                    .first()
                    .find()
                var storedEkInfo: EkInfo? = null
                if (realmFindEk != null) {
                    // A stored record without goods takes them from the incoming info
                    if (realmFindEk.goods == null) {
                        // The found object is managed by this transaction, so this assignment
                        // changes the stored record before it is read back for the merge.
                        realmFindEk.goods = with(EntityMapper) { inputEkInfo.goods.toRealm() }
                    }
                    storedEkInfo = EntityMapper.fromRealmEkInfo(realmFindEk)
                }
                // The merge works as in branch 1, and its result becomes the screen's ekInfo
                // below.
                val ekInfoRealm = EntityMapper.toRealmEkInfo(
                    if (storedEkInfo != null) (obj as ContentLocalStorage).merge(storedEkInfo, inputEkInfo) else inputEkInfo
                )
                val inputRealmScreen = EkScreenRealm()
                inputRealmScreen.id = ekScreen.id
                inputRealmScreen.ekInfo = EntityMapper.toRealmEkInfo(inputEkInfo)
                inputRealmScreen.selectedEpisodeId = ekScreen.selectedEpisodeId
                inputRealmScreen.selectedSeasonId = ekScreen.selectedSeasonId
                inputRealmScreen.similar =
                    ekScreen.similar.map { EntityMapper.similarToRealm(it) }.toRealmList()
                inputRealmScreen.actors =
                    ekScreen.actors.map { EntityMapper.actorToRealm(it) }.toRealmList()
                inputRealmScreen.ekInfo = ekInfoRealm
                // Writing with UpdatePolicy.ALL replaces a stored screen with the same primary key
                // and also copies the ekInfo object the screen references.
                mutableRealm.copyToRealm(inputRealmScreen, UpdatePolicy.ALL)
                return Unit
            }
            3 -> {
                val mutableRealm = p1 as MutableRealm
                val tabId = `fun` as String
                val recBlockList = obj as List<RecBlock>
                // Builds one screen record holding all blocks for the tab, each with its items
                // converted through ViewDragCallback.toRealmContainer.
                val screenRealm = RecBlockScreenRealm()
                screenRealm.tabId = tabId
                screenRealm.recBlockList = recBlockList.map { recBlock ->
                    val recBlockRealm = RecBlockRealm()
                    recBlockRealm.id = recBlock.id
                    recBlockRealm.title = recBlock.title
                    recBlockRealm.type = recBlock.type
                    recBlockRealm.ekCount = recBlock.ekCount
                    recBlockRealm.items = recBlock.items.map {
                        ViewDragCallback.toRealmContainer(it)
                    }.toRealmList()
                    recBlockRealm
                }.toRealmList()
                // With UpdatePolicy.ALL, a stored screen with the same primary key is replaced,
                // including its block list.
                mutableRealm.copyToRealm(screenRealm, UpdatePolicy.ALL)
                return Unit
            }
            4 -> {
                // Here p1 is a page of raw collection items, `fun` supplies the Gson instance, and
                // obj is the page cursor.
                val items = p1 as List<CollectionItemRest>
                val repository = `fun` as InfoRepository
                val parsed = ArrayList<Any>()
                // The item kind is recognised by the key it carries
                for (item in items) {
                    val gson = repository.gson
                    // The checks run in this order, so an item with both embedded_url and EK_id is
                    // parsed as EkMetadataFreeRest. An item with none of the three keys is
                    // dropped.
                    if (item.fields.containsKey("embedded_url")) {
                        parsed.add(gson.fromJson(item, EkMetadataFreeRest::class.java))
                        continue
                    }
                    val fields = item.fields
                    if (fields.containsKey("EK_id")) {
                        parsed.add(gson.fromJson(item, EkMetadataRest::class.java))
                        continue
                    }
                    if (fields.containsKey("stream_id")) {
                        parsed.add(gson.fromJson(item, TvStreamMetadataRest::class.java))
                    }
                }
                // Duplicates are removed by equals before tagging. Each kept item gets the cursor
                // from obj and isLastPage = false, so no item here marks a last page.
                val withCursor = parsed.distinct().map {
                    val cursor = obj as String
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
                // Maps each tagged REST object to its domain item and keeps the input order.
                for (rest in withCursor) {
                    when (rest) {
                        is EkMetadataRest -> collectionItems.add(EntityMapper.ekMetadataFromRest(rest))
                        is TvStreamMetadataRest -> collectionItems.add(EntityMapper.tvStreamMetadataFromRest(rest))
                        is EkMetadataFreeRest -> collectionItems.add(EntityMapper.ekMetadataFreeToItem(rest))
                    }
                }
                // A second distinct removes duplicates that only appear after mapping.
                return collectionItems.distinct()
            }
            // Passes the obj Runnable to removeCallbacks on the c of `fun`.
            5 -> {
                (`fun` as Za.c_2).c.removeCallbacks(obj as Runnable)
                return Unit
            }
            6 -> {
                val fragment = p1 as Fragment
                val viewModel = `fun` as LeftMenuViewModel
                // openFragment runs in the view model's scope, so invoke returns before it
                // finishes, and the work is cancelled if the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.openFragment(fragment, obj as TvMenuItem)
                }
                return Unit
            }
            7 -> {
                // The holder's value is read when this branch runs, not when the dispatcher is
                // built.
                val value = (obj as ValueHolder<Any>).value
                (`fun` as ValueConsumer).accept(value)
                return Unit
            }
            else -> {
                // Any index other than 0 to 7 lands here. The back press is handled in a coroutine
                // in the fragment's lifecycle scope, which is cancelled when that lifecycle is
                // destroyed.
                val callback = p1 as OnBackPressedCallback
                val playerFragment = `fun` as TvSeriesPlayerFragment<*>
                playerFragment.lifecycleScope.launch {
                    playerFragment.handleBackPress(callback, obj as app.model2.L_2)
                }
                return Unit
            }
        }
    }

}
