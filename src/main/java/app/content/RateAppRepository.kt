package app.content

import android.content.Context

/**
 * The rate-the-app store that AppSettings reaches through its lazy provider.
 */
class RateAppRepository(val context: Context)
