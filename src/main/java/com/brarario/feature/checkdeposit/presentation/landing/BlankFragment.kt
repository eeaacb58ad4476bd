/*
 * Fragment with no behaviour of its own that only inflates fragment_blank.
 */
package com.brarario.feature.checkdeposit.presentation.landing

import androidx.fragment.app.Fragment
import com.brarario.feature.checkdeposit.R

class BlankFragment : Fragment(R.layout.fragment_blank) {

}
