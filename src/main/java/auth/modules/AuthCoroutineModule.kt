package auth.modules

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

/**
 * Holds references to the coroutine scope/dispatcher used for async work
 * within the auth module.
 *
 * @property scope The [CoroutineScope] for launching coroutines in the auth module.
 * @property dispatcher The default [CoroutineDispatcher] of the auth module.
 * @property dispatcherMain The [CoroutineDispatcher] used for main-thread coroutine work.
 */
data class AuthCoroutineModule(
    val scope: CoroutineScope = MainScope(),
    val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    val dispatcherMain: CoroutineDispatcher = Dispatchers.Main,
)
