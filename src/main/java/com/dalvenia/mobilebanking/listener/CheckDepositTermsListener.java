/*
 * Callbacks to show the check-deposit terms or report that they were declined.
 */
package com.dalvenia.mobilebanking.listener;

public interface CheckDepositTermsListener {
    void checkDepositTemsDeclined();
    void showCheckDepositTerms();
}
