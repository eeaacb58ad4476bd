/*
 * Groups top-level helpers that set up the host activity's app bar, menus, dialogs, spinners and
 * bottom sheets, and that pick icons, images and error texts for goals. The app-bar helpers cast
 * requireActivity() to FTDSAppBarHost, so they work only in fragments whose activity implements
 * it. getCategoryDrawable is reused by the image helpers as both the default image and the Glide
 * error fallback. showLoadState drives the full-screen spinner and, on ERROR, the error dialog.
 * The functions share no state beyond the fragment, context and views passed in.
 */
package com.brarario.feature.gbs.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import appbar.FTDSAppBarHost
import appbar.FTDSCollapsingAppBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.dalvenia.mobilebanking.ftbcore.extensions.boldSubstrings
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.model.Goal
import com.brarario.feature.gbs.model.GoalCategory
import com.brarario.feature.gbs.model.LoadingState
import com.brarario.feature.gbs.model.Transactions
import com.brarario.feature.gbs.viewstate.AmountErrorState
import com.brarario.feature.gbs.viewstate.NameErrorState
import app.torrevio.TorreVio
import java.io.File
import java.time.LocalDate
import java.util.Locale
import models.sheet.FTDSBottomSheetOptions
import photo.AuthenticatedUrl
import progressindicator.FTDSRadialProgressIndicator
import progressindicator.FTDSSpinner
import sheet.FTDSBottomSheetDialogFragment
import textinput.FTDSTextInputLayout

/**
 * Util class
 *
 * List of view util functions needed for GoalsFeature
 */

fun Fragment.updateTitleInChildFragment(
    @StringRes title: Int,
    expanded: Boolean = true
) {
    // When on child fragment, cast to host activity to update appbar directly.
    (requireActivity() as FTDSAppBarHost).appBar.apply {
        this.title = getString(title)
        // Expands the bar with animation when expanded is true and collapses it otherwise; the
        // cast above throws if the activity does not implement FTDSAppBarHost.
        setExpanded(expanded, true)
    }
}

/**
 * Same as the resource overload but takes an already resolved title string.
 */
fun Fragment.updateTitleInChildFragment(title: String, expanded: Boolean = true) {
    // When on child fragment, cast to host activity to update appbar directly.
    (requireActivity() as FTDSAppBarHost).appBar.apply {
        this.title = title
        setExpanded(expanded, true)
    }
}

/**
 * Throws ClassCastException when the application object is not an AuthApplication.
 */
fun Context.authApplication(): AuthApplication = applicationContext as AuthApplication

fun getCategoryDrawable(context: Context, categoryName: String?): Drawable? {
    // The name is lowercased with the default locale and compared against localized strings, so a
    // branch matches only if the resource text is itself lowercase; a null name never matches and
    // falls to ic_other.
    val categoryNameLowerCase = categoryName?.lowercase(Locale.getDefault())
    // Branches are tried top to bottom, each resolving its string until one equals the name; e.g.
    // a name equal to the lowercase R.string.car text yields ic_car.
    return when (categoryNameLowerCase) {
        context.getString(R.string.home) -> {
            ContextCompat.getDrawable(context, R.drawable.ic_home)
        }
        context.getString(R.string.vacation) -> {
            ContextCompat.getDrawable(context, R.drawable.ic_airplane)
        }
        context.getString(R.string.emergency) -> {
            ContextCompat.getDrawable(context, R.drawable.ic_emergency)
        }
        context.getString(R.string.holidays) -> {
            ContextCompat.getDrawable(context, R.drawable.ic_holidays)
        }
        context.getString(R.string.car) -> {
            ContextCompat.getDrawable(context, R.drawable.ic_car)
        }
        context.getString(R.string.wedding) -> {
            ContextCompat.getDrawable(context, R.drawable.ic_weddings)
        }
        context.getString(R.string.technology) -> {
            ContextCompat.getDrawable(context, R.drawable.ic_technology)
        }
        context.getString(R.string.debt) -> {
            ContextCompat.getDrawable(context, R.drawable.ic_debt)
        }
        context.getString(R.string.business) -> {
            ContextCompat.getDrawable(context, R.drawable.ic_business)
        }
        context.getString(R.string.retirement) -> {
            ContextCompat.getDrawable(context, R.drawable.ic_retirement)
        }
        context.getString(R.string.family) -> {
            ContextCompat.getDrawable(context, R.drawable.ic_icon_family)
        }
        else -> {
            // Unmatched and null category names all get the generic icon.
            ContextCompat.getDrawable(context, R.drawable.ic_other)
        }
    }
}

