/*
 * Network settings holding an SSL context creator and an interceptor list, with hand-written
 * equality over those two fields. toString also reports fixed extra fields: console logging off,
 * and null proxy and DNS.
 */
package promise

import app.tv.util.PathFlagHelper
import com.google.android.gms.internal.cast_tv.g1_2

data class NetworkConfig(val sslContextCreator: PathFlagHelper, val interceptors: List<Any?>) {
    override fun toString(): String = "NetworkConfig(isConsoleLoggingEnabled=false, sslContextCreator=" + this.sslContextCreator + ", interceptors=" + this.interceptors + ", stethoProxy=null, dns=null)"

    /**
     * Starts from the creator's hash times 31; the interceptors are mixed in by g1_2.n together
     * with 961.
     */
    override fun hashCode(): Int = g1_2.n(sslContextCreator.hashCode() * 31, 961, interceptors)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        when (other) {
            !is NetworkConfig -> return false
        }
        if (sslContextCreator != other.sslContextCreator) {
            return false
        }
        if (interceptors != other.interceptors) {
            return false
        }
        if (null != null) {
            return false
        }
        if (null != null) {
            return false
        }
        return true
    }
}
