package episodes

/** A player layer with buttons to the previous and the next episode and the series button. */
interface NavigationButtons {
    fun setHasNextButton(hasNextButton: Boolean)

    fun setHasPrevButton(hasPrevButton: Boolean)

    fun setSeriesButtonHidden(isHidden: Boolean)
}
