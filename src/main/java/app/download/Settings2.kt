package app.download

/**
 * The download quality helper that DownloadEpisodeWorker is handed (ServiceBundle, the DI's
 * `settings`).
 */
interface Settings2
