/*
 * Lets code refer to the profile resources class by the name R.
 */
package com.brarario.feature.common.util

typealias R = com.brarario.feature.profile.ProfileResources
