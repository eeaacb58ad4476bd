package com.brarario.feature.profile.fragments.email

const val NAVIGATION_PARAMETER = "editemail"
