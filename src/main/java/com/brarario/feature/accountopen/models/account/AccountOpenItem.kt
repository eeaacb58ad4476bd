/*
 * An empty marker interface, so implementers share only a common type.
 */
package com.brarario.feature.accountopen.models.account

interface AccountOpenItem {
}
