// Stands in for the payment SDK's card helper (ru.quasavia.sdk.card.Card): the cryptogram a new card is paid with.
package ru.quasavia.sdk.card;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class Card {

    private Card() {
    }

    /**
     * The card as the payment API takes it, or null when the number fails the Luhn check, the
     * date is not MMYY or the CVV is not 3-4 digits. The stand-in's token names the key, the first
     * six and last four digits and the date only; the CVV and the middle digits stay out.
     */
    public static String cardCryptogram(String number, String date, String cvv, String publicId) {
        String digits = number.replaceAll("\\D", "");
        String expiry = date.replaceAll("\\D", "");
        if (digits.length() < 12 || !luhn(digits) || !expiry.matches("(0[1-9]|1[0-2])\\d\\d") || !cvv.matches("\\d{3,4}")) {
            return null;
        }
        String token = publicId + ";" + digits.substring(0, 6) + ";" + digits.substring(digits.length() - 4) + ";" + expiry;
        return Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8));
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
