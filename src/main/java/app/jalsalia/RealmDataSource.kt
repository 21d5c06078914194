package app.jalsalia

import android.content.Context
import android.provider.Settings
import io.realm.kotlin.Realm

class RealmDataSource(context: Context, private val lazyRealm: dagger.Lazy<Realm>) {
    val realm: Realm get() = lazyRealm.get()

    /**
     * The uid is computed on first access and then reused for this instance.
     */
    val realmHolder: Lazy<String> = lazy {
        // The same device uid as SessionRepository's: android_id joined with the localization
        // branch string.
        listOfNotNull(
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
            context.getString(tv.obteza.tv.R.string.localization_branch),
        ).joinToString("")
    }
}
