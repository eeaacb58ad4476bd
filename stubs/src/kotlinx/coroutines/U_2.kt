// Stand-in for kotlinx.coroutines.Dispatchers, which reaches this code under an obfuscated name.
package kotlinx.coroutines

object U_2 {
    /** Dispatchers.Default. */
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default

    /** Dispatchers.IO. */
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
