package app.content

import app.data.remote.RetrofitSyncLoader
import app.jalsalia.SearchLocalStorage

/**
 * localStorage is a constructor parameter only; just rest is kept as a property.
 */
class ContentStore(val rest: RetrofitSyncLoader, localStorage: SearchLocalStorage)
