/*
 * Shows the phone usage information screen. When the view is created, it builds a three-part
 * message with a bold middle part, wires the lower drawer buttons and sets the app bar title. The
 * menu's exit item and the got-it button both leave by navigating up. The contact-us button opens
 * a dialog hosted by the activity.
 */
package com.brarario.feature.profile.fragments.phone

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import viewbinding.viewBinding
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentPhoneUsageBinding
import com.brarario.feature.profile.fragments.dialogs.ContactUsDialog

class PhoneInfoFragment : BaseFragment(R.layout.fragment_phone_usage) {
  /**
   * The binding is tied to the view, so it is only touched from onViewCreated onward and from
   * click listeners the view itself holds.
   */
  private val binding: FragmentPhoneUsageBinding by viewBinding(FragmentPhoneUsageBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupBindings()

    val title = getString(R.string.phone_usage_title)
    setupAppBar(title, false, false)
  }

  @Suppress("ComplexMethod")
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val result: Boolean
    when (item.itemId) {
      R.id.exit_flow -> {
        navController.navigateUp()
        result = true
      }
      else -> {
        result = super.onOptionsItemSelected(item)
      }
    }
    return result
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    // Clearing first drops any items already inflated into this menu, so only the items from
    // menu_exit remain.
    menu.clear()
    inflater.inflate(R.menu.menu_exit, menu)
  }

  private fun setupBindings() {
    setSpannableText()
    setupLowerDrawer()
  }

  private fun setupLowerDrawer() {
    binding.lowerDrawer.contentContainer.findViewById<Button>(R.id.contact_us_button).setOnClickListener {
      // The activity's fragment manager hosts the dialog, not this fragment's child manager.
      val supportFragmentManager = requireActivity().supportFragmentManager
      // The dialog is created with an empty Bundle, so it receives no arguments from this screen.
      val dialog = ContactUsDialog.newInstance(Bundle())
      dialog.show(supportFragmentManager, dialog.tag)
    }
    binding.lowerDrawer.contentContainer.findViewById<Button>(R.id.got_it_button).setOnClickListener {
      navController.navigateUp()
    }
  }

  private fun setSpannableText() {
    val bold =
        SpannableString(getString(R.string.phone_usage_span_two)).apply {
          // The span runs from 0 to the full length, so the whole middle string is bold.
          // Exclusive-exclusive keeps it from spreading to text added at either edge, so the
          // appended third part stays plain.
          setSpan(
              StyleSpan(Typeface.BOLD),
              0,
              this.length,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
          )
        }

    // The result reads part one, then the bold part two, then part three, joined directly with no
    // separators added.
    val spanned =
        SpannableStringBuilder().apply {
          append(getString(R.string.phone_usage_span_one))
          append(bold)
          append(getString(R.string.phone_usage_span_three))
        }
    binding.textSpan.text = spanned
  }
}
