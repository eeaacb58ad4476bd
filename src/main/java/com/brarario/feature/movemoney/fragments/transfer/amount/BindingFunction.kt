/*
 * Exposes FragmentMmTransactionSettingsBinding.bind as one shared (View) -> binding function
 * object.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import android.view.View
import com.brarario.feature.movemoney.databinding.FragmentMmTransactionSettingsBinding

private object BindingFunction : (View) -> FragmentMmTransactionSettingsBinding {
    override operator fun invoke(view: View): FragmentMmTransactionSettingsBinding = FragmentMmTransactionSettingsBinding.bind(view)
}
