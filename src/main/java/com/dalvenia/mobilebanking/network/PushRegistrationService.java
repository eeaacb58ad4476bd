/*
 * Checks, registers and unregisters a device push token with services/registerPush, using GET,
 * POST and DELETE with the token as the only parameter. Register and unregister also keep a local
 * copy of the token under PUSH_REGISTRATION_DEVICE_TOKEN, in SharedPreferences named after the
 * package. The stored value therefore follows the last register or unregister call that did not
 * throw.
 */
package com.dalvenia.mobilebanking.network;

import android.content.SharedPreferences;

import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.model.requestresponse.CesPushCheckResponse;

public class PushRegistrationService extends BaseService
{
    private class PushRegistrationRequest
    {
        private String deviceToken;

        public PushRegistrationRequest() {
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }
    }
    public PushRegistrationService() {
    }

    public CesPushCheckResponse isRegisteredForPush(String deviceToken) throws Exception {
        PushRegistrationService.PushRegistrationRequest requestParams = new PushRegistrationService.PushRegistrationRequest();
        requestParams.setDeviceToken(deviceToken);
        return this.getServicesCommunicator().executeHttpGet("services/registerPush", requestParams, CesPushCheckResponse.class);
    }

    public void registerPushToken(String deviceToken) throws Exception {

        PushRegistrationService.PushRegistrationRequest requestParams = new PushRegistrationService.PushRegistrationRequest();
        requestParams.setDeviceToken(deviceToken);
        // Passes null as the response type and ignores the return value. If the POST throws, the
        // token below is never saved.
        this.getServicesCommunicator().executeHttpPost("services/registerPush", requestParams, null);

        // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously on the calling thread, and
        // its boolean result is not checked.
        SharedPreferences prefs = DalveNiaApplication.getContext().getSharedPreferences(DalveNiaApplication.getContext().getPackageName(), 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PUSH_REGISTRATION_DEVICE_TOKEN", deviceToken);
        editor.commit();
    }

    public void unregisterPushToken(String deviceToken) throws Exception {
        PushRegistrationService.PushRegistrationRequest requestParams = new PushRegistrationService.PushRegistrationRequest();
        requestParams.setDeviceToken(deviceToken);
        // The stored token is removed only after the DELETE returns without throwing.
        this.getServicesCommunicator().executeHttpDelete("services/registerPush", requestParams, null);

        SharedPreferences prefs = DalveNiaApplication.getContext().getSharedPreferences(DalveNiaApplication.getContext().getPackageName(), 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("PUSH_REGISTRATION_DEVICE_TOKEN");
        editor.commit();
    }
}
