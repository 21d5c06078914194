/*
 * Runs the MutableRealm overload of saveRecBlocks inside one write transaction.
 */
package app.jalsalia

import app.model.RecBlock

suspend fun TvLocalStorage.saveRecBlocks(recBlocks: List<RecBlock>) {
    realm.write {
        this.saveRecBlocks(recBlocks)
    }
}
