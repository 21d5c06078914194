/*
 * Currencies in alphabetical code order, each carrying a numericCode equal to its ordinal plus
 * one: AED is 1 and ZAR is 27.
 */
package app.parcel;

public enum Currency2 {
    AED(1),
    AMD(2),
    AUD(3),
    AZN(4),
    BGN(5),
    BRL(6),
    BYN(7),
    CAD(8),
    CHF(9),
    CNY(10),
    CZK(11),
    EUR(12),
    GBP(13),
    GEL(14),
    HKD(15),
    INR(16),
    KGS(17),
    KZT(18),
    PLN(19),
    RON(20),
    RUB(21),
    SEK(22),
    TRY(23),
    UAH(24),
    USD(25),
    UZS(26),
    ZAR(27);

    public final int numericCode;

    Currency2(int numericCode) {
        this.numericCode = numericCode;
    }
}
