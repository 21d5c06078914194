/*
 * PhoneEvent carrying a PhoneMaskHelper, compared through that helper's equals.
 */
package phonemask

import phone.PhoneMaskHelper

internal data class InitPhoneMask(val phoneMaskHelper: PhoneMaskHelper) : PhoneEvent
