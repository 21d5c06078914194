/*
 * Clears the user's stored data through DeleteUserHelper on the IO dispatcher, then removes the
 * identity from UserIdentityHub, then switches to Main and starts LoginActivity. Each withContext
 * suspends until its block finishes, so the login screen opens only after the data is cleared.
 */
package app.di3

import android.content.Intent
import app.analytics2.UserIdentityHub
import app.startup.AppContextUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.tv.presentation.login.LoginActivity

suspend fun CoroutineScope.deleteUserAction(
    holder: DeleteUserModule
) {
    val deleteUserHelper = holder.deleteUserHelper
    withContext(Dispatchers.IO) {
        deleteUserHelper.clearDeletedUser()
    }

    UserIdentityHub.removeUserIdentity()

    withContext(Dispatchers.Main) {
        Intent(AppContextUtil.context(), LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // NEW_TASK lets startActivity succeed when the context returned is not an Activity;
            // CLEAR_TOP removes activities above an existing LoginActivity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also {
            AppContextUtil.context().startActivity(it)
        }
    }
}
