/*
 * Launch destination that carries an array of Intents for a deep link, with its hash code and
 * string form built from the array's contents.
 */
package deeplink

import android.content.Intent

class OpenDeepLinkIntent(val deepLinkIntents: Array<Intent>) : LaunchDestination {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenDeepLinkIntent) return false

        if (deepLinkIntents != other.deepLinkIntents) return false

        return true
    }

    override fun hashCode(): Int {
        return deepLinkIntents.contentHashCode()
    }

    override fun toString(): String {
        return "OpenDeepLinkIntent(deepLinkIntents=${deepLinkIntents.contentToString()})"
    }
}
