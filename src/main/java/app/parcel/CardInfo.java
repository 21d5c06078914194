/*
 * Card description that keeps a display label, a brand and a token string.
 */
package app.parcel;

import java.util.ArrayList;

public final class CardInfo {
    public final CardBrand brand;
    public final String label;
    public final String token;

    public CardInfo(String label, ArrayList numbers, CardBrand brand, String token) {
        this.label = label;
        this.brand = brand;
        this.token = token;
    }
}
