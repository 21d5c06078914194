/*
 * Payment method shown with a Drawable icon. It carries a needTinting flag alongside the icon for
 * whatever draws it.
 */
package app.parcel;

import android.graphics.drawable.Drawable;

public final class DrawablePaymentMethod extends PaymentMethod {
    public final Drawable icon;
    public final boolean needTinting;

    public DrawablePaymentMethod(String methodId, String title, Drawable icon, boolean needTinting) {
        super(methodId, title);
        this.icon = icon;
        this.needTinting = needTinting;
    }
}
