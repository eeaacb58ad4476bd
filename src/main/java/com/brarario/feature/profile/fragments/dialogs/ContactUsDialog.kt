/*
 * Shows a bottom sheet from the bottom_sheet layout whose close button dismisses it; newInstance
 * attaches the caller's Bundle as the fragment arguments.
 */
package com.brarario.feature.profile.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.brarario.feature.profile.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ContactUsDialog : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.bottom_sheet, container, false)
        view.findViewById<ImageView>(R.id.close_button).setOnClickListener {
            // Dismisses even if the fragment's state has already been saved, so a tap that arrives
            // after onSaveInstanceState does not throw.
            this.dismissAllowingStateLoss()
        }

        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = ContactUsDialog().apply {
            arguments = bundle
        }

    }
}
