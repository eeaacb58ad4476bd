/*
 * Tracks per-brand connections in the connections map and reports whether a brand's connection is
 * connected or ready. Errors are forwarded to the brand's connection listener along with a
 * broadcast. Connecting starts by posting a connect event to the brand's state machine. Unknown
 * brand ids make the status checks return false and make the other two calls do nothing.
 */
package com.evdedex.messaging.controller;

import messaging.response.MessagingComponents;

import animation.keyframes.ConnectEventValue;

import app.messaging.db.BrandConnection;
import brand.BrandConnectionCallback;

import connection.ConnectionStateCallback;
import connection.ConnectionStateMachine;

import statemachine.ConnectTask;

import utils.AppUtils;

import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.log.FlowTags;
import com.evdedex.messaging.LpError;

import java.util.HashMap;

import logging.Logger;

import callbacks.AlertBannerLambda;

public final class ConnectionManager {
    private static final String AMS_CONNECTION = "AmsConnection";

    public HashMap connections;
    public HashMap secondaryConnections;
    public LocalBroadcastReceiver receiver;
    public MessagingComponents config;

    /**
     * Calls the wrapped listener once the pending count drops to zero.
     */
    public static final class CountingCallback implements AlertBannerLambda {
        public AlertBannerLambda listener;
        public int pending;

        /**
         * Each call consumes one pending count, and the listener runs only on the call that brings
         * pending from 1 to 0. Set pending to the number of expected completions before the first
         * call; for example, pending 3 fires on the third call only.
         */
        @Override
        public void onDone() {
            int i = this.pending - 1;
            this.pending = i;
            if (i == 0) {
                this.listener.onDone();
            }
        }
    }

    public BrandConnection getConnection(String brandId) {
        return (BrandConnection) this.connections.get(brandId);
    }

    public boolean isConnected(String brandId) {
        BrandConnection connection = getConnection(brandId);
        return connection != null && connection.connected;
    }

    public boolean isReady(String brandId) {
        BrandConnection connection = getConnection(brandId);
        return connection != null && connection.ready;
    }

    public void reportConnectionError(String accountId, LpError error, Throwable throwable) {
        BrandConnection brandConnection = getConnection(accountId);
        if (brandConnection != null) {
            ConnectionStateMachine stateMachine = brandConnection.stateMachine;
            // throwable is dereferenced before any check, so callers must pass a non-null one.
            String message = throwable.getMessage();
            ConnectionStateCallback callback = stateMachine.callback;
            // With no callback on the state machine, the error is neither reported nor broadcast;
            // the callback is cast to BrandConnectionCallback, so another implementation throws
            // ClassCastException.
            if (callback != null) {
                ((BrandConnectionCallback) callback).connection.messaging.connectionListener.onError(error, message);
                AppUtils.sendBroadcast("BROADCAST_CONNECTING_TO_SERVER_ERROR");
            }
        }
    }

    public void startConnecting(String accountId, boolean connectInBackground) {
        BrandConnection brandConnection = getConnection(accountId);
        if (brandConnection != null) {
            Logger.logFlow(AMS_CONNECTION, FlowTags.LOGIN, "startConnecting for brand, connectInBackground = " + connectInBackground);
            ConnectTask stateMachine = brandConnection.stateMachine;
            stateMachine.post(new ConnectEventValue());
        }
    }
}
