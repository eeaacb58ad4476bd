/*
 * Shows a disclosures document, passed in as a navigation argument, as HTML in a bottom sheet
 * dialog. The sheet is sized to the full screen width and the full coordinator height. Setup waits
 * for the first global layout pass, because only then do the sheet's parent container and
 * coordinator have real sizes. The listener then resizes the sheet, registers the state callback,
 * and binds the title, close icon and web view. The callback dismisses the dialog when the sheet
 * reaches the hidden state, and the close icon dismisses it directly.
 */
package com.brarario.feature.accountopen.ui.fragments

import viewbinding.viewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.navArgs
import com.brarario.feature.accountopen.R
import com.brarario.feature.accountopen.databinding.FragmentProductDisclosuresBottomSheetBinding
import com.brarario.feature.accountopen.extensions.android.screenWidth
import com.brarario.feature.accountopen.extensions.general.dynamicText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ProductDisclosuresBottomSheetFragment : BottomSheetDialogFragment() {
  private val args: ProductDisclosuresBottomSheetFragmentArgs by navArgs()

  private val binding by viewBinding(FragmentProductDisclosuresBottomSheetBinding::bind)

  // Bottom sheet dialog theme style resource
  override fun getTheme(): Int {
    return R.style.style_7f14013e
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_product_disclosures_bottom_sheet, container, false)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          // Runs once: the listener removes itself first, so later layout passes, including the
          // one caused by the new layout params, do not repeat the setup.
          view.viewTreeObserver.removeOnGlobalLayoutListener(this)
          // The inflated view sits inside the sheet container, whose parent is the
          // CoordinatorLayout; these casts throw if the hierarchy differs.
          val parentView = view.parent as View
          val params = parentView.layoutParams as CoordinatorLayout.LayoutParams
          val behavior = params.behavior
          if (behavior != null && (behavior is BottomSheetBehavior<*>)) {
            behavior.addBottomSheetCallback(bottomSheetBehaviorCallback)
            // With hiding disabled, the sheet cannot be dragged down into the hidden state.
            behavior.isHideable = false
          }
          val coordinatorLayout = parentView.parent as View
          val coordinatorHeight = coordinatorLayout.height
        
          // Force that the bottom sheet expanded fills the screen
          val screenWidth = requireActivity().screenWidth
          params.height = coordinatorHeight
          params.width = screenWidth
          parentView.layoutParams = params
          val bottomSheetBehavior = BottomSheetBehavior.from(parentView)
          val widthMeasureSpec = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY)
          val heightMeasureSpec = MeasureSpec.makeMeasureSpec(coordinatorHeight, MeasureSpec.EXACTLY)
          view.measure(widthMeasureSpec, heightMeasureSpec)
          // A peek height equal to the coordinator height makes the collapsed state show the whole
          // sheet too. For example, an 1800 px coordinator gives a sheet 1800 px tall in both
          // states.
          bottomSheetBehavior.peekHeight = coordinatorHeight
        
          binding.title.dynamicText().text = getString(R.string.notices_disclosures)
        
          binding.rightIcon.setOnClickListener {
            dismiss()
          }
          
          // Renders the argument as HTML text with UTF-8 encoding.
          binding.webView.loadData(args.disclosures, "text/html; charset=utf-8", "UTF-8")
        }
      })
  }

  // BottomSheetBehavior basic configuration
  private val bottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
      object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(
          bottomSheet: View,
          newState: Int
        ) {
          when (newState) {
            // Only the hidden state triggers an action; every other state change is ignored.
            BottomSheetBehavior.STATE_HIDDEN -> dismiss()
          }
        }

        override fun onSlide(
          bottomSheet: View,
          slideOffset: Float
        ) {
        }
      }
}
