/*
 * Turns Android activity lifecycle callbacks into calls on an event dispatcher, keyed by an
 * identity the resolver derives from each activity. Created, started and resumed send an event of
 * the matching type. Resumed, stopped and destroyed call endComponent for that identity. Paused
 * and save-instance-state send nothing. Beyond its two constructor arguments the class holds no
 * state, so each callback resolves the identity again.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dynatrace.android.lifecycle.event.ActivityEventType;

import events.ActivityEventDispatcher;
import identity.ActivityIdentityResolver;

@Deprecated
public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {

    public final ActivityEventDispatcher dispatcher;
    /**
     * Maps an Activity to the ComponentIdentity the dispatcher works with; it is consulted once
     * per callback, and twice in onActivityResumed.
     */
    public final ActivityIdentityResolver identityResolver;

    public ActivityLifecycleForwarder(ActivityEventDispatcher dispatcher,
                                      ActivityIdentityResolver identityResolver) {
        this.dispatcher = dispatcher;
        this.identityResolver = identityResolver;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ComponentIdentity identity = identityResolver.resolve(activity);
        dispatcher.dispatchEvent(identity, ActivityEventType.ON_CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ComponentIdentity identity = identityResolver.resolve(activity);
        dispatcher.dispatchEvent(identity, ActivityEventType.ON_START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ComponentIdentity identity = identityResolver.resolve(activity);
        dispatcher.dispatchEvent(identity, ActivityEventType.ON_RESUME);
        dispatcher.endComponent(identityResolver.resolve(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        ComponentIdentity identity = identityResolver.resolve(activity);
        dispatcher.endComponent(identity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ComponentIdentity identity = identityResolver.resolve(activity);
        dispatcher.endComponent(identity);
    }
}
