/*
 * Finds the first account type matching a type string across products, scanning products in order;
 * a null type gives null.
 */
@file:JvmName("ProductKt")

package com.brarario.feature.accountopen.models.account

internal fun List<Product>.getAccountType(type: String?) =
    type?.let {
        firstNotNullOfOrNull { product ->
            product.getAllAccountTypes().find { it.type == type }
        }
    }
