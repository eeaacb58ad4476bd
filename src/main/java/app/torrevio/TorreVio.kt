package app.torrevio

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The app's alert dialog: a title, a message and a column of buttons, made with [Builder]. A tap on a
 * button runs its action with the button and the dialog, then closes the dialog.
 */
class TorreVio : DialogFragment() {

    private var options: Builder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The actions are lambdas and do not survive a re-creation of the fragment, so a dialog
        // restored without them closes itself.
        if (options == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = options ?: return super.onCreateDialog(savedInstanceState)
        isCancelable = builder.cancelable
        val context = requireContext()
        val padding = dp(context, 24)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, dp(context, 8))
        }
        // An icon named by remote content (e.g. "info") shows above the title when the app has a
        // drawable of that name.
        builder.iconName
            ?.let { context.resources.getIdentifier(it, "drawable", context.packageName) }
            ?.takeIf { it != 0 }
            ?.let { icon ->
                content.addView(android.widget.ImageView(context).apply { setImageResource(icon) })
            }
        builder.title?.let { title ->
            content.addView(TextView(context).apply {
                text = title
                setTypeface(typeface, Typeface.BOLD)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                contentDescription = builder.titleContentDescription ?: title
            })
        }
        builder.message?.let { message ->
            val messageView = TextView(context).apply {
                text = message
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(0, dp(context, 12), 0, 0)
                builder.messageContentDescription?.let { contentDescription = it }
            }
            content.addView(messageView)
            builder.messageCallback?.invoke(messageView)
        }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.END
            setPadding(0, dp(context, 16), 0, 0)
        }
        builder.buttons.forEach { spec ->
            val button = Button(context, null, android.R.attr.borderlessButtonStyle).apply {
                text = spec.text
                isAllCaps = false
                if (spec.destructive) setTextColor(DESTRUCTIVE_COLOR)
            }
            button.setOnClickListener {
                spec.action(button, this)
                if (isAdded && !isStateSaved) dismiss()
            }
            buttons.addView(button, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply { gravity = Gravity.END })
        }
        content.addView(buttons)
        return AlertDialog.Builder(context).setView(content).create().apply {
            setCanceledOnTouchOutside(builder.cancelable)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        options?.dismissListener?.invoke(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        options?.onDismiss?.invoke()
    }

    /**
     * Collects the dialog's texts and buttons. Buttons show in the order they are added.
     */
    class Builder(val context: Context) {
        @set:JvmName("assignTitle")
        var title: CharSequence? = null

        @set:JvmName("assignMessage")
        var message: CharSequence? = null

        var titleContentDescription: CharSequence? = null

        @set:JvmName("assignMessageContentDescription")
        var messageContentDescription: CharSequence? = null

        /** False keeps the dialog open on back press and outside taps: only a button closes it. */
        @set:JvmName("assignCancelable")
        var cancelable: Boolean = true

        @get:JvmName("isCancelableOption")
        @set:JvmName("assignIsCancelable")
        var isCancelable: Boolean
            get() = cancelable
            set(value) {
                cancelable = value
            }

        /** The name of a drawable shown above the title, or null for none. */
        var iconName: String? = null

        /** Runs with the message view once it is made, e.g. to put links in it. */
        var messageCallback: ((TextView) -> Unit)? = null

        /** Runs whenever the dialog closes. */
        var onDismiss: (() -> Unit)? = null

        /** Runs when the user cancels the dialog (back press or a tap outside). */
        var dismissListener: ((TorreVio) -> Unit)? = null

        internal val buttons = mutableListOf<DialogButtonAction>()

        fun setTitle(@StringRes titleId: Int): Builder = apply { title = context.getString(titleId) }

        fun setTitle(text: CharSequence?): Builder = apply { title = text }

        fun setMessage(@StringRes messageId: Int): Builder = apply { message = context.getString(messageId) }

        fun setMessage(text: CharSequence?): Builder = apply { message = text }

        fun setMessageContentDescription(text: CharSequence?): Builder = apply { messageContentDescription = text }

        fun setCancelable(value: Boolean): Builder = apply { cancelable = value }

        fun addButton(@StringRes textId: Int, action: (Button, TorreVio) -> Unit): Builder =
            addButtonText(context.getString(textId), action)

        fun addButtonText(label: CharSequence, action: (Button, TorreVio) -> Unit): Builder = apply {
            buttons += DialogButtonAction(label, action, false)
        }

        fun addDestructiveButton(@StringRes textId: Int, action: (Button, TorreVio) -> Unit): Builder =
            addDestructiveButtonText(context.getString(textId), action)

        fun addDestructiveButtonText(label: CharSequence, action: (Button, TorreVio) -> Unit): Builder = apply {
            buttons += DialogButtonAction(label, action, true)
        }

        /** The same as [addButton]: the dialog has one column of buttons. */
        fun setPositiveButton(@StringRes textId: Int, action: (Button, TorreVio) -> Unit): Builder =
            addButton(textId, action)

        fun build(): TorreVio = TorreVio().also { it.options = this }
    }

    private companion object {
        const val DESTRUCTIVE_COLOR = 0xFFC62828.toInt()

        fun dp(context: Context, value: Int): Int =
            (value * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
