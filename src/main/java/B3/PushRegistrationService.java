/*
 * Declares the push registration calls in Kotlin coroutine form: each method takes a Continuation
 * that receives a NetworkResult and returns Object, which under that convention is either the
 * result or the suspension marker.
 */
package B3;

import com.brarario.core.contract.network.model.NetworkResult;
import com.brarario.core.contract.push.models.RegisterForPush;
import com.brarario.core.contract.push.models.RegisterPushResponse;
import com.brarario.core.contract.push.models.UnRegisterPushResponse;

import kotlin.coroutines.Continuation;

public interface PushRegistrationService {
    Object registerForPush(RegisterForPush registerForPush, Continuation<? super NetworkResult<RegisterPushResponse>> continuation);

    Object sendPushToken(String token, Continuation<? super NetworkResult<RegisterPushResponse>> continuation);

    /**
     * Unregistering reports an UnRegisterPushResponse, while the other two calls report a
     * RegisterPushResponse.
     */
    Object unregisterPush(String token, Continuation<? super NetworkResult<UnRegisterPushResponse>> continuation);
}
