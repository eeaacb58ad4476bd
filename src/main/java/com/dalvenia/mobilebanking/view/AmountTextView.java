/*
 * A TextView for a currency amount typed keypad-style: each new digit is appended on the right and
 * the decimal point is then put back two digits from the end. Every edit strips the text to raw
 * digits, rebuilds a decimal string and hands it to updateAmountFromString, which formats it with
 * the shared currency formatter or leaves the text empty for zero so the "$0.00" hint shows.
 * numberAmount and decimalStringWithoutSymbols read the value back by dropping everything except
 * digits and the point.
 */
package com.dalvenia.mobilebanking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalvenia.mobilebanking.util.CurrencyFormatter;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class AmountTextView extends TextView {

    private NumberFormat currencyFormat;

    /**
     * Each pattern is a negated class, so removing its matches keeps only digits, optionally with
     * the point or minus.
     */
    static String DIGITS_ONLY = "[^0-9]";
    static String DIGITS_WITH_DECIMAL = "[^0-9.]";
    static String DIGITS_WITH_DECIMAL_SIGN = "[^0-9.-]";

    public AmountTextView(Context context) {
        super(context);

        initialSetup();
    }

    public AmountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialSetup();
    }

    public AmountTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialSetup();
    }

    /**
     * Digits 1, 2, 3 leave the raw digits "123", which reevaluateDecimalPoint turns into "1.23".
     */
    public void appendDigit(String digit) {
        String strippedAmount = amountWithoutSymbols();

        strippedAmount += digit;

        setText(strippedAmount);

        reevaluateDecimalPoint();
    }

    public void backspace() {
        if (text().equals("")) {
            return;
        }

        // Keeps the point, so removing the last character drops the final digit; e.g. "1.23"
        // becomes "1.2", whose digits "12" are re-placed as "0.12".
        String strippedAmount = decimalStringWithoutSymbols();

        strippedAmount = strippedAmount.substring(0, strippedAmount.length() - 1);

        // Backspacing from 0.01 leaves "0.0", which clears the field rather than showing zero.
        if (strippedAmount.equals("0.0")) {
            clear();
        } else {
            setText(strippedAmount);
            reevaluateDecimalPoint();
        }
    }

    public void clear() {
        setText("");
    }

    public String decimalStringWithoutSymbols() {
        String formattedString = regexBoilerplateHelper(DIGITS_WITH_DECIMAL, text());

        // Text with no digits reads back as "0.00".
        if (formattedString.equals("")) {
            formattedString = "0.00";
        }

        return formattedString;
    }

    public BigDecimal numberAmount() {
        BigDecimal decimal;

        // Empty text counts as zero with two decimal places.
        if (text().equals("")) {
            decimal = new BigDecimal("0.00");
        } else {
            String formattedString = regexBoilerplateHelper(DIGITS_WITH_DECIMAL, text());
            decimal = new BigDecimal(formattedString);
        }

        return decimal;
    }

    public void updateAmountFromNumberWithSign(BigDecimal number, boolean sign) {
        if (number == null || number.compareTo(BigDecimal.ZERO) == 0) {
            updateAmountFromString("");
        } else {
            // The formatted text goes back through the string path, which strips symbols again, so
            // any minus sign from the number is lost there.
            String formatted = currencyFormat.format(number);

            updateAmountFromStringWithSign(formatted, sign);
        }
    }

    public void updateAmountFromStringWithSign(String amountString, boolean sign) {
        String strippedAmount = regexBoilerplateHelper(DIGITS_WITH_DECIMAL, amountString);

        String updatedString;

        if (strippedAmount.length() > 0) {
            BigDecimal amountNumber = new BigDecimal(strippedAmount);

            if (amountNumber == null || amountNumber.compareTo(BigDecimal.ZERO) == 0) {
                setText("");
            } else {
                updatedString = currencyFormat.format(amountNumber);

                // A plus sign is prefixed and a trailing space appended only for a nonzero amount.
                if ( sign ) {
                    updatedString = "+" + updatedString;
                }

                setText(updatedString + " ");
            }
        } else {
            setText("");
        }

        updateDisplay();
    }

    public void updateAmountFromNumber(BigDecimal number) {
        if (number == null || number.compareTo(BigDecimal.ZERO) == 0) {
            updateAmountFromString("");
        } else {
            String formatted = currencyFormat.format(number);

            updateAmountFromString(formatted);
        }
    }

    public void updateAmountFromString(String amountString) {
        // Formatted input such as "$1,234.50" strips to "1234.50" before parsing.
        String strippedAmount = regexBoilerplateHelper(DIGITS_WITH_DECIMAL, amountString);

        String updatedString;

        if (strippedAmount.length() > 0) {
            BigDecimal amountNumber = new BigDecimal(strippedAmount);

            if (amountNumber == null || amountNumber.compareTo(BigDecimal.ZERO) == 0) {
                setText("");
            } else {
                updatedString = currencyFormat.format(amountNumber);

                setText(updatedString);
            }
        } else {
            setText("");
        }

        updateDisplay();
    }

    //****************************************************************
    // Private
    //****************************************************************

    private String text() {
        return getText().toString();
    }

    private void initialSetup() {
        currencyFormat = CurrencyFormatter.getFTCurrencyInstance();

        setText("");
        updateDisplay();
    }

    private void reevaluateDecimalPoint() {
        String strippedAmount = amountWithoutSymbols();

        // Pads to at least three digits so one integer digit always stays before the point; "5"
        // becomes "005" and then "0.05".
        while (strippedAmount.length() < 3) {
            strippedAmount = "0" + strippedAmount;
        }

        String firstPart = strippedAmount.substring(0, strippedAmount.length() - 2);
        String secondPart = strippedAmount.substring(strippedAmount.length() - 2);

        strippedAmount = firstPart + "." + secondPart;

        updateAmountFromString(strippedAmount);
    }

    private String amountWithoutSymbols() {
        return regexBoilerplateHelper(DIGITS_ONLY, text());
    }

    private void updateDisplay() {
        // The hint is shown whenever the text is empty.
        setHint("$0.00");

        if (!text().equals("")) {
            // Removes every minus sign, so only the magnitude is displayed.
            String strippedAmount = text().replaceAll("-", "");

            setText(strippedAmount);
        }
    }

    private String regexBoilerplateHelper(String expression, String originalString) {
        return originalString.replaceAll(expression, "");
    }

}
