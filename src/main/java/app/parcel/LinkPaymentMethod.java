/*
 * Payment method whose logo and icon are given as URIs instead of drawables. Name and description
 * go to the PaymentMethod base.
 */
package app.parcel;

import android.net.Uri;

public final class LinkPaymentMethod extends PaymentMethod {
    public final Uri logoUri;
    public final Uri iconUri;

    public LinkPaymentMethod(String name, String description, Uri logoUri, Uri iconUri) {
        super(name, description);
        this.logoUri = logoUri;
        this.iconUri = iconUri;
    }
}
