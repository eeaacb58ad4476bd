/*
 * Shared string constants: two variants of the error-resolution disclosure URL, a filter key label
 * and two document category names.
 */
package com.brarario.feature.idproof.util

const val DISCLOSER_IST_LINK = "https://onlinebanking-qa.bank.example/apps/ib/mbl/static/disclosureErrorResolution.html"
const val DISCLOSER_LIVE_LINK = "https://onlinebanking.bank.example/apps/ib/mbl/static/disclosureErrorResolution.html"
const val FILTER_KEY = "Filter Key"
const val STATEMENT_DOCUMENT = "Account Documents"
const val TAX_DOCUMENT = "Tax Documents"
