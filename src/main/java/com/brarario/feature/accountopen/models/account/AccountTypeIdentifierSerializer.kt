package com.brarario.feature.accountopen.models.account

import serialization.ConnectionLog

/**
 * Passes every entry in declaration order, plus UNKNOWN as the fallback.
 */
class AccountTypeIdentifierSerializer :
    ConnectionLog<AccountTypeIdentifier>(
        AccountTypeIdentifier.entries.toTypedArray(),
        AccountTypeIdentifier.UNKNOWN,
    )
