/*
 * Serializer for AccountTypeIdentifier, built from every entry with UNKNOWN passed to
 * EnumSerializer.
 */
package com.brarario.feature.accountopen.models.account

import serialization.EnumSerializer

class AccountTypeIdentifierSerializer :
    EnumSerializer<AccountTypeIdentifier>(
        AccountTypeIdentifier.entries.toTypedArray(),
        AccountTypeIdentifier.UNKNOWN,
    )
