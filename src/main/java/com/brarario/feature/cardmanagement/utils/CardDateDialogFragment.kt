/*
 * Shows a month-and-year picker in a dialog and reports the choice as a month/year string. The
 * nested Builder collects the dismissable flag and the two callbacks, and build() copies them into
 * a new fragment. The fragment then reads isDismissable when the dialog is created, runs
 * onSelected when Submit is tapped and runs onDismissed whenever the dialog goes away. Callers
 * read selectedDate from the fragment passed to onSelected.
 */
package com.brarario.feature.cardmanagement.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.databinding.CardDateDialogFragmentBinding
import java.util.Calendar
import java.util.Date

class CardDateDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: CardDateDialogFragmentBinding

    /**
     * Runs after selectedData is set on Submit and before dismiss(), so the handler can already
     * read selectedDate.
     */
    private var onSelected: ((CardDateDialogFragment) -> Unit)? = null
    /**
     * Runs from onDismiss, so it fires after Cancel, after Submit and after any other dismissal.
     */
    private var onDismissed: ((CardDateDialogFragment) -> Unit)? = null

    /**
     * Stays empty until the user taps Submit, so after a cancel it is still empty.
     */
    private var selectedData: String = ""

    /**
     * Fetches the value that the user submitted
     */
    val selectedDate: String
        get() = selectedData

    /**
     * Copied from the Builder and applied to isCancelable in onCreateDialog. Touches outside the
     * dialog never cancel it, whatever this flag says.
     */
    private var isDismissable: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        this.isCancelable = this.isDismissable
        // The transparent window background lets the layout draw its own shape. The decor view
        // then gets bottom padding of screen_margin and keeps its other paddings.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.decorView?.apply {
            val paddingBottom = this@CardDateDialogFragment.resources.getDimensionPixelSize(R.dimen.screen_margin)
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        this.binding = CardDateDialogFragmentBinding.inflate(
            inflater,
            container,
            false
        )

        // Both pickers start at today's month and year.
        val calendar = Calendar.getInstance()

        val currentDate = Date()

        calendar.time = currentDate

        this.binding.pickerMonth.apply {
            // Indices 0 to 11 match Calendar.MONTH, which is zero-based, so each index lines up
            // with its label in displayedValues.
            minValue = 0
            maxValue = 11
            value = calendar.get(Calendar.MONTH)
            displayedValues =
                arrayOf("Jan", "Feb", "Mar", "Apr", "May", "June", "July", "Aug", "Sep", "Oct", "Nov", "Dec")
        }

        this.binding.pickerYear.apply {
            // Nine years can be picked, from the current year up to eight years ahead; earlier
            // years can't be chosen.
            minValue = calendar.get(Calendar.YEAR)
            maxValue = calendar.get(Calendar.YEAR) + 8
            value = calendar.get(Calendar.YEAR)
        }

        this.binding.cancelBtn.setOnClickListener {

            dismiss()
        }

        this.binding.submitBtn.setOnClickListener {

            // The picker index is zero-based, so one is added and single digits get a leading
            // zero: index 2 (Mar) gives "03", and index 10 (Nov) gives "11".
            val month =
                (if (this.binding.pickerMonth.value + 1 <= 9) "0" else "") + (this.binding.pickerMonth.value + 1)

            val year = this.binding.pickerYear.value

            // Produces something like "03/" followed by the year from the picker.
            selectedData = "$month/$year"

            this.onSelected?.invoke(this@CardDateDialogFragment)

            dismiss()
        }

        return this.binding.root
    }

    /**
     * The callback runs before the base class handles the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        this.onDismissed?.invoke(this@CardDateDialogFragment)
        super.onDismiss(dialog)
    }

    /**
     * Holds settings until build(); the context is used only to resolve string resources.
     */
    data class Builder(val context: Context) {

        private var contentDescription: String? = null

        private var isDismissable: Boolean = true

        private var onDismissed: ((CardDateDialogFragment) -> Unit)? = null

        private var onSelected: ((CardDateDialogFragment) -> Unit)? = null

        fun contentDescription(@StringRes stringResId: Int): Builder = apply {
            contentDescription = context.getString(stringResId)
        }

        fun isDismissable(dismissable: Boolean): Builder = apply {
            this.isDismissable = dismissable
        }

        fun onDismissed(onDismissed: (CardDateDialogFragment) -> Unit): Builder = apply {
            this.onDismissed = onDismissed
        }

        fun onSelected(onSelected: (CardDateDialogFragment) -> Unit): Builder = apply {
            this.onSelected = onSelected
        }

        /**
         * Creates a fresh fragment on each call and copies the flag and both callbacks into it.
         * Build before showing, because onCreateDialog reads isDismissable.
         */
        fun build(): CardDateDialogFragment {
            val fragment = CardDateDialogFragment()

            fragment.isDismissable = this.isDismissable
            fragment.onDismissed = this.onDismissed
            fragment.onSelected = this.onSelected

            return fragment
        }
    }
}
