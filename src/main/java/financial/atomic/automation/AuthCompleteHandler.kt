package financial.atomic.automation

import financial.atomic.transact.Transact
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class AuthCompleteHandler(
  private val auth: Auth
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // Emits USER_AUTHENTICATED with an empty payload once authentication completes.
    auth.emitter.emitEnum(Transact.Event.USER_AUTHENTICATED, JSONObject())
  }
}
