/*
 * Reacts to RecyclerView scrolling in one of three modes, reusing four untyped fields for
 * different objects in each mode. Modes 0 and 1 page endlessly: near the end of the adapter they
 * set a loading flag and request more items, through a callback in mode 0 or a coroutine in mode
 * 1. Mode 2 drives a paged date picker. There, each scroll recomputes the visible page, stores it
 * on the picker and writes its formatted label into a button.
 */
package app.ui

import android.icu.text.DateFormat
import android.icu.text.DisplayContext
import android.os.Build
import android.text.format.DateUtils
import androidx.lifecycle.S_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.wrapper.TypedHolder
import app.jobs.CoroutineUtils
import app.recycler.OnScrollListener
import app.recycler.ScrollAdapter
import app.tv.billing.LoadMoreCoroutine
import app.tv.billing.TvPurchaseFragment
import app.tv.list.ScopeAccumulator
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.j
import com.google.android.material.datepicker.n_2
import com.google.android.material.datepicker.r_2
import com.google.android.material.datepicker.v_2
import com.google.android.material.datepicker.w_2
import java.util.Date
import java.util.Locale

class DatePickerScrollListener : OnScrollListener {
    /**
     * 0 and 1 select the paging branches. Any other value runs the date-picker branch of
     * onScrolled, but only 2 announces in onScrollStateChanged.
     */
    val scrollMode: Int
    val calendarHolder: Any
    val viewHolder: Any
    val state: Any

    /**
     * Paging constructor: calendarHolder supplies the visible children and viewHolder the adapter
     * whose itemCount is checked. state is a ScopeAccumulator in mode 0 or a TvPurchaseFragment in
     * mode 1.
     */
    constructor(calendarHolder: TypedHolder, viewHolder: ScrollAdapter, state: Any, mode: Int) {
        this.scrollMode = mode
        this.calendarHolder = calendarHolder
        this.viewHolder = viewHolder
        this.state = state
    }

