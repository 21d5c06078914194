package media

/**
 * What builds the DRM session managers for downloads (DrmSessionFactory).
 */
interface DrmSessionProvider
