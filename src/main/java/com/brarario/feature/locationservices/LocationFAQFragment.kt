/*
 * Shows a bundled FAQ page in a web view, keeps the options menu empty of items, and pops the back
 * stack when the up button is pressed.
 */
package com.brarario.feature.locationservices

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.brarario.feature.locationservices.databinding.FragmentLocationFAQBinding
import viewbinding.viewBinding

class LocationFAQFragment : Fragment(R.layout.fragment_location_f_a_q) {

  private val binding by viewBinding(FragmentLocationFAQBinding::bind)

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    // Clearing after super removes any items added to the menu for this screen, so the menu stays
    // empty while this fragment is shown.
    menu.clear()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      findNavController().popBackStack()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This call makes the fragment receive onCreateOptionsMenu and onOptionsItemSelected, so
    // presses on the home button reach the back-stack pop.
    setHasOptionsMenu(true)
    binding.faqWebView.loadUrl("file:///android_asset/atmFaq.html")
  }

}
