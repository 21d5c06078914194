/*
 * A player info panel whose bind methods and showMessage each set the texts and visibility of the
 * views in one PlayerInfoBinding for one kind of content. Every call writes over the same views,
 * so each path hides the views it does not use. bindEkInfo is the only path that shows
 * bodyContainer. Descriptions go through ComposeCalls into composeView. The expandable flag, read
 * from the aboutContentView XML attribute, decides whether a link to the full description in
 * EkContentActivity appears.
 */
package tv.obteza.tv.presentation.common.customview

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.core.view.isVisible
import app.scheduling.ContentLambda
import app.ui.compose.ComposeCalls
import ui.base.ViewBindingView
import ui.binding2.PlayerInfoBinding
import java.util.Locale
import app.model.EkInfo
import app.model.EkMetadata
import app.model.RecBlockMetadata
import app.model.TvSchedule
import app.model.TvStreamMetadata
import tv.obteza.tv.R
import tv.obteza.tv.presentation.ekcontent.EkContentActivity

class AboutContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ViewBindingView<PlayerInfoBinding>(PlayerInfoBinding::class.java, context, attrs, 0) {
    private var expandable = false

    private val binding: PlayerInfoBinding get() = viewBinding

    init {
        // The typed array is recycled in finally, so it is released even if reading throws.
        // expandable stays false when the attribute is unset.
        context.theme.obtainStyledAttributes(attrs, R.styleable.aboutContentView, 0, 0).apply {
            try {
                expandable = getBoolean(R.styleable.aboutContentView_expandable, expandable)
            } finally {
                recycle()
            }
        }
    }

    private fun setDescription(description: String) {
        ComposeCalls.setContent(binding.composeView, ContentLambda(description, 10))
    }

    fun bindEkInfo(ekInfo: EkInfo, actorsString: String) = with(binding) {
        descriptionText.isVisible = false

        actionText.text = ekInfo.title

        val goods = ekInfo.goods
        // footerText shows for an unbought subscription and directorText for a bought one, and any
        // other goods type hides both.
        if (goods.goodType == "SUBSCRIPTION") {
            if (goods.isBought) {
                footerText.isVisible = false
                directorText.isVisible = true
            } else {
                directorText.isVisible = false
                footerText.isVisible = true
            }
        } else {
            footerText.isVisible = false
            directorText.isVisible = false
        }

        val kinoRating = ekInfo.kinopoisk
        // A rating of 0 or less hides the whole header. Otherwise it is printed with one decimal
        // under Locale.US, so 8.04 shows as 8.0 with a dot on any device locale.
        if (kinoRating > 0) {
            castText.text = String.format(Locale.US, "%.1f", kinoRating)
            headerContainer.isVisible = true
        } else {
            headerContainer.isVisible = false
        }

        val ageRating = ekInfo.ageRating

        if (!ageRating.isBlank()) {
            subtitleText.text = "$ageRating+"
            subtitleText.isVisible = true
        } else {
            subtitleText.isVisible = false
        }

        yearText.isVisible = false

        val year = ekInfo.year

        if (!year.isBlank()) {
            yearText.text = year
            yearText.isVisible = true
        } else {
            yearText.isVisible = false
        }

        var genre = ekInfo.genre

        // The line is hidden only when the genre is blank and the country is empty. A blank but
        // non-empty genre still goes through the formatting below.
        if (genre.isBlank() && ekInfo.country.isEmpty()) {
            ratingText.isVisible = false
        } else {
            if (genre.isNotEmpty()) {
                // Only the first character is upper-cased, so drama becomes Drama.
                genre = genre.substring(0, 1).uppercase() + genre.substring(1)
            }

            // With one side empty a slash is left at an edge. Drama with no country gives Drama /,
            // which is cut to Drama followed by a space. No genre with country France gives /
            // France, which is cut to a space followed by France.
            var string = "$genre / ${ekInfo.country}".trim().toString()
            if (string.startsWith("/")) {
                string = string.substring(1)
            }
            if (string.endsWith("/")) {
                string = string.dropLast(1)
            }
            ratingText.text = string
            ratingText.isVisible = true
        }

        if (!actorsString.isBlank()) {
            titleText.text = actorsString
            titleText.isVisible = true
        } else {
            titleText.isVisible = false
        }

        val description = ekInfo.description
        if (!description.isBlank()) {
            // Both branches show the description. Expandable mode additionally shows genreText, which
            // opens the whole description.
            if (expandable) {
                setDescription(description)
                composeView.isVisible = true
                genreText.isVisible = true
                genreText.setOnClickListener {
                    // The full description travels as EXTRA_DESCRIPTION. The listener captures
                    // this call's description, and a later bindEkInfo replaces the listener.
                    context.startActivity(Intent(context, EkContentActivity::class.java).putExtra("EXTRA_DESCRIPTION", description))
                }
            } else {
                setDescription(description)
                genreText.isVisible = false
                composeView.isVisible = true
            }
        } else {
            composeView.isVisible = false
            genreText.isVisible = false
        }

        bodyContainer.isVisible = true
    }

    /**
     * Only the title is shown. Views not named here, such as yearText, subtitleText or
     * headerContainer, keep the state an earlier bind left them in.
     */
    fun bindEkMetadata(ekMetadata: EkMetadata) = with(binding) {
        descriptionText.isVisible = false
        bodyContainer.isVisible = false
        ratingText.isVisible = false
        titleText.isVisible = false
        composeView.isVisible = false
        genreText.isVisible = false
        actionText.text = ekMetadata.ekTitle
    }

    fun bindRecBlockMetadata(recBlockMetadata: RecBlockMetadata) = with(binding) {
        bodyContainer.isVisible = false
        ratingText.isVisible = false
        titleText.isVisible = false
        descriptionText.isVisible = false
        composeView.isVisible = false
        genreText.isVisible = false
        actionText.text = recBlockMetadata.title
    }

    fun bindTvStreamMetadata(tvStreamMetadata: TvStreamMetadata, tvSchedule: TvSchedule?) = with(binding) {
        bodyContainer.isVisible = false
        ratingText.isVisible = false
        titleText.isVisible = false

        val tvScheduleTitle = tvSchedule?.title
        val tvScheduleDescription = tvSchedule?.description
        val name = tvStreamMetadata.name

        // With a non-blank schedule title, the programme title leads and the channel name moves
        // into descriptionText through the current_broadcast string. Otherwise the channel name is
        // the title. A null schedule takes the else branch.
        if (tvScheduleTitle != null && !tvScheduleTitle.isBlank()) {
            actionText.text = tvSchedule?.title
            descriptionText.text = context?.getString(R.string.current_broadcast, name)
            descriptionText.isVisible = true
        } else {
            actionText.text = name
            descriptionText.isVisible = false
        }

        if (tvScheduleDescription != null && !tvScheduleDescription.isBlank()) {
            // genreText stays hidden for streams, so no link to the full description appears here.
            tvSchedule?.description?.let { setDescription(it) }
            composeView.isVisible = true
            genreText.isVisible = false
        } else {
            composeView.isVisible = false
            genreText.isVisible = false
        }
    }

    fun showMessage(message: String?) = with(binding) {
        bodyContainer.isVisible = false
        ratingText.isVisible = false
        titleText.isVisible = false
        descriptionText.isVisible = false
        composeView.isVisible = false
        genreText.isVisible = false
        // A null message leaves actionText empty, since TextView shows null as empty text.
        actionText.text = message
    }
}
