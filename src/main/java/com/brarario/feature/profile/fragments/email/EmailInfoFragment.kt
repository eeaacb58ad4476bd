package com.brarario.feature.profile.fragments.email

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentEmailUsageBinding
import com.brarario.feature.profile.fragments.dialogs.ContactUsDialog
import viewbinding.viewBinding

/**
 * How the bank uses the customer's e-mail addresses (opened from the e-mail address screen). "Contact
 * us" opens the contact dialog; "Got it" goes back.
 */
class EmailInfoFragment : BaseFragment(R.layout.fragment_email_usage) {
    private val binding: FragmentEmailUsageBinding by viewBinding(FragmentEmailUsageBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listItemOne.text = getString(R.string.email_usage_item_one)
        binding.listItemTwo.text = getString(R.string.email_usage_item_two)
        binding.listItemTwoSubOne.text = getString(R.string.email_usage_item_two_subitem_one)
        binding.listItemTwoSubTwo.text = getString(R.string.email_usage_item_two_subitem_two)
        binding.listItemThree.text = getString(R.string.email_usage_item_three)
        binding.lowerDrawer.contentContainer.findViewById<Button>(R.id.contact_us_button)
            ?.setOnClickListener { onContactUsClick(this, it) }
        binding.lowerDrawer.contentContainer.findViewById<Button>(R.id.got_it_button)
            ?.setOnClickListener { onGotItClick(this, it) }
        setupAppBar(getString(R.string.email_usage_title), false, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        @Suppress("DEPRECATION")
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.menu_exit, menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.exit_flow) {
            navController.navigateUp()
            true
        } else {
            @Suppress("DEPRECATION")
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        @JvmStatic
        fun onContactUsClick(fragment: EmailInfoFragment, view: View?) {
            val dialog = ContactUsDialog.newInstance(Bundle())
            dialog.show(fragment.requireActivity().supportFragmentManager, dialog.tag)
        }

        @JvmStatic
        fun onGotItClick(fragment: EmailInfoFragment, view: View?) {
            fragment.navController.navigateUp()
        }
    }
}
