package com.example.administrator.yuanmeng.util;

/**
 * Input checks: e-mail address format and bank card number.
 */
public class Utils {

    public static boolean isEmail(String email) {
        return email.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }

    /**
     * A card number is 16 to 19 digits whose last digit is the Luhn check digit of the others.
     */
    public static boolean checkBankCard(String card) {
        // Length and digits are checked first, so the loop only sees 16 to 19 ASCII digits.
        if (!card.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            // Every second digit from the right is doubled, and 9 is taken off results above 9: 7
            // gives 14, then 5.
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
