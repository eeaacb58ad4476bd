/*
 * Shows the annual_income_bottom_sheet layout as a bottom sheet dialog. The only behaviour it adds
 * is a close button that dismisses the sheet, and instances are built through newInstance with a
 * bundle the caller supplies.
 */
package com.brarario.feature.profile.fragments.income

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.brarario.feature.profile.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AnnualIncomeBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.annual_income_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.close_button).setOnClickListener {
            // Dismisses the sheet even if the host has already saved its state, where a plain
            // dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): AnnualIncomeBottomSheetFragment {
            return AnnualIncomeBottomSheetFragment().apply {
                // The bundle becomes the fragment's arguments, so it is kept if the system
                // recreates the sheet.
                this.arguments = bundle
            }
        }
    }

}