    /**
     * Date-picker constructor, always mode 2: state is the picker, calendarHolder the adapter
     * holding the start value, and viewHolder the button showing the label.
     */
    constructor(calendar: j, pagerAdapter: r_2, dateButton: MaterialButton) {
        this.scrollMode = 2
        this.state = calendar
        this.calendarHolder = pagerAdapter
        this.viewHolder = dateButton
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (scrollMode) {
            0, 1 -> {}
            2 -> {
                // 0 is RecyclerView's idle state, so the button text is read aloud once per
                // settled scroll rather than on every frame.
                if (newState == 0) {
                    recyclerView.announceForAccessibility((viewHolder as MaterialButton).text)
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val calendar: Int
        when (scrollMode) {
            0 -> {
                val glowHolder = calendarHolder as TypedHolder
                val scrollAdapter = glowHolder.payload as ScrollAdapter
                // The (childCount - 1, -1) range starts at the last child and (0, childCount) at
                // the first. A missing view or owner leaves the position at -1.
                val lastVisibleView = glowHolder.findOverlappingChild(scrollAdapter.childCount - 1, -1)
                val lastVisibleHolder = if (lastVisibleView == null) null else RecyclerView.L(lastVisibleView)
                val lastVisiblePos = lastVisibleHolder?.ownerRecyclerView?.I(lastVisibleHolder) ?: -1
                val firstVisibleView = glowHolder.findOverlappingChild(0, scrollAdapter.childCount)
                val firstVisibleHolder = if (firstVisibleView == null) null else RecyclerView.L(firstVisibleView)
                val firstVisiblePos = firstVisibleHolder?.ownerRecyclerView?.I(firstVisibleHolder) ?: -1
                // Example: with itemCount 60 and the last visible position at 45, the gap is 15,
                // which is under 19, so paging is considered. At position 40 the gap is 20 and
                // nothing happens.
                val scrollAdapter2 = viewHolder as ScrollAdapter
                // Request the next page once fewer than 19 items remain past the last visible one
                if (scrollAdapter2.itemCount > 0 && scrollAdapter2.itemCount - lastVisiblePos < 19
                    ) {
                    val accumulator = state as ScopeAccumulator
                    // firstVisiblePos > 0 keeps an unscrolled list from paging. isLoading is set
                    // before the callback, so later scroll events skip the request while the flag
                    // stays set.
                    if (!accumulator.isLoading && !accumulator.isLastPage && firstVisiblePos > 0) {
                        accumulator.isLoading = true
                        (accumulator.onLoadMore as (Any?) -> Any?).invoke(null)
                    }
                }
            }
            1 -> {
                val glowHolder = calendarHolder as TypedHolder
                val scrollAdapter = glowHolder.payload as ScrollAdapter
                val lastVisibleView = glowHolder.findOverlappingChild(scrollAdapter.childCount - 1, -1)
                val lastVisibleHolder = if (lastVisibleView == null) null else RecyclerView.L(lastVisibleView)
                val lastVisiblePos = lastVisibleHolder?.ownerRecyclerView?.I(lastVisibleHolder) ?: -1
                val firstVisibleView = glowHolder.findOverlappingChild(0, scrollAdapter.childCount)
                val firstVisibleHolder = if (firstVisibleView == null) null else RecyclerView.L(firstVisibleView)
                val firstVisiblePos = firstVisibleHolder?.ownerRecyclerView?.I(firstVisibleHolder) ?: -1
                val scrollAdapter2 = viewHolder as ScrollAdapter
                val itemCount = scrollAdapter2.itemCount
                val fragment = state as TvPurchaseFragment
                if (itemCount > 0 && scrollAdapter2.itemCount - lastVisiblePos < 19 &&
                    !fragment.isLoading && !fragment.isLastPage && firstVisiblePos > 0
                ) {
                    fragment.isLoading = true
                    val viewModel = fragment.obtainViewModel()
                    // Same threshold and guards as mode 0, but loading is a LoadMoreCoroutine for
                    // the fragment's view model, launched through CoroutineUtils after isLoading
                    // is set.
                    CoroutineUtils.launch(S_2.i(viewModel), null, null, LoadMoreCoroutine(viewModel, null), 3)
                }
            }
            else -> {
                val datePicker = state as j
                // With negative dx, the position comes from a search of the layout manager's
                // children starting at index 0, falling back to -1. Other directions use d1()
                // instead.
                if (dx < 0) {
                    val layoutManager = datePicker.h.layoutManager as LinearLayoutManager
                    val firstVisibleView2 = layoutManager.f1(0, layoutManager.x(), false)
                    val firstVisiblePos2 = firstVisibleView2?.let { ScrollAdapter.getPosition(it) }
                    calendar = firstVisiblePos2 ?: -1
                } else {
                    calendar = (datePicker.h.layoutManager as LinearLayoutManager).d1()
                }
                val pagerAdapter = calendarHolder as r_2
                val firstVisiblePosition = calendar
                // The position is added as an offset to a copy of the adapter's start value, so
                // position 3 lands three steps past position 0. The result is stored on the
                // picker.
                val calendar3 = w_2.a(pagerAdapter.d.a.a)
                calendar3.add(2, firstVisiblePosition)
                datePicker.d = n_2(calendar3)
                val tempStartYearInMillis = w_2.a(pagerAdapter.d.a.a)
                tempStartYearInMillis.add(2, firstVisiblePosition)
                // A second copy gets the same offset with field 5 set to 1, and its milliseconds
                // become the instant of the label.
                tempStartYearInMillis.set(5, 1)
                val firstDayOfMonth = w_2.a(tempStartYearInMillis)
                firstDayOfMonth.get(2)
                firstDayOfMonth.get(1)
                firstDayOfMonth.getMaximum(7)
                firstDayOfMonth.getActualMaximum(5)
                firstDayOfMonth.getTimeInMillis()
                val startOfMonth = firstDayOfMonth.getTimeInMillis()
                // android.icu formatting needs API 24. There, the yMMMM skeleton gives the year
                // and full month name, capitalized for standalone use. Older versions fall back to
                // DateUtils flags.
                val v: String = if (Build.VERSION.SDK_INT >= 24) {
                    var locale = Locale.getDefault()
                    w_2.a
                    val sdf = DateFormat.getInstanceForSkeleton("yMMMM", locale)
                    val timezoneId = v_2.l()
                    sdf.setTimeZone(timezoneId)
                    sdf.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE)
                    sdf.format(Date(startOfMonth))
                } else {
                    DateUtils.formatDateTime(null, startOfMonth, 8228)
                }
                (viewHolder as MaterialButton).text = v
            }
        }
    }
}
