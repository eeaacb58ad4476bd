/*
 * Closeable session contract. createSession builds a B_2 from SessionParams. close is also bound
 * to the lifecycle ON_DESTROY event, so an observed owner closes the session when it is destroyed.
 */
package app.session;

import Q4.B_2;

import app.params.SessionParams;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.z_2;

import com.google.android.gms.common.api.e_2;

import java.io.Closeable;

public interface ConversationSession extends Closeable, z_2, e_2 {

    B_2 createSession(SessionParams sessionParams);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
