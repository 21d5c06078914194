package phone

import app.image.CountryInfo

/**
 * Formats the digits of a phone number with the mask of its country. Built from a country code
 * such as the default locale's; a code that names no [CountryInfo] selects no country.
 */
class PhoneMaskHelper(name: String) {

    // An unknown name leaves the country null instead of propagating valueOf's exception.
    var selectedCountry: CountryInfo? = try { CountryInfo.valueOf(name) } catch (e: Exception) { null }

    // Splits the matched country's mask into runs of '_' and fills the digits into them, padding with maskSymbol.
    fun formatMasked(s: String, maskSymbol: String = " ", noPadding: Boolean = false): String {
        var matched: CountryInfo? = null
        // Every matching prefix overwrites the match, so the last country in values() order
        // wins.
        for (country in CountryInfo.values()) {
            if (s.startsWith(country.prefix, false)) {
                matched = country
            }
        }
        // The matched country, or null, becomes the selected one as a side effect.
        selectedCountry = matched
        return matched?.let { t ->
            val mask = t.mask
            val lengthMap = LinkedHashMap<Int, Int>()
            var lastPlaceholderIndex: Char? = null
            var currentLength = 0
            var placeholderIndex = 0
            var placeholderCount = 0
            // Builds offset-to-length runs of '_'. For mask "___-__" this gives {0: 3, 3: 2}:
            // each key counts the '_' before the run, so it indexes straight into s.
            mask.forEachIndexed { index: Int, ch: Char ->
                if (ch != '_' && lastPlaceholderIndex != null && lastPlaceholderIndex == '_') {
                    lengthMap[placeholderIndex] = currentLength
                    currentLength = 0
                    lastPlaceholderIndex = ch
                } else {
                    if (index == mask.length - 1 && ch == '_') {
                        lengthMap[placeholderIndex] = ++currentLength
                        currentLength = 0
                    } else if (ch == '_') {
                        lastPlaceholderIndex = ch
                        if (currentLength == 0) {
                            placeholderIndex = placeholderCount
                        }
                        placeholderCount++
                        currentLength++
                    }
                }
            }
            var formattedString = ""
            lengthMap.entries.forEach { (key, value) ->
                val charCount = value
                val startIndex = key
                formattedString += if (s.length > startIndex) {
                    val substring = s.substring(startIndex, Math.min(startIndex + charCount, s.length))
                    substring + if (noPadding && charCount - substring.length > 0) "" else maskSymbol.repeat(charCount - substring.length) + " "
                } else {
                    // This run lies wholly past the input. It is filled with maskSymbol, or
                    // omitted when noPadding is set.
                    if (noPadding) "" else maskSymbol.repeat(charCount) + " "
                }
            }
            // For s "12345" and that mask, the runs give "123 45 ". The trailing space is
            // trimmed only once s is at least t.length long, so shorter input keeps its
            // padding.
            if (s.length >= t.length) formattedString.removeSuffix(" ") else formattedString
        } ?: s
    }

    // True when the country's mask has non-blank text; a null country counts as blank and gives
    // false.
    fun isTextBlank(): Boolean = !(selectedCountry?.mask ?: "").isBlank()
}
