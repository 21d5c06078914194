/*
 * Ten card brands that a CardInfo can name.
 */
package app.parcel;

public enum CardBrand {
    AmEx,
    Discover,
    JCB,
    MasterCard,
    Visa,
    MIR,
    UnionPay,
    UzCard,
    Maestro,
    VisaElectron,
}
