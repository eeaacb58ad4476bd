/*
 * Declares three fixed categories for tagging log output: info, error, network.
 */
package com.brarario.core.network.logging.models

enum class LogType { INFO, ERROR, NETWORK }
