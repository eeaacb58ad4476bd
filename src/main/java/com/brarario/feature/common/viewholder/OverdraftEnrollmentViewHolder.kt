/*
 * Binds one overdraft enrollment row: shows the account name, sets accept and decline as opposites
 * from one flag, then attaches the caller's radio group listener.
 */
package com.brarario.feature.common.viewholder

import android.widget.RadioGroup

import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.profile.databinding.OverdraftEnrollmentItemBinding

class OverdraftEnrollmentViewHolder(val binding: OverdraftEnrollmentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(accountName: String, isAccepted: Boolean, listener: RadioGroup.OnCheckedChangeListener) {
        binding.accountName.text = accountName
        binding.radioButtonAccept.setChecked(isAccepted)
        binding.radioButtonDecline.setChecked(!isAccepted)
        binding.radioGroup.onCheckChangedListener = listener
    }
}
