package com.brarario.core.contract.auth

/** Gives the app's sign-in session (the application implements it). */
interface AuthenticationProvider {
    fun getAuthentication(): Authentication
}
