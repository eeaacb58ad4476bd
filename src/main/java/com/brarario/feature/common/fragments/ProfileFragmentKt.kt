/*
 * Declares three file-private string constants, one of them pointing at a user agreement PDF.
 */
package com.brarario.feature.common.fragments

private const val USER_AGREEMENT_PDF_URL = "https://onlinebanking.example/apps/ib/shared/static/digital-services-user-agreement.pdf"
private const val PRIVATE_BANK = "PRIVATE_BANK"
private const val MIRADOR = "MIRADOR"
