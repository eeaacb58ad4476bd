/*
 * Wraps an in-process broadcast registration that forwards each received Intent to a listener.
 * Building through Builder creates the inner receiver and registers it at once with the builder's
 * filter, so actions must be added to that filter before build. register and unregister set the
 * registered flag, keep the static receivers set in step and call the LocalBroadcastManager.
 */
package com.evdedex.infra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashSet;

public final class LocalBroadcastReceiver {
    /**
     * The set is shared by all instances and guarded by synchronizing on itself; it holds the
     * receivers added by register and not yet removed by unregister.
     */
    public static final HashSet<BroadcastReceiver> receivers = new HashSet<>();
    public final BroadcastListener listener;
    public final LPBroadcastReceiver receiver;
    public boolean registered;
    public final IntentFilter intentFilter;

    public LocalBroadcastReceiver(Builder builder, BroadcastListener broadcastListener) {
        this.intentFilter = builder.intentFilter;
        this.listener = broadcastListener;
        this.receiver = new LPBroadcastReceiver();
        register();
    }

    public static final class Builder {
        public final IntentFilter intentFilter = new IntentFilter();

        public final LocalBroadcastReceiver build(BroadcastListener broadcastListener) {
            return new LocalBroadcastReceiver(this, broadcastListener);
        }
    }

    public interface BroadcastListener {
        void onBroadcast(Context context, Intent intent);
    }

    public class LPBroadcastReceiver extends BroadcastReceiver {
        /**
         * The manager comes from Infra's application context when this receiver is created, so
         * Infra.instance must be set before building.
         */
        public final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(Infra.instance.getApplicationContext());

        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            LocalBroadcastReceiver.this.listener.onBroadcast(context, intent);
        }
    }

    public final void register() {
        this.registered = true;
        LPBroadcastReceiver receiver = this.receiver;
        synchronized (receivers) {
            receivers.add(receiver);
        }
        receiver.manager.registerReceiver(receiver, this.intentFilter);
    }

    public final void unregister() {
        this.registered = false;
        LPBroadcastReceiver receiver = this.receiver;
        synchronized (receivers) {
            receivers.remove(receiver);
        }
        receiver.manager.unregisterReceiver(receiver);
    }
}
