/*
 * Holds the customerType key string in a JVM class named CustomerTypeKt.
 */
@file:JvmName("CustomerTypeKt")

package com.brarario.core.contract.dto

const val CUSTOMER_TYPE = "customerType"
