/*
 * A LinearLayout that inflates an account-summary layout and adds it as a child. Callers then fill
 * its title, account name, number, balance and subtitle texts through setupValues.
 */
package com.brarario.feature.movemoney.fragments.transfer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dalvenia.mobilebanking.ftbcore.extensions.speakablePhoneNumber
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.ItemViewMmAmountAccountButtonBinding

class TransferAmountAccountButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun removeCardElevation(){
        binding.accountDetailHeaderCard.cardElevation = 0F
    }

    /**
     * This is declared above the init block because Kotlin runs property initializers and init
     * blocks in source order; if it were moved below, init would read binding before it is set.
     * The layout is inflated without a parent, so its root is attached by addView instead.
     */
    var binding : ItemViewMmAmountAccountButtonBinding = ItemViewMmAmountAccountButtonBinding.inflate(
        LayoutInflater.from(context)
    )

    init {
        addView(binding.root)
    }

    fun setupValues(
        title: String,
        accountName: String,
        accountNumber: String,
        accountBalance: String,
        subtitle: String
    ) {
        val cdAccountEndingIn = binding.root.context.getString(R.string.cd_account_ending_in)
        binding.textTitle.setText(title)
        binding.textAccountName.setText(accountName)
        binding.textAccountNumber.setText(accountNumber)
        binding.textAccountNumber.contentDescription = accountNumber.speakablePhoneNumber(cdAccountEndingIn)
        binding.textAccountBalance.setText(accountBalance)
        binding.textAccountSubtitle.setText(subtitle)
    }

}
