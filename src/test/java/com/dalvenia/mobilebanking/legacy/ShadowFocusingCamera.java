package com.dalvenia.mobilebanking.legacy;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import driver.ShadowCheckCamera;

/**
 * The device's camera as driver.ShadowCheckCamera plays it, and its lens: an autofocus pass ends (focused) and
 * tells the app's callback, as a phone's camera does; Robolectric's keeps the callback and tells none, so the
 * older app's camera screen (which waits for focus before its picture) never took one. A device means the driver
 * lacks (written here small; named in robolectric.properties in ShadowCheckCamera's place).
 */
@Implements(Camera.class)
public class ShadowFocusingCamera extends ShadowCheckCamera {
    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        super.autoFocus(callback);
        new Handler(Looper.getMainLooper()).post(() -> invokeAutoFocusCallback(true, camera));
    }
}
