package tvmenu

import android.content.Context
import android.content.res.ColorStateList
import app.content3.A_2
import kotlinx.coroutines.launch
import tvpackage.ClickDispatcher
import s1.f_2
import ui.base.ViewBindingView
import ui.binding2.ImageCardBinding
import kotlin.jvm.internal.Ref

internal class TvMenuItemView(context: Context, c: Class<*>) : ViewBindingView<ImageCardBinding>(context, c), z8.b_2 {
    private var generatedComponent: x8.f_2? = null

    lateinit var itemSelectedFlow: A_2
    lateinit var itemClickedFlow: A_2

    private var selected = false


    override fun c(): Any {
        // Created on first call and reused afterwards.
        if (generatedComponent == null) {
            generatedComponent = x8.f_2(this)
        }
        return generatedComponent!!.c()
    }

    fun bind(item: TvMenuItem) {
        binding.titleText.setText(item.titleRes)
        binding.icon.setImageResource(item.iconRes)

        // l1 is shown while focused and l2 otherwise.
        val l1 = c1.b_2.a(getContext(), 2131099673)
        val l2 = c1.b_2.a(getContext(), 2131100580)
        val t = Ref.IntRef()
        // Starts from the current focus, so a view bound while focused is not drawn unfocused.
        t.element = if (hasFocus()) l1 else l2

        f_2.c(binding.icon, ColorStateList.valueOf(t.element))
        binding.titleText.setTextColor(t.element)

        // Replaces any earlier listener, so colours from a previous bind are not kept.
        setOnFocusChangeListener(FocusColorListener(t, l1, l2, this))

        setOnClickListener(ClickDispatcher(this, 15, item))
    }

    private val binding: ImageCardBinding
        get() = viewBinding as ImageCardBinding

    companion object {

        fun updateFocusState(t : Ref.IntRef, l1 : Int, l2 : Int, view : TvMenuItemView, hasFocus : Boolean) {
            t.element = if (!hasFocus) l2 else l1

            f_2.c(view.binding.icon, ColorStateList.valueOf(t.element))
            view.binding.titleText.setTextColor(t.element)

            // The emit runs in viewScope because the focus callback itself cannot suspend.
            view.viewScope.launch {
                view.itemSelectedFlow.a(hasFocus)
            }
        }
    }
}
