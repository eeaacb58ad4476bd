package com.brarario.feature.cardmanagement.util

// provides access to this package's resource file when imported
typealias R = com.brarario.feature.cardmanagement.R
