/*
 * Describes a dialog's title, text, button label and whether to show it, with equality and hash
 * taken over all four fields.
 */
package app.model

class CheckUpdate(
    val title: String,
    val text: String,
    val buttonText: String,
    val showDialog: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckUpdate) return false

        if (title != other.title) return false
        if (text != other.text) return false
        if (buttonText != other.buttonText) return false
        if (showDialog != other.showDialog) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + buttonText.hashCode()
        // showDialog contributes Boolean.hashCode, which on the JVM is 1231 for true and 1237 for
        // false.
        result = 31 * result + showDialog.hashCode()
        return result
    }

    override fun toString(): String {
        return "CheckUpdate(title=$title, text=$text, buttonText=$buttonText, showDialog=$showDialog)"
    }

}
