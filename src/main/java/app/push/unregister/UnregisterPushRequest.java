/*
 * Handles a push unregistration: buildJson forms the request body, handleResponse treats any
 * non-empty reply as success, and notifyFailure maps errors to the callback inherited from the
 * superclass. When no callback is set, outcomes are only logged.
 */
package app.push.unregister;

import android.text.TextUtils;


import com.evdedex.infra.PushUnregisterType;
import com.evdedex.infra.auth.LPAuthenticationType;
import com.evdedex.infra.errors.ErrorCode;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnregisterPushRequest extends PushRegistrationRequest 
{
    /**
     * The constructor does not set this, so it is null unless assigned, and softDelete is then
     * false.
     */
    public PushUnregisterType pushType;

    /**
     * For unregistration no device token and no JWT are sent, and the final flag is always false.
     */
    public UnregisterPushRequest(String pusherUrl, String lpid, String appInstallationId, String platform, String authType, List<String> headers) {
        super(pusherUrl,
                lpid,
                appInstallationId,
                null,
                null,
                platform,
                authType,
                headers,
                false);
    }
    
    @Override
    public final JSONObject buildJson() 
    {
        JSONObject json = new JSONObject();
        try 
        {
            json.put("appId", appId);
            json.put("lpid", lpid);
            json.put("platform", platform);            
            // softDelete is true only when pushType is AGENT and authType equals the name of
            // LPAuthenticationType.AUTH; AGENT with any other authType gives false, and
            // Objects.equals keeps a null authType from throwing.
            json.put("softDelete", pushType == PushUnregisterType.AGENT && Objects.equals(authType, LPAuthenticationType.AUTH.name()));
        } 
        catch (JSONException e) 
        { // ignored; the fields added so far are sent as they are
        }
        return json;
    }

    @Override
    public final void notifyFailure(final Exception e) 
    {
        // A null exception is ignored entirely: nothing is logged, and the callback gets neither
        // success nor error.
        if (e != null) 
        {
            logging.Logger.error("UnregisterPushRequest", "onError ", e);
            if (callback != null)
            {
                // A message containing "Token not found" is reported as success through
                // onSuccess(null); a null message goes to onError.
                if (e.getMessage() != null && e.getMessage().contains("Token not found"))
                {
                    logging.Logger.debug("UnregisterPushRequest", "handleError: token not found on pusher. Return success");
                    callback.onSuccess(null);
                }
                else 
                {
                    callback.onError(new Exception("Failed to unregister to pusher. response message = ", e));
                }
            }
        }
    }

    @Override
    public final void handleResponse(final String responseBody) 
    {
        // TextUtils.isEmpty treats null as empty. A null or empty body is logged and reported
        // to the callback as an error.
        if (!TextUtils.isEmpty(responseBody)) 
        {
            // The body is not parsed, so any non-empty text, e.g. "{}", counts as success.
            logging.Logger.debug("UnregisterPushRequest", "onSuccess " + responseBody);
            if (callback != null) 
            {
                callback.onSuccess(null);
            }
        } 
        else 
        {
            logging.Logger.error("UnregisterPushRequest", ErrorCode.ERR_0000004D, "Unregister pusher with empty response");
            if (callback != null)
            {
                callback.onError(new Exception("Unregister pusher with empty response"));
            }
        }
    }
    
}
