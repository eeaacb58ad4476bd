package com.brarario.core.network

import app.auth.AuthProvider

/**
 * The application as the network and its users see it: its config, interceptors, cookie jar and
 * auth application (AuthProvider). isDev is on while the app logs network traffic.
 */
interface NetworkApplication : AuthProvider {
    val isDev: Boolean
        get() = isEnabled
}
