/*
 * Enumerates four URL categories: base, auth, SSO and override.
 */
package com.brarario.core.network.models

enum class UrlType {
    BASE,
    AUTH,
    SSO,
    OVERRIDE
}
