/*
 * Defines the string key under which a preferred name is passed.
 */
package com.brarario.core.contract.dto

const val PREFERRED_NAME_KEY = "preferred_name_key"
