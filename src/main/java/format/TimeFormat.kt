package format

/** Seconds as a clock, minutes and seconds: 90 gives "01:30", 5 gives "00:05". */
fun formatSeconds(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