/**
 * Returns the index of every header whose date shares its first ten characters with the given
 * header's date, e.g. [matching header, transaction, matching header] gives [0, 2]; a header with
 * a null date matches only other null-dated headers.
 */
fun List<Transactions>.getDateHeaderOccurrences(header: Transactions.Header): List<Int> {
    return this.mapIndexedNotNull { index, transaction ->
        index.takeIf {
            transaction is Transactions.Header &&
                transaction.transactionDate?.substring(0..9) ==
                header.transactionDate?.substring(0..9)
        }
    }
}

fun getErrorMessageGoalCreation(
    nameErrorState: NameErrorState,
    amountErrorState: AmountErrorState,
    date: LocalDate?
): Int {
    // Checks run in order and the first match wins, so only one message is shown: name EMPTY with
    // amount OUT_OF_RANGE gives the combined message, while name MAX_CHAR_EXCEEDED with amount
    // INVALID_ENTRY reports only the name.
    return when {
        nameErrorState == NameErrorState.EMPTY && amountErrorState != AmountErrorState.NONE ->
            R.string.missing_name_amount_message

        nameErrorState == NameErrorState.EMPTY -> R.string.missing_name_message
        nameErrorState == NameErrorState.MAX_CHAR_EXCEEDED -> R.string.exceed_name_message
        amountErrorState == AmountErrorState.INVALID_ENTRY -> R.string.missing_amount_message
        amountErrorState == AmountErrorState.OUT_OF_RANGE -> R.string.exceed_amount_message
        // The date is consulted only after no name or amount rule matched; any other combination
        // falls to the common message.
        date == null -> R.string.no_date_error_message
        else -> R.string.common_name_amount_message
    }
}

/**
 * featureName defaults to an empty string, which is still formatted into the exit icon's content
 * description.
 */
fun Fragment.getMenuProvider(featureName: String = "", onExit: () -> Unit) = object : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_exit_gbs, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        // Every inflated item gets the same description and tint, not only the exit item.
        for (item in menu) {
            item.contentDescription =
                getString(R.string.exit_icon_flow_cd, featureName)
            // The tint is applied only when the item has an icon.
            item.icon?.setTint(
                ContextCompat.getColor(
                    requireContext(), R.color.tertiary70Color
                )
            )
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false for other ids leaves them to other menu handlers.
        return when (menuItem.itemId) {
            R.id.menu_item_exit -> {
                onExit()
                true
            }
            else -> false
        }
    }
}

fun Context.getStartWarningIconString(helperText: String): SpannableString {
    // get a drawable
    val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_notice_caution)
    val warningIconColor: Int = ContextCompat.getColor(this, R.color.accentSevereColor)
    // The text starts with this marker so the ImageSpan below can cover its first character; the
    // spaces separate the icon from the helper text.
    val errorIconDescription = "@  "

    // add helper text to description
    val description = errorIconDescription + helperText
    // prepare a span string
    val spannableString = SpannableString(description)

    // Any exception while styling is swallowed and the plain text, marker included, is returned.
    try {
        // The description always starts with the marker, so this is 0 and the span covers [0, 1),
        // drawing the icon in place of the first character; e.g. "Too long" becomes the icon, two
        // spaces, then the text.
        val endIndexOfIconText = spannableString.indexOf("@ ")

        // Bounds are in pixels, so the icon is 32 by 32 pixels at every screen density.
        drawable?.setBounds(0, 0, 32, 32)
        drawable?.setTint(warningIconColor)
        val imageSpan = drawable?.let { ImageSpan(it, DynamicDrawableSpan.ALIGN_BASELINE) }
        spannableString.setSpan(
            imageSpan, endIndexOfIconText, endIndexOfIconText + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
    } catch (ne: Exception) {
    }

    return spannableString
}

/**
 * Formats the resource with the arguments and hands the same arguments to boldSubstrings, so it
 * receives exactly the values substituted into the text.
 */
