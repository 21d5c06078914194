/*
 * Calls fetch with an empty block on realmInstance(), suspending until it returns.
 */
package app.jalsalia

suspend fun ProfileLocalStorage.refreshCoroutine() {
    realmInstance().fetch { }
}
