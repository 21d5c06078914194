/*
 * Two kinds of card token: PanOnly and CloudToken.
 */
package app.parcel;

public enum TokenType {
    PanOnly,
    CloudToken,
}
