package com.brarario.core.contract.accounts.models

/**
 * Declares no members. Life360Resource implements it alongside Parcelable.
 */
interface MultiStatusResource {}
