/*
 * Wraps one Enrollment as a row of the enrollment list.
 */
package com.brarario.feature.enrollments.viewmodel

data class EnrollmentListItem(val enrollment: Enrollment)
