/*
 * Wraps a fixed SQL string that takes no arguments, so bind does nothing. The nested ArgBinder
 * binds an array of values to a statement's positional parameters, choosing the bind call by each
 * value's runtime type.
 */
package db.query

class SimpleSqlQuery(query: String) : SqlQuery {
    override val sql: String = query
    override val argCount: Int
        get() = 0

    override fun bind(statement: SqlProgram?) {
        // no-op
    }

    object ArgBinder {
        @JvmStatic
        fun bindArgs(statement: SqlProgram, bindArgs: Array<out Any?>?) {
            // A null array binds nothing and is not an error.
            if (bindArgs == null) {
                return
            }
            for ((i, arg) in bindArgs.withIndex()) {
                // SQL parameters are 1-based, so element i = 0 binds to index 1.
                val argIndex = i + 1
                // Int, Short, Byte and Boolean widen to Long, with true as 1 and false as 0. Float
                // widens to Double, and any other type throws.
                when (arg) {
                    null -> statement.bindNull(argIndex)
                    is ByteArray -> statement.bindBlob(argIndex, arg)
                    is Float -> statement.bindDouble(argIndex, arg.toDouble())
                    is Double -> statement.bindDouble(argIndex, arg)
                    is Long -> statement.bindLong(argIndex, arg)
                    is Int -> statement.bindLong(argIndex, arg.toLong())
                    is Short -> statement.bindLong(argIndex, arg.toLong())
                    is Byte -> statement.bindLong(argIndex, arg.toLong())
                    is String -> statement.bindString(argIndex, arg)
                    is Boolean -> statement.bindLong(argIndex, (if (arg) 1 else 0).toLong())
                    else -> throw IllegalArgumentException("Cannot bind $arg at index $argIndex Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
                }
            }
        }
    }
}