fun Fragment.getStringAndBoldArguments(
    @StringRes stringRes: Int,
    vararg arguments: String
): SpannableString {
    // prepare a span string
    return getString(stringRes, *arguments).boldSubstrings(*arguments)
}

/**
 * Replaces any focus listener already on the view and calls back on every loss of focus, never on
 * gaining it.
 */
fun View.onOutOfFocus(callback: () -> Unit) = setOnFocusChangeListener { _, hasFocus ->
    if (hasFocus.not()) callback()
}

/**
 * Sets up the app bar with default properties and also provides the callback function for back icon
 * click action which can be added optionally. When the optional back icon argument isn't provided a
 * default callback navigating up a backstack as provided
 *
 * NOTE: [addBar] needs to be true to pass [onAttach] callback argument.
 */
fun Fragment.setupAppBar(
    addBar: Boolean = false,
    showBackIcon: Boolean = true,
    onAttach: (() -> Unit)? = null,
    onBack: (() -> Unit)? = { findNavController().navigateUp() }
) {
    // Do something before UI Modification
    if (addBar) onAttach?.invoke()

    // Set Appbar with default properties
    (
        requireActivity() as FTDSAppBarHost
        ).appBar.apply {
        // Resets centre icon, type, subtitle and expansion to defaults, while title is re-set to
        // the String form of its current value.
        centerIcon = null

        type = FTDSCollapsingAppBar.Type.STANDARD
        title = title.toString()
        subtitle = null
        // Expands without animation.
        setExpanded(true, false)

        // With no toolbar the navigation icon is left as it was.
        toolbar?.apply {
            if (showBackIcon) {
                navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
                // Passing onBack = null keeps the icon but makes taps do nothing; the default
                // navigates up the nav back stack.
                setNavigationOnClickListener { onBack?.invoke() }
                setNavigationContentDescription(R.string.back_arrow_cd)
            } else {
                // REMOVE BACK NAV ICON IF NO BACK ICON APPLIED
                navigationIcon = null
                // Clearing the listener along with the icon stops a handler from an earlier setup
                // from firing.
                setNavigationOnClickListener(null)
            }
        }
    }
}

fun ImageView.setupForGoalImage(image: File?, goalCategory: GoalCategory) {
    // A provided file wins; otherwise the category icon is loaded, and the same icon is the error
    // fallback, so a failed file load still shows the category.
    val progressImage: Any? = image ?: getCategoryDrawable(context, goalCategory.imageLocation)
    this.contentDescription = context.getString(R.string.goal_category_edit_radial_progress_cd)
    Glide.with(context)
        .load(progressImage)
        .error(getCategoryDrawable(context, goalCategory.imageLocation))
        .transform(CircleCrop())
        .into(this)
}

fun FTDSRadialProgressIndicator.setupGoalProgressImage(
    goal: Goal,
    previewImage: File? = null,
    isEdit: Boolean = false
) {
    // Edit mode uses a generic description; otherwise it is formatted from category name and
    // percentage, with a missing category as an empty string and a missing percentage as 0.
    this.contentDescription = if (isEdit) {
        val description =
            context.getString(R.string.goal_category_edit_radial_progress_cd)
        description
    } else {
        val description =
            context.getString(
                R.string.goal_category_radial_progress_cd,
                goal.goalCategory?.name ?: "",
                (goal.progressPercentage ?: 0).toString()
            )
        description
    }

    this.progress = goal.progressPercentage ?: 0
    // Image priority: previewImage, then the authenticated URL when both presignedImageUrl and
    // goalImageKey are non-blank, then the category icon.
    val progressImage = previewImage ?: if (!goal.presignedImageUrl.isNullOrBlank() && !goal.goalImageKey.isNullOrBlank()) {
        AuthenticatedUrl(goal.presignedImageUrl, goal.goalImageKey)
    } else {
        getCategoryDrawable(context, goal.goalCategory?.imageLocation)
    }
    val imageSize: Float = context.resources.getDimension(R.dimen.goal_list_item_height)
    val radialProgress = CircularProgressDrawable(context).apply {
        strokeWidth = 10f
        setColorSchemeColors(context.getColor(R.color.primary))
        // The spinner radius scales with the list item height, e.g. a 70-pixel dimension gives a
        // 10-pixel radius; stroke width stays 10 pixels.
        centerRadius = imageSize / 7f
        // Started so it animates while the image loads.
        start()
    }

    // The request is tied to this view, but the result goes into binding.imageView, not the
    // indicator itself.
    Glide
        .with(this)
        .load(progressImage)
        .placeholder(radialProgress)
        .error(getCategoryDrawable(context, goal.goalCategory?.imageLocation))
        .into(binding.imageView)
}

