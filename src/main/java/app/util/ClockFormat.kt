package app.util

/**
 * A time in seconds as a clock: "m:ss" padded to "mm:ss", with "h:" in front from one hour on;
 * for example 61 gives "01:01" and 3661 gives "1:01:01".
 */
fun formatSecondsAsClock(secondsFromStart: Int): String {
    val builder = StringBuilder()
    val hours = secondsFromStart / 3600
    val minutes = (secondsFromStart - hours * 3600) / 60
    val secs = (secondsFromStart - hours * 3600 - minutes * 60)
    if (hours > 0) {
        builder.append(hours)
        builder.append(":")
    }
    if (minutes / 10 == 0) {
        builder.append("0")
    }
    builder.append(minutes)
    builder.append(":")
    if (secs / 10 == 0) {
        builder.append("0")
    }
    builder.append(secs)
    return builder.toString()
}
