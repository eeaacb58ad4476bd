/*
 * Builds a bottom sheet dialog from the FTDSBottomSheetOptions that newInstance stores in its
 * arguments. onViewCreated uses those options to show or hide each header icon and the title,
 * inflate an optional content layout, and drop the header when hasHeaderContent() is false. When
 * isFullscreen is set, it resizes the sheet container after one layout pass. Icon clicks, content
 * loading, cancel and dismiss all go through getListener. In fullscreen mode StateCallback
 * dismisses the dialog when the sheet reaches the hidden state.
 */
package sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brarario.domain.theme.R
import com.brarario.domain.theme.databinding.FtdsBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import models.sheet.FTDSBottomSheetOptions
import window.WindowUtils
import viewbinding.viewBinding

class FTDSBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Binds to the ftds_bottom_sheet view that onCreateView inflates, so binding reads in
     * onViewCreated depend on that layout.
     */
    val binding by viewBinding(FtdsBottomSheetBinding::bind)

    /**
     * Read lazily under the same key that newInstance writes. If it is null, onViewCreated skips
     * all header, content and fullscreen setup.
     */
    private val options: FTDSBottomSheetOptions? by lazy {
        arguments?.getParcelable<FTDSBottomSheetOptions>("FTDS_OPTIONS_KEY")
    }

    /**
     * A single instance, registered with the behavior only in fullscreen mode.
     */
    private val stateCallback = StateCallback()

    /** Told about the sheet's icons, content and closing; before the host and parent fragments. */
    var listener: FTDSBottomSheetListener? = null

    /**
     * Set only by showFrom and held in a plain field, not in arguments.
     */
    private var hostFragment: Fragment? = null

    override fun getTheme(): Int {
        return R.style.FTDSBottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ftds_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        options?.run {
            // INVISIBLE rather than GONE keeps the icon's space in the header row.
            if (headerLeftIconDrawable == null) {
                binding.headerLeftIcon.visibility = View.INVISIBLE
            } else {
                headerLeftIconDrawable?.let {
                    binding.headerLeftIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), it))
                }
                binding.headerLeftIcon.setOnClickListener {
                    getListener()?.onLeftIconClicked(this@FTDSBottomSheetDialogFragment)
                }
                headerLeftIconContentDescription
                        ?.let { binding.headerLeftIcon.contentDescription = it }
            }
            if (headerRightIconDrawable == null) {
                binding.headerRightIcon.visibility = View.INVISIBLE
            } else {
                headerRightIconDrawable?.let {
                    binding.headerRightIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), it))
                }
                binding.headerRightIcon.setOnClickListener {
                    getListener()?.onRightIconClicked(this@FTDSBottomSheetDialogFragment)
                }
                headerRightIconContentDescription
                        ?.let { binding.headerRightIcon.contentDescription = it }
            }
            if (titleText == null) {
                binding.headerTitle.visibility = View.INVISIBLE
            } else {
                binding.headerTitle.text = titleText
                titleContentDescription?.let {
                    binding.headerTitle.contentDescription = it
                }
            }
            // Inflated with a null parent, so the layout's own root layout_ attributes are not
            // applied. The listener receives the view after it has been added to the container.
            contentViewResId?.let { viewResId ->
                val contentView = layoutInflater.inflate(viewResId, null)
                binding.ftdsBottomSheetContentContainer.addView(contentView)
                getListener()?.onContentViewLoaded(contentView, this@FTDSBottomSheetDialogFragment)
            }
            // Unlike the per-item INVISIBLE handling above, this removes the whole header and its
            // divider with GONE.
            if (!hasHeaderContent()) {
                binding.headerLayout.visibility = View.GONE
                binding.headerDivider.visibility = View.GONE
            }
        }
        if (options?.isFullscreen == true) {
            // Stretch the sheet to the full parent height and the screen width once laid out
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first because changing layoutParams below triggers another layout
                    // pass, which would otherwise run this again.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val parent = view.parent as View
                    val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                    val behavior = params.behavior
                    if (behavior is BottomSheetBehavior<*>) {
                        behavior.addBottomSheetCallback(stateCallback)
                        behavior.isHideable = false
                    }

                    // Uses the height of the sheet container's parent. For example, a parent of
                    // 2000 px sets both the height and the peek height to 2000, so the sheet opens
                    // at full height.
                    val windowHeight = (parent.parent as View).height
                    val screenWidth = WindowUtils.getUsableWidth(requireActivity())

                    params.height = windowHeight
                    params.width = screenWidth

                    parent.layoutParams = params

                    val bottomSheetDialog = BottomSheetBehavior.from(parent)
                    // Measures with EXACTLY specs so the content view adopts the new size straight
                    // away.
                    view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(windowHeight, View.MeasureSpec.EXACTLY))

                    bottomSheetDialog.peekHeight = windowHeight
                }
            })
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // The listener is notified before the superclass handles the cancel.
        getListener()?.onCanceled(this)
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        getListener()?.onDismissed(this)
        super.onDismiss(dialog)
    }

    @JvmName("resolveListener")
    private fun getListener(): FTDSBottomSheetListener? {
        // The first non-null candidate wins even if it does not implement the interface. For
        // example, with no listener set and a host fragment that is not a listener, the result is
        // null and parentFragment is never checked.
        val listener = (this.listener ?: hostFragment ?: parentFragment) as? FTDSBottomSheetListener
        return listener
    }

    inner class StateCallback : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only reaches here in fullscreen mode, the only case where this callback is
            // registered.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Shows the sheet in the given fragment's parentFragmentManager and keeps that fragment as the
     * second listener fallback.
     */
    fun showFrom(fragment: Fragment, tag: String?) {
        this.hostFragment = fragment
        show(fragment.parentFragmentManager, tag)
    }

    companion object {

        /**
         * Puts options into the arguments so the lazy options property can read them back.
         */
        fun newInstance(options: FTDSBottomSheetOptions): FTDSBottomSheetDialogFragment {
            val args = Bundle()
            args.putParcelable("FTDS_OPTIONS_KEY", options)
            val fragment = FTDSBottomSheetDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
