// Stand-in for the CloudPayments Android SDK (ru.cloudpayments.sdk, not served by the registries here): the card
// cryptogram that the checkout sends with a card payment. No CloudPayments key or host is had here, so nothing is
// encrypted and no payment can go through: a valid card gives a cryptogram naming the stand-in, the card's first six
// and last four digits, its expiry and the merchant's public id (no full number, no CVV), which no payment accepts.
package ru.cloudpayments.sdk.card;

public final class Card {
    private Card() {
    }

    /** Null when the number fails the Luhn check or the expiry is not MMYY with a month 01-12. */
    public static String cardCryptogram(String cardNumber, String cardExp, String cardCvv, String publicId) {
        String number = cardNumber.replaceAll("\\s", "");
        String exp = cardExp.replace("/", "");
        if (!isValidNumber(number) || !exp.matches("(0[1-9]|1[0-2])\\d\\d") || cardCvv.isEmpty()) {
            return null;
        }
        return "stand-in:" + number.substring(0, 6) + ":" + number.substring(number.length() - 4) + ":" + exp + ":"
                + publicId;
    }

    private static boolean isValidNumber(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
