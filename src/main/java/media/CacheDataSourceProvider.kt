package media

/**
 * What gives the player its data sources over the downloads' caches (DownloadCacheManager).
 */
interface CacheDataSourceProvider
