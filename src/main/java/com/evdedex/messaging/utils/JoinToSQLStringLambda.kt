/*
 * Wraps the string form of any value in double quotes, so null becomes "null" with the quotes
 * included.
 */
package com.evdedex.messaging.utils

internal object JoinToSQLStringLambda : Function1<Any?, CharSequence> {

    inline override fun invoke(value: Any?): CharSequence {
        return "\"${value}\""
    }
}
