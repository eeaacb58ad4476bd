/*
 * Answers per-brand account queries by looking up a MessagingAccount in the accounts map, keyed by
 * brand id, and reading its auth params, pinning keys, endpoint config, token and service URLs.
 * Every public method goes through getAccount first. When the brand has no account, it logs the
 * same error code and returns null, false or an empty list instead of throwing. Authentication
 * data comes from the account itself first. For pinning keys and the un-auth check, it falls back
 * to the active consumer when the account has none. The accounts map must be assigned before any
 * call, since getAccount dereferences it.
 */
package com.evdedex.messaging.controller;

import android.net.Uri;
import android.text.TextUtils;

import app.messaging.db.MessagingAccount;

import app.tasks.EndpointConfig;

import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.auth.LPAuthenticationType;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.managers.ConsumerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import logging.Logger;

public final class AccountsController {
    private static final String TAG = "AccountsController";
    private static final String AMS_CUBE_ENT = "asyncMessagingEnt";
    private static final String AMS_URL_TEMPLATE = "wss://%1$s/ws_api/account/%2$s/messaging/consumer";
    private static final String PARAM_VERSION = "v";

    /**
     * Raw map from brand id to MessagingAccount; getAccount casts each value, so an entry of
     * another type fails there with ClassCastException.
     */
    public HashMap accounts;
    public ClientProperties clientProperties;

    /**
     * Returns null for an unknown brand id; each caller below handles that case itself.
     */
    public MessagingAccount getAccount(String brandId) {
        return (MessagingAccount) this.accounts.get(brandId);
    }

    public List<String> getCertificatePinningKeys(String brandId) {
        List<String> pinningKeys;
        MessagingAccount account = getAccount(brandId);
        if (account == null) {
            Logger.error(TAG, ErrorCode.ERR_00000162, "getCertificatePinningKeys: getAccount returns null for brand with id: " + brandId);
            // A missing account yields an immutable empty list, while the no-keys path below
            // returns a new ArrayList, so callers must not rely on being able to add to the
            // result.
            return Collections.emptyList();
        }
        // Account-level params win; the active consumer is consulted only when they are null, and
        // an empty list results when neither source has params.
        LPAuthenticationParams authenticationParams = account.authParams;
        if (authenticationParams != null) {
            pinningKeys = authenticationParams.getCertificatePinningKeys();
        } else {
            ConsumerManager consumerManager = account.consumerManager;
            if (consumerManager.getActiveConsumer() != null) {
                LPAuthenticationParams consumerAuthParams = consumerManager.getActiveConsumer().getAuthParams();
                if (consumerAuthParams != null) {
                    return consumerAuthParams.getCertificatePinningKeys();
                }
            }
            pinningKeys = new ArrayList<>();
        }
        return pinningKeys;
    }

    public EndpointConfig getConnectionParamsCache(String brandId) {
        MessagingAccount account = getAccount(brandId);
        if (account != null) {
            return account.endpointConfig;
        }
        Logger.error(TAG, ErrorCode.ERR_00000162, "getConnectionParamsCache: getAccount returns null for brand with id: " + brandId);
        return null;
    }

    public String getConnectionUrl(String brandId) {
        MessagingAccount account = getAccount(brandId);
        if (account == null) {
            Logger.error(TAG, ErrorCode.ERR_00000162, "getConnectionUrl: getAccount returns null for brand with id: " + brandId);
            return null;
        }
        // Both the messaging service domain and a non-empty token are required; the token is only
        // checked, not placed in the URL.
        String serviceFullDomain = account.getServiceUrl(AMS_CUBE_ENT);
        String token = account.getToken();
        if (TextUtils.isEmpty(serviceFullDomain) || TextUtils.isEmpty(token)) {
            return null;
        }
        return Uri.parse(String.format(AMS_URL_TEMPLATE, serviceFullDomain, brandId)).buildUpon().appendQueryParameter(PARAM_VERSION, String.valueOf(3)).build().toString();
    }

    public String getConnectionUrlForLogs(String brandId) {
        MessagingAccount account = getAccount(brandId);
        if (account == null) {
            Logger.error(TAG, ErrorCode.ERR_00000162, "getConnectionUrlForLogs: getAccount returns null for brand with id: " + brandId);
            return null;
        }
        String serviceFullDomain = account.getServiceUrl(AMS_CUBE_ENT);
        String token = account.getToken();
        if (TextUtils.isEmpty(serviceFullDomain) || TextUtils.isEmpty(token)) {
            return null;
        }
        // Same checks and template as getConnectionUrl, but without the v query parameter.
        return String.format(AMS_URL_TEMPLATE, serviceFullDomain, brandId);
    }

    public LPAuthenticationParams getLPAuthenticationParams(String brandId) {
        MessagingAccount account = getAccount(brandId);
        if (account != null) {
            return account.authParams;
        }
        Logger.error(TAG, ErrorCode.ERR_00000162, "getLPAuthenticationParams: getAccount returns null for brand with id: " + brandId);
        return null;
    }

    public String getServiceUrl(String brandId, String service) {
        MessagingAccount account = getAccount(brandId);
        if (account != null) {
            return account.getServiceUrl(service);
        }
        Logger.error(TAG, ErrorCode.ERR_00000162, "getServiceUrl: getAccount returns null for brand with id: " + brandId);
        return null;
    }

    public String getToken(String brandId) {
        MessagingAccount account = getAccount(brandId);
        if (account != null) {
            return account.getToken();
        }
        Logger.error(TAG, ErrorCode.ERR_00000162, "getToken: getAccount returns null for brand with id: " + brandId);
        return null;
    }

    public boolean isAutoMessagesEnabled(String brandId) {
        MessagingAccount account = getAccount(brandId);
        if (account != null) {
            return account.endpointConfig.autoMessagesEnabled;
        }
        Logger.error(TAG, ErrorCode.ERR_00000162, "isAutoMessagesEnabled: getAccount returns null for brand with id: " + brandId);
        // An unknown brand reports auto messages as disabled.
        return false;
    }

    public boolean isInUnAuthMode(String brandId) {
        MessagingAccount account = getAccount(brandId);
        if (account != null) {
            // Falls back to the active consumer's authParams, as in
            // getCertificatePinningKeys.
            LPAuthenticationParams authParams = account.authParams;
            if (authParams == null && account.consumerManager.getActiveConsumer() != null) {
                authParams = account.consumerManager.getActiveConsumer().getAuthParams();
            }
            // True only when params were found and their type is UN_AUTH; with no params from
            // either source the result is false.
            return authParams != null && authParams.getAuthType() == LPAuthenticationType.UN_AUTH;
        }
        Logger.error(TAG, ErrorCode.ERR_00000162, "isInUnAuthMode: getAccount returns null for brand with id: " + brandId);
        return false;
    }
}
