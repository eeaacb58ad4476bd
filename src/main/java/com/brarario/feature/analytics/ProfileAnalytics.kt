/*
 * Holds a private top-level "profile" prefix constant, visible only within this file.
 */
package com.brarario.feature.analytics

private const val PREFIX = "profile"
