package app.content

import android.provider.Settings

class ReadTokenCoroutine(
    private val dataSource: SessionDataSource
) {

    /**
     * The device uid that the profile is deleted by: android_id joined with the localization branch
     * string, as SessionRepository builds it.
     */
    suspend operator fun invoke(): String = listOfNotNull(
        Settings.Secure.getString(dataSource.context.contentResolver, Settings.Secure.ANDROID_ID),
        dataSource.context.getString(tv.obteza.tv.R.string.localization_branch),
    ).joinToString("")

}
