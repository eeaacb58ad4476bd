// Stand-in for the kotlinx.coroutines scope builders that reach this code under an obfuscated name.
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

object G_2 {
    /** CoroutineScope(context). */
    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** MainScope(). */
    @JvmStatic
    fun b(): CoroutineScope = MainScope()
}
