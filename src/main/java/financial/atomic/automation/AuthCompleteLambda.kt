package financial.atomic.automation

import financial.atomic.transact.Transact
import kotlinx.coroutines.CoroutineScope

internal class AuthCompleteLambda(
  private val auth: Auth
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // Emits USER_AUTHENTICATED with a null payload once authentication completes.
    auth.emitter.emitEnum(Transact.Event.USER_AUTHENTICATED, null)
  }
}
