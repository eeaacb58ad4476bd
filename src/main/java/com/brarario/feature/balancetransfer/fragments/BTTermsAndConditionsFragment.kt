/*
 * Shows the balance transfer terms layout, with no behaviour beyond inflating it.
 */
package com.brarario.feature.balancetransfer.fragments

import androidx.fragment.app.Fragment
import com.brarario.feature.balancetransfer.R

class BTTermsAndConditionsFragment : Fragment(R.layout.fragment_bt_terms_and_conditions)
