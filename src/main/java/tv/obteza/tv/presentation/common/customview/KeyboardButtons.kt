/*
 * An on-screen digit pad that reports each press to buttonClickListener as a string, 0 to 9 or
 * back. Taps on the eleven bound views and hardware key presses that no other view handled go
 * through the same callback, so a caller sees one stream of button strings. The unhandled-key
 * listener is added through ViewCompat in init and on attach, and removed on detach.
 */
package tv.obteza.tv.presentation.common.customview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import ui.base.ViewBindingView
import ui.binding2.InfoPanelBinding2
import java.lang.ref.WeakReference
import java.util.ArrayList
import androidx.core.view.ViewCompat
import tv.obteza.tv.R

class KeyboardButtons @JvmOverloads constructor(context: Context, set: AttributeSet?) :
    ViewBindingView<InfoPanelBinding2>(InfoPanelBinding2::class.java, context, set, 0), ViewCompat.OnUnhandledKeyEventListenerCompat {
    private val binding: InfoPanelBinding2 get() = viewBinding

    init {
        // The binding's view names do not follow the digits, for example metaThreeText sends 0.
        // The string passed is what the listener gets.
        binding.metaThreeText.setOnClickListener {
            buttonClickListener?.invoke("0")
        }

        binding.metaSevenText.setOnClickListener {
            buttonClickListener?.invoke("1")
        }

        binding.metaSixText.setOnClickListener {
            buttonClickListener?.invoke("2")
        }

        binding.metaOneText.setOnClickListener {
            buttonClickListener?.invoke("3")
        }

        binding.subtitleText.setOnClickListener {
            buttonClickListener?.invoke("4")
        }

        binding.metaFiveText.setOnClickListener {
            buttonClickListener?.invoke("5")
        }

        binding.metaFourText.setOnClickListener {
            buttonClickListener?.invoke("6")
        }

        binding.titleText.setOnClickListener {
            buttonClickListener?.invoke("7")
        }

        binding.metaTwoText.setOnClickListener {
            buttonClickListener?.invoke("8")
        }

        binding.metaEightText.setOnClickListener {
            buttonClickListener?.invoke("9")
        }

        // posterImage acts as the back button, sending the same string as KEYCODE_DEL below.
        binding.posterImage.setOnClickListener {
            buttonClickListener?.invoke("back")
        }

        ViewCompat.addOnUnhandledKeyEventListener(this, this)
    }

    /**
     * When this is null, taps and key presses are dropped without effect.
     */
    var buttonClickListener: ((String) -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ViewCompat.addOnUnhandledKeyEventListener(this, this)
    }

    override fun onDetachedFromWindow() {
        // Unregister this view as an unhandled key listener
        ViewCompat.removeOnUnhandledKeyEventListener(this, this)
        super.onDetachedFromWindow()
    }

    override fun onUnhandledKeyEvent(v: View, event: KeyEvent): Boolean {
        // Only ACTION_DOWN is handled. The matching ACTION_UP returns false and is left for other
        // handlers.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        when (event.keyCode) {
            KeyEvent.KEYCODE_0 -> {
                buttonClickListener?.invoke("0")
            }

            KeyEvent.KEYCODE_1 -> {
                buttonClickListener?.invoke("1")
            }

            KeyEvent.KEYCODE_2 -> {
                buttonClickListener?.invoke("2")
            }

            KeyEvent.KEYCODE_3 -> {
                buttonClickListener?.invoke("3")
            }

            KeyEvent.KEYCODE_4 -> {
                buttonClickListener?.invoke("4")
            }

            KeyEvent.KEYCODE_5 -> {
                buttonClickListener?.invoke("5")
            }

            KeyEvent.KEYCODE_6 -> {
                buttonClickListener?.invoke("6")
            }

            KeyEvent.KEYCODE_7 -> {
                buttonClickListener?.invoke("7")
            }

            KeyEvent.KEYCODE_8 -> {
                buttonClickListener?.invoke("8")
            }

            KeyEvent.KEYCODE_9 -> {
                buttonClickListener?.invoke("9")
            }

            // The delete key sends back, the same string as the posterImage tap.
            KeyEvent.KEYCODE_DEL -> {
                buttonClickListener?.invoke("back")
            }

            else -> return false
        }
        // Reached only for the eleven mapped keys. It returns true even when buttonClickListener
        // is null, so those keys are consumed either way.
        return true
    }
}
