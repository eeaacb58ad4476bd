/*
 * Wraps a list of sales contact id strings, with no serialization annotation.
 */
package com.brarario.feature.pointofentry.support.model

data class SalesContactsContent(val salesContactIds: List<String>)
