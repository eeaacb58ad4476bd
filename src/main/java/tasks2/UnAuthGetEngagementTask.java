package tasks2;

import android.text.TextUtils;

import com.evdedex.infra.Infra;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.auth.LPAuthenticationType;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.a_2;
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType;

import java.util.Collections;
import java.util.List;

import app.monitoring.MonitoringParamsCache;
import callbacks.EngagementCallback;
import engagement.EngagementDetail;
import engagement.Identity2;
import logging.Logger;
import monitoring.MonitoringFactory;
import page.session.PageSessionInfo;
import app.messaging.db.Account2;
import encryption.ViewVisibilityUtils;

/**
 * Makes sure an unauthenticated brand has a connector id, fetching an engagement when none is
 * known. Other auth types succeed at once.
 */
public final class UnAuthGetEngagementTask extends NamedTask {
    public a_2 controller;

    @Override
    public String taskName() {
        return "UnAuthGetEngagementTask";
    }


    @Override
    public void execute() {
        LPAuthenticationParams lpAuthenticationParams = controller.f(this.brandId);
        if (lpAuthenticationParams != null) {
            Logger.d("UnAuthGetEngagementTask", "Running GetEngagement task, relevant only if auth type is UnAuth. current type: " + lpAuthenticationParams.getAuthType());
            //Verify if the auth type is un auth otherwise just return success.
            if (lpAuthenticationParams.getAuthType() == LPAuthenticationType.UN_AUTH) {

                //Only when the UnAuth flow we are running the get engagement.
                //validation for making sure monitoring was initalized.
                if (!MonitoringFactory.instance.initialized) {
                    Exception exception = new Exception(this.brandId + ": UnAuth flow, monitoring isn't initialized. Are you missing 'app install id' in EvdeDex.init? ");
                    Logger.errorWithCode("UnAuthGetEngagementTask", ErrorCode.ERR_000000D8, "MonitoringFactory is not initialized.", exception);
                    listener.onError(TaskType.IDP, LpError.IDP, exception);
                    return;
                }

                //Validating if we already have the connector id,
                //if we have then no need to execute the get engagement.
                String contactId = null;
                // The connector id from monitoring takes priority over one saved earlier on the
                // account.
                MonitoringParamsCache monitoringParamsCache = MonitoringFactory.instance.paramsCache;
                if (monitoringParamsCache != null) {
                    contactId = monitoringParamsCache.connectorId;
                }

                //check if account has contact id
                Account2 acc = controller.a(brandId);
                // With no account, the task falls through to fetching an engagement even if
                // monitoring already has an id.
                if (acc != null) {
                    //if accId isn't empty then we need first to override the value with
                    //the new one coming from the monitoring.

                    //If instead the contactId is null we can check if we saved it already previous
                    if (contactId != null) {
                        // The field holds the plain id, while storage keeps only the
                        // VERSION_1-encrypted form under the account id.
                        acc.connectorId = contactId;
                        String encryptConnector = ViewVisibilityUtils.encrypt(EncryptionVersion.VERSION_1, contactId);
                        acc.storage.putString("account_connector_id_enc", acc.accountId, encryptConnector);
                        Logger.d("UnAuthGetEngagementTask", "Type is UnAuth and we already have connector id");
                        listener.onSuccess();
                        return;
                    } else if (!TextUtils.isEmpty(acc.connectorId)) {
                        Logger.d("UnAuthGetEngagementTask", "Type is UnAuth and we already have connector id");
                        listener.onSuccess();
                        return;
                    }
                }

                //Validation we don't already have accId cached,
                //Run GetEngagement just for that.
                MonitoringFactory.fetchEngagements(Infra.instance.getApplicationContext(),
                        Collections.singletonList(new Identity2()), null, new EngagementCallback() {
                            @Override
                            public void onError(MonitoringErrorType errorType, Exception ex) {
                                listener.onError(TaskType.IDP, LpError.IDP, ex);
                            }

                            @Override
                            public void onSuccess(PageSessionInfo result) {
                                try {

                                    // Only the first engagement's connector id is used. An empty
                                    // list still reports success, with no id saved.
                                    List<EngagementDetail> engagementDetails = result.engagementDetails;
                                    if (!engagementDetails.isEmpty()) {
                                        EngagementDetail engagementDetail = engagementDetails.get(0);
                                        String accId = engagementDetail.connectorId;

                                        //Saved it in shared preferences.
                                        Account2 account2 = controller.a(brandId);
                                        // If the account is gone by the time the callback runs,
                                        // the id is dropped but success is still reported.
                                        if (account2 != null) {
                                            account2.connectorId = accId;
                                            String encryptConnectorId = ViewVisibilityUtils.encrypt(EncryptionVersion.VERSION_1, accId);
                                            account2.storage.putString("account_connector_id_enc", account2.accountId, encryptConnectorId);
                                        }
                                    }
                                    listener.onSuccess();
                                } catch (NullPointerException ex) {
                                    listener.onError(TaskType.IDP, LpError.IDP, ex);
                                }
                            }
                        });
            } else {
                //Other auth type we don't have anything to do here.
                listener.onSuccess();
            }
        } else {
            Logger.e("UnAuthGetEngagementTask", "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " + brandId);
            // Missing auth params fail the task as IDP, since the auth type cannot be decided.
            listener.onError(TaskType.IDP, LpError.IDP, new NullPointerException());
        }
    }
}
