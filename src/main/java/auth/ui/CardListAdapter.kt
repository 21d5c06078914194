/*
 * Shows the cards from CardListState followed by one "add new" row, which is left out when the
 * list holds exactly MAX_CARDS_SIZE cards. Positions below the card count are filled from each
 * card's state, the next position is bound through a presenter, and any later position throws. The
 * presenter is created on the first onCreateViewHolder call, which always precedes binding.
 */
package auth.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import cardlist.CardListState
import app.bridge.wrapper.RecyclerAdapter
import ui.binding.CardItemBinding
import app.support2.MultiTypeHolder
import presenters.CardListAddNew
import views.CardAccessoryType

private const val MAX_CARDS_SIZE = 5

internal class CardListAdapter(
    private val view: CardListState,
) : RecyclerAdapter<CardItemHolder>() {

    private lateinit var presenter: MultiTypeHolder

    /**
     * Example: 3 cards give 4 items with the add-new row last; 5 cards give 5 items and no add-new
     * row.
     */
    override fun getItemCount(): Int = view.cards.size
        .let {
            if (it != MAX_CARDS_SIZE) {
                it + 1
            } else {
                it
            }
        }

    override fun onBindViewHolder(holder: CardItemHolder, position: Int) {
        val cards = view.cards

        val cardsSize = cards.size

        with(holder.binding.cardItemView) {
            when {
                position < cardsSize -> {
                    val cardItemState = cards[position]

                    setLoading(cardItemState.loading)
                    setAccessoryType(cardItemState.accessoryType)
                    setTitle(cardItemState.title)
                    setSubtitle(cardItemState.subtitle)
                    setImage(cardItemState.image)
                    setOnClick(cardItemState.onClick)

                    updateView()
                }

                // The add-new row takes its title from a string resource and its click handler
                // from the state's onAddNew.
                position < cardsSize + 1 -> {
                    val cardListAddNewData = CardListAddNew(
                        title = holder.itemView.context.getString(2131952215),
                        onClick = view.onAddNew,
                    )

                    presenter.bindPaymentState(
                        paymentState = cardListAddNewData,
                        itemView = this,
                    )
                }

                else -> throw IndexOutOfBoundsException("position is greater than cards amount and extra items")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardItemHolder {
        // Created once from the parent's resources and shared by every holder.
        if (!this::presenter.isInitialized) {
            presenter = MultiTypeHolder(
                resources = parent.resources,
                accessoryType = CardAccessoryType.Checkmark,
            )
        }
        // viewType is ignored; every row uses the same card item layout.
        val binding = CardItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return CardItemHolder(binding)
    }
}
