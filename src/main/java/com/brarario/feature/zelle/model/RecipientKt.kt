/*
 * This is the sentinel that enrolledName returns when no name field holds text.
 */
@file:JvmName("RecipientKt")

package com.brarario.feature.zelle.model

const val NAME_NOT_FOUND = "Name Not Found"
