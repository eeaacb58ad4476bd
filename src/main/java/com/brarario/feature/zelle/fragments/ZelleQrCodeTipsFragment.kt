/*
 * Shows the Zelle QR code tips and records in app-private shared preferences that they have been
 * seen. It offers two exits: the view-QR button opens preferences, and skip returns to the
 * previous screen.
 */
package com.brarario.feature.zelle.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.databinding.FragmentZelleQrCodeTipsBinding
import com.brarario.feature.zelle.extensions.setHasShownQrCodeTips
import viewbinding.viewBinding

class ZelleQrCodeTipsFragment : BaseFragment(R.layout.fragment_zelle_qr_code_tips) {

  override var titleResource: Int? = R.string.zelle_tips

  private val binding by viewBinding(FragmentZelleQrCodeTipsBinding::bind)

  /**
   * The flag is written each time the screen resumes, so it is set once the tips are visible and
   * again after coming back to them. The preferences file is named after the app's package name.
   */
  override fun onResume() {
    super.onResume()
    // Remember that the QR code tips have been shown
    requireContext().getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE).setHasShownQrCodeTips()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.newUserTipsViewQRButton.setOnClickListener {
      navigateToDirections(ZelleQrCodeTipsFragmentDirections.mmzZelleQrCodeTipsFragmentToPreferences())
    }

    binding.userTipsSkipForNow.setOnClickListener {
      // Skip only pops this fragment off the back stack, and onResume has already recorded the
      // tips as shown.
      findNavController().popBackStack()
    }
  }
}
