package com.dalvenia.mobilebanking.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * The bank's currency format: US dollars with two decimals and a leading minus for negative amounts
 * (-$1,234.50, not ($1,234.50)).
 */
public class CurrencyFormatter {

    public static NumberFormat getFTCurrencyInstance() {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        if (format instanceof DecimalFormat) {
            DecimalFormat decimal = (DecimalFormat) format;
            decimal.setNegativePrefix("-" + decimal.getPositivePrefix());
            decimal.setNegativeSuffix("");
        }
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format;
    }
}
