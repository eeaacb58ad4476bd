/*
 * Shows the enrollment-complete layout through BaseFragment, with no title resource.
 */
package com.brarario.feature.zelle.fragments

import com.brarario.feature.zelle.R

class EnrollmentCompleteFragment : BaseFragment(R.layout.fragment_enrollment_complete) {
    override var titleResource: Int ?= null
}
