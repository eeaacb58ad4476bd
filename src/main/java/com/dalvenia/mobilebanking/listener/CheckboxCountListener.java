/*
 * Callback that receives the new number of checked boxes when it changes.
 */
package com.dalvenia.mobilebanking.listener;

public interface CheckboxCountListener {
    void onCheckCountChanged(int checkCount);
}
