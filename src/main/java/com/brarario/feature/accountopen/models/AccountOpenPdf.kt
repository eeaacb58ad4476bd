/*
 * Pairs a PDF input stream with the file name for it.
 */
package com.brarario.feature.accountopen.models

import java.io.InputStream

data class AccountOpenPdf(
    val stream: InputStream,
    val fileName: String
)
