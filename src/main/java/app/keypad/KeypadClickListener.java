/*
 * Maps a fixed key position to the label it sends to the keyboard's click callback when the view
 * is clicked. Each listener is bound to one position and one keyboard at construction. onClick
 * reads the keyboard's buttonClickListener on each click, so a callback set or replaced after
 * construction is still used. A click with no callback registered does nothing.
 */
package app.keypad;

import android.view.View;

import kotlin.jvm.functions.Function1;

import tv.obteza.tv.presentation.common.customview.KeyboardButtons;

// Forwards the pressed key of the on-screen keyboard to its click listener.
public final class KeypadClickListener implements View.OnClickListener {

    /**
     * This is the key's position in the layout, not its digit: index 0 sends "1", index 1 sends
     * "0", index 2 sends "back", and indexes 3 through 9 send "2" through "8".
     */
    public final int digitIndex;
    public final KeyboardButtons buttons;

    public KeypadClickListener(KeyboardButtons digitsKeyboard, int digitIndex) {
        this.digitIndex = digitIndex;
        this.buttons = digitsKeyboard;
    }

    @Override
    public final void onClick(View view) {
        Function1 function1;
        // Any index not matched by a case, such as 10 or -1, falls to the default branch and sends
        // "9".
        switch (this.digitIndex) {
            case 0:
                // The field is read again here rather than cached, and a null value means the
                // click is dropped without error.
                function1 = this.buttons.buttonClickListener;
                if (function1 != null) {
                    function1.invoke("1");
                    return;
                }
                return;
            case 1:
                function1 = this.buttons.buttonClickListener;
                if (function1 != null) {
                    function1.invoke("0");
                    return;
                }
                return;
            case 2:
                function1 = this.buttons.buttonClickListener;
                if (function1 != null) {
                    // This key sends the word "back" rather than a digit, so the callback has to
                    // accept non-numeric labels.
                    function1.invoke("back");
                    return;
                }
                return;
            case 3:
                function1 = this.buttons.buttonClickListener;
                if (function1 != null) {
                    function1.invoke("2");
                    return;
                }
                return;
            case 4:
                function1 = this.buttons.buttonClickListener;
                if (function1 != null) {
                    function1.invoke("3");
                    return;
                }
                return;
            case 5:
                function1 = this.buttons.buttonClickListener;
                if (function1 != null) {
                    function1.invoke("4");
                    return;
                }
                return;
            case 6:
                function1 = this.buttons.buttonClickListener;
                if (function1 != null) {
                    function1.invoke("5");
                    return;
                }
                return;
            case 7:
                function1 = this.buttons.buttonClickListener;
                if (function1 != null) {
                    function1.invoke("6");
                    return;
                }
                return;
            case 8:
                function1 = this.buttons.buttonClickListener;
                if (function1 != null) {
                    function1.invoke("7");
                    return;
                }
                return;
            case 9:
                function1 = this.buttons.buttonClickListener;
                if (function1 != null) {
                    function1.invoke("8");
                    return;
                }
                return;
            default:
                function1 = this.buttons.buttonClickListener;
                if (function1 != null) {
                    function1.invoke("9");
                    return;
                }
                return;
        }
    }
}
