/*
 * Holds the account response, a loading flag and the raw error body as one value that can be
 * compared and copied.
 */
package movemoney.state

import com.brarario.core.contract.movemoney.models.GetAccountResponse
import okhttp3.ResponseBody

data class ActorResponseState(val actorResponse: GetAccountResponse?,
                              val isLoading: Boolean,
                              val errorState: ResponseBody?)
