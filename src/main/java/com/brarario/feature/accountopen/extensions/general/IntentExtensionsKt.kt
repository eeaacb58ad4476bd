/*
 * Builds an apply path and query, falling back to a default link.
 */
package com.brarario.feature.accountopen.extensions.general

import android.content.Intent

fun Intent?.createPathAndQuery(applyLink: String?) = (applyLink ?: "product/apply/now?tag=nonoriginationoffer") + "&trait=sso&from=android"
