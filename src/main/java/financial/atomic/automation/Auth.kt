package financial.atomic.automation

import financial.atomic.muppet.Page
import financial.atomic.transact.Transact

/**
 * One authentication on the automation page: the flow it belongs to, where its events go and
 * the page it runs on (see AuthStartHandler, AuthCompleteHandler).
 */
internal class Auth(
    val transact: Transact,
    val emitter: Transact,
    val page: Page,
)
