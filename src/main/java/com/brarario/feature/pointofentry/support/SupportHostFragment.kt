/*
 * A fragment that only inflates the support host layout and adds no behavior of its own.
 */
package com.brarario.feature.pointofentry.support

import androidx.fragment.app.Fragment
import com.brarario.feature.pointofentry.R

class SupportHostFragment : Fragment(R.layout.poe_fragment_support_host)
