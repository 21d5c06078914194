/*
 * Wraps a Locale so that equality, hashing and text all use its language tag; two locales with the
 * same tag compare equal even as different objects.
 */
package locale

import java.util.Locale

class LocaleHolder(val locale: Locale) {

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleHolder) return false
        if (this === other) return true
        return this.locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.toLanguageTag()
    }
}
