/*
 * Pairs a field's helper text with a flag marking it as an error.
 */
package com.brarario.feature.balancetransfer.model

import com.brarario.feature.balancetransfer.utils.StringResource

data class TextInputValidationData(val helperText: StringResource, val isError: Boolean)
