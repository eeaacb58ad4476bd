/*
 * Shows the fragment_product_landing layout and adds no behaviour of its own.
 */
package com.brarario.feature.accountopen.ui.fragments

import androidx.fragment.app.Fragment

import com.brarario.feature.accountopen.R

class ProductLandingFragment :
    Fragment(R.layout.fragment_product_landing) {}
