package app.image

/**
 * A country whose phone numbers [phone.PhoneMaskHelper] formats: the digits its numbers start with,
 * its mask (a '_' for each digit, the runs split by one other character) and its number of digits.
 */
enum class CountryInfo(val prefix: String, val mask: String, val length: Int) {
    RU("7", "_ ___ ___ __ __", 11)
}
