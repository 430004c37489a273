package com.yf.module_basetool.utils;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * Small text helpers shared by the screens.
 */
public class DataTool {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * A money amount with thousands separators and two decimals; "0.00" for what is no number.
     */
    public static String currencyFormat(String amount) {
        try {
            return new DecimalFormat("#,##0.00").format(Double.parseDouble(amount));
        } catch (NumberFormatException | NullPointerException e) {
            return "0.00";
        }
    }

    /**
     * A rate with the given number of decimals and its unit, e.g. "0.6" as "0.60%".
     */
    public static String rateXpoint(String rate, int point, String unit) {
        double value = isEmpty(rate) ? 0 : Double.parseDouble(rate);
        return String.format(java.util.Locale.US, "%." + point + "f", value) + unit;
    }

    /**
     * An ID number with all but its first three and last four characters hidden.
     */
    public static String formatIDCardNo(String idCard) {
        if (idCard == null || idCard.length() < 8) {
            return idCard;
        }
        StringBuilder masked = new StringBuilder(idCard.substring(0, 3));
        for (int i = 3; i < idCard.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(idCard.substring(idCard.length() - 4)).toString();
    }

    /**
     * The date written back in the pattern, or "" when the text is no real date of it.
     */
    public static String dateFormat(String text, String pattern) {
        Date date = TimeUtil.string2Date(text, pattern);
        return date == null ? "" : TimeUtil.date2String(date, pattern);
    }
}
