/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.brarario.core.contract.accounts.provider;

public final class AccountsProviderConstants {}
