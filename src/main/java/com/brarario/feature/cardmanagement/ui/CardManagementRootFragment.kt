/*
 * Card management root fragment that only inflates its own layout.
 */
package com.brarario.feature.cardmanagement.ui

import androidx.fragment.app.Fragment
import com.brarario.feature.cardmanagement.R

class CardManagementRootFragment : Fragment(R.layout.fragment_card_management_root)
