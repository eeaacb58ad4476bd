/*
 * Pairs an input stream with a file name for one document.
 */
package com.brarario.feature.dashboard.ui.cre

import java.io.InputStream

data class PdfUrlModel (
    val stream: InputStream,
    val fileName: String
)
