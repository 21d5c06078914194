/*
 * Serves search suggestions to the platform search UI through a read-only ContentProvider. On its
 * first query it fetches a ContentStore from the Hilt entry point. It then cleans the query text,
 * runs LoadSearchContent on the IO dispatcher while blocking the calling thread, and turns each
 * result into a MatrixCursor row of suggestion columns. Insert, delete and update throw, and
 * getType returns null.
 */
package tv.obteza.tv.app.provider

import android.app.SearchManager
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.BaseColumns
import app.content.ContentStore
import app.di3.AppComponent
import app.di3.ComponentAccessor
import dagger.hilt.android.EntryPointAccessors
import io.sentry.android.core.performance.AppStartMetrics
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.model.EkMetadata
import search.LoadSearchContent
import app.startup.AppContextUtil
import tv.obteza.tv.R

class TvSearchMediaProvider : ContentProvider() {
    lateinit var searchRepository: ContentStore
    var initialized = false

    override fun onCreate(): Boolean {
        AppStartMetrics.onContentProviderCreate(this)
        AppStartMetrics.onContentProviderPostCreate(this)
        return true
    }

    override fun query(uri: Uri, projection: Array<String?>?, selection: String?, selectionArgs: Array<String?>?, sortOrder: String?): Cursor? {
        // Only a URI whose last path segment is exactly search is accepted; a URI with no path
        // segments makes last() throw NoSuchElementException.
        if (uri.pathSegments.last() != "search") {
            throw IllegalArgumentException("Invalid URI: $uri")
        }
        if (!initialized) {
            val component = EntryPointAccessors.fromApplication(AppContextUtil.getAppContext(), ComponentAccessor::class.java) as AppComponent
            searchRepository = component.contentStoreProvider.get() as ContentStore
            initialized = true
        }
        // Keeps only Latin and Cyrillic letters, digits and spaces, then lowercases, so "Star
        // Wars: IV" becomes "star wars iv".
        val query = selectionArgs?.get(0)?.replace("[^A-Za-zА-Яа-я0-9 ]".toRegex(), "")?.lowercase(Locale.getDefault())
        // A missing first argument, or one that is blank or under two characters after cleaning,
        // throws instead of returning an empty cursor; "a!" cleans to "a" and fails.
        if (query == null || query.isBlank() || query.length < 2) {
            throw IllegalArgumentException("Invalid search query: $uri")
        }
        val job = LoadSearchContent(this, query)
        @Suppress("UNCHECKED_CAST")
        val list = runBlocking(Dispatchers.IO, job) as List<EkMetadata>
        // Column order here must match the order of the values in each addRow array below.
        val cursor = MatrixCursor(
            arrayOf(
                BaseColumns._ID,
                SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,
                SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR,
                SearchManager.SUGGEST_COLUMN_INTENT_DATA,
                SearchManager.SUGGEST_COLUMN_ICON_1,
            )
        )
        val iterator: Iterator<EkMetadata> = list.iterator()

        while (iterator.hasNext()) {
            with(iterator.next()) {
                val resources = AppContextUtil.getAppContext().resources
                // Each row holds the id, the title, the wide poster URL rewritten from http to
                // https, the year, intent data CONTENT?id=<id>, and an android.resource URI for
                // one drawable that is the same in every row.
                cursor.addRow(
                    arrayOf(
                        id,
                        ekTitle,
                        Uri.parse(widePosterUrl.replace("http://", "https://")),
                        year,
                        "CONTENT?id=$id",
                        Uri.Builder()
                            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                            .authority(resources.getResourcePackageName(R.drawable.ic_player_shuffle))
                            .appendPath(resources.getResourceTypeName(R.drawable.ic_player_shuffle))
                            .appendPath(resources.getResourceEntryName(R.drawable.ic_player_shuffle)).build()
                    )
                )
            }
        }

        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Requested operation not supported")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Requested operation not supported")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        throw UnsupportedOperationException("Requested operation not supported")
    }

    override fun getType(uri: Uri): String? {
        return null
    }
}
