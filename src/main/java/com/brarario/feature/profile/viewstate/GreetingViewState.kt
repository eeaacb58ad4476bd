package com.brarario.feature.profile.viewstate

/** Greeting view holder data model */
data class GreetingViewState(
    val greetingName: String
)
