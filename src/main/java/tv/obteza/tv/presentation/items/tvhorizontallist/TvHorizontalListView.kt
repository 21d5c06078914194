/*
 * A titled row holding a horizontal Leanback grid. The constructor sets alignment, spacing,
 * adapter and row height once. bindContent then pushes an item's list into that adapter, hides a
 * blank title and moves the selection to the element whose id matches selectedId.
 */
package tv.obteza.tv.presentation.items.tvhorizontallist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.leanback.widget.BaseGridView
import ui.base.ViewBindingView
import ui.binding2.HorizontalRowBinding
import app.registry.ViewFactoryRegistry
import horizontallist.TvHorizontalListItem
import tv.obteza.tv.R
import app.tv.list.TvListAdapter

/**
 * Горизонтальный список плиток с заголовком
 */
class TvHorizontalListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ViewBindingView<HorizontalRowBinding>(HorizontalRowBinding::class.java, context, attrs) {

    private val binding: HorizontalRowBinding get() = getViewBinding()

    init {
        // With both-edge alignment and a 50% offset, the focused tile stays centred except near
        // the first and last tiles, where the row ends line up with the edges.
        binding.gridView.windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
        binding.gridView.windowAlignmentOffsetPercent = 50f
        binding.gridView.setItemSpacing(resources.getDimensionPixelSize(R.dimen.margin_layout_screen))

        val listViewAdapter = TvListAdapter(listOf(ViewFactoryRegistry(context)))
        binding.gridView.adapter = listViewAdapter

        // Указываем wrap_content для auto-height
        binding.gridView.setRowHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    fun bindContent(item: TvHorizontalListItem) {
        // If the adapter were of another type, the cast gives null and the items are silently not
        // set.
        val listViewAdapter = binding.gridView.adapter as? TvListAdapter
        listViewAdapter?.setItems(item.items)

        val titleText = item.title
        // A null, empty or whitespace-only title such as "  " collapses the view to GONE.
        binding.titleText.visibility = if (titleText.isNullOrBlank().not()) View.VISIBLE else View.GONE
        binding.titleText.text = titleText

        // Восстановление фокуса на ранее выбранном элементе
        item.selectedId?.let { targetId ->
            val targetIntId = targetId.toInt()
            // Both ids are converted with toInt before comparing. With duplicate ids the first
            // match wins.
            val targetItem = item.items.firstOrNull { it.id.toInt() == targetIntId }

            // When nothing matches, the previous selection is left as it is.
            if (targetItem != null) {
                binding.gridView.setSelectedPosition(item.items.indexOf(targetItem))
            }
        }
    }

}