fun TextView.shouldSetupViewForRebalance(
    transaction: Transactions.GoalTransaction,
    onInfoIconClick: () -> Unit
) {
    // Only an exact, case-sensitive "REBALANCE" tooltip changes the view; any other value leaves
    // it untouched.
    if (transaction.toolTip == "REBALANCE") {
        this.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        this.gravity = Gravity.CENTER_VERTICAL
        // Relative end position, so the info icon follows the text and switches sides in
        // right-to-left layouts.
        this.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(context, R.drawable.ic_information),
            null
        )
        // The listener is on the whole TextView, so a tap anywhere on it, not only on the icon,
        // triggers the callback.
        this.setOnClickListener { onInfoIconClick.invoke() }
    }
}

fun Fragment.showConfirmationBottomSheet(@StringRes titleRes: Int = R.string.success_text) {
    // Uses a fixed tag and confirmation layout; only the title varies.
    FTDSBottomSheetDialogFragment.newInstance(
        FTDSBottomSheetOptions.Builder(
            context = requireContext(),
            titleText = requireContext().resources.getString(titleRes),
            contentViewResId = R.layout.bottom_sheet_confirmation,
        ).build()
    ).showFrom(this, "BOTTOM_CONFIRMATION_SHEET")
}

fun showErrorState(
    view: FTDSTextInputLayout,
    helperText: String?,
    state: FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType
) {
    // Always passes null as the last setFeedback argument.
    FTDSTextInputLayout.setFeedback(view, state, helperText, null)
}

fun Fragment.showHideFullScreenSpinner(
    isLoading: Boolean?,
    @StringRes spinnerSubtitle: Int = R.string.loading
) {
    // A null isLoading counts as false and dismisses the spinner.
    if (isLoading == true) {
        // view is null outside the fragment's view lifecycle, in which case hiding the keyboard is
        // skipped.
        view?.hideKeyboard()
        FTDSSpinner.FullScreen.show(
            requireContext(),
            FTDSSpinner.FullScreenOptions(
                spinnerColor = FTDSSpinner.Color.BRAND_PRIMARY,
                spinnerText = getString(spinnerSubtitle),
                background = ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.tertiary74Color
                    )
                )
            )
        )
    } else {
        FTDSSpinner.FullScreen.dismiss()
    }
}

fun Fragment.showLoadState(
    state: LoadingState,
    @StringRes loadTitle: Int = R.string.loading,
    @StringRes title: Int = R.string.missing_entry_title,
    @StringRes message: Int = R.string.error_dialog_message_smart,
    onDismiss: (() -> Unit)? = null
) {
    // Every state updates the spinner: LOADING shows it and any other state dismisses it, so on
    // ERROR the spinner is gone before the dialog appears.
    showHideFullScreenSpinner(state == LoadingState.LOADING, loadTitle)
    if (state == LoadingState.ERROR) {
        showSomethingNotRightError(
            title,
            message,
            onDismiss
        )
    }
}

fun Fragment.showSomethingNotRightError(
    @StringRes title: Int = R.string.missing_entry_title,
    @StringRes message: Int = R.string.error_dialog_message_smart,
    onDismiss: (() -> Unit)? = null
) {
    (childFragmentManager.findFragmentByTag("ERROR_DIALOG") as? TorreVio)?.dismiss()
    // Built only after any dialog under the ERROR_DIALOG tag was dismissed, so repeated errors
    // leave a single dialog.
    TorreVio.Builder(requireContext()).apply {
        setTitle(title)
        setMessage(message)
        // onDismiss runs when the button is pressed, before the dialog closes.
        addButton(R.string.got_it_button) { _, dialog ->
            onDismiss?.invoke()
            dialog.dismiss()
        }
    }.build().show(childFragmentManager, "ERROR_DIALOG")
}
