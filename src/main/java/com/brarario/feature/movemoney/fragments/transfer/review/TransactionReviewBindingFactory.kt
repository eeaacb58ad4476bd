/*
 * Function object that binds an already inflated view to FragmentMmTransactionReviewEditsBinding,
 * for any caller that expects a (View) -> binding factory.
 */
package com.brarario.feature.movemoney.fragments.transfer.review

import android.view.View
import com.brarario.feature.movemoney.databinding.FragmentMmTransactionReviewEditsBinding

internal object TransactionReviewBindingFactory : (View) -> FragmentMmTransactionReviewEditsBinding {
    override fun invoke(view: View): FragmentMmTransactionReviewEditsBinding =
        FragmentMmTransactionReviewEditsBinding.bind(view)
}
