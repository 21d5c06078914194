/*
 * Opens a classpath resource as a stream, or returns null when it isn't found.
 */
package app.resource

import java.io.InputStream

object ResourceLoader {
    fun openResource(path: String): InputStream? {
        val cl = ResourceLoader::class.java.classLoader
        return if (cl != null) {
            val url = cl.getResource(path) ?: return null
            // Caching is off so each call reads the resource anew.
            url.openConnection().apply { useCaches = false }.getInputStream()
        } else {
            ClassLoader.getSystemResourceAsStream(path)
        }
    }
}
