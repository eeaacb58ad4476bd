/*
 * Shows disclosure HTML in a bottom sheet that fills its container's height and the usable window
 * width. All view setup waits for the first global layout, because the container's size is known
 * only then. It registers a state callback that dismisses the sheet once it is hidden. It sets the
 * sheet's size and peek height, then fills the title, the close button and the WebView from the
 * navigation argument.
 */
package com.brarario.feature.dashboard.ui.cre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.TextViewCompat
import androidx.navigation.fragment.navArgs
import viewbinding.viewBinding
import window.WindowUtils
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.databinding.FragmentOfferDisclosuresBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OfferDisclosuresBottomSheetFragment: BottomSheetDialogFragment() {

  val binding by viewBinding(FragmentOfferDisclosuresBottomSheetBinding::bind)
  val args by navArgs<OfferDisclosuresBottomSheetFragmentArgs>()

  /**
   * Dismisses the dialog once the sheet reaches STATE_HIDDEN; slide progress is ignored.
   */
  private val bottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
    object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
          dismiss()
        }
      }

      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        //do nothing
      }
    }

  override fun getTheme() = R.style.BottomSheetDialogTheme

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_offer_disclosures_bottom_sheet, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // The listener is removed first so it runs only once; reassigning layoutParams below
        // causes another layout pass, which would otherwise reapply this setup.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        //configure the view
        val parent = view.parent as View
        // Assumes the sheet's parent sits in a CoordinatorLayout; any other parent makes this cast
        // throw.
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
          behavior.addBottomSheetCallback(bottomSheetBehaviorCallback)
          // Turning hiding off means the sheet cannot be swiped away; the close icon stays
          // available as an exit.
          behavior.isHideable = false
        }
        // The height comes from the container around the sheet, which is already measured at this
        // point.
        val parentHeight = (parent.parent as View).height
        val screenWidth = WindowUtils.getUsableWidth(requireActivity())
        val screenHeight = parentHeight
        params.height = screenHeight
        params.width = screenWidth
        parent.layoutParams = params
        //end


        val customBottomsheetBehavior = BottomSheetBehavior.from(parent)
        // Measuring with EXACTLY specs forces the content to the same size just given to the
        // sheet.
        view.measure(
          View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY)
        )

        // A peek height equal to the full height means even the collapsed state shows the whole
        // sheet.
        customBottomsheetBehavior.peekHeight = parentHeight

        binding.title.let {
          TextViewCompat.setAutoSizeTextTypeWithDefaults(it, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
          it.text = getString(R.string.notices_disclosures)
        }

        binding.rightIcon.setOnClickListener {
          dismiss()
        }

        // The argument string is treated as UTF-8 HTML, so its markup is rendered instead of shown
        // as text.
        binding.webView.loadData(args.disclosures,"text/html; charset=utf-8", "UTF-8")
      }
    })
  }

}
