package com.dalvenia.mobilebanking.util;

import android.support.v7.app.ActionBar;

import java.lang.reflect.Method;

/**
 * Action bar helpers.
 */
public class ActionBarUtils {

    /**
     * Whether the action bar shows its tabs inside the bar (true) or in a row below it (false). The setting has
     * no public API, so it is reached by reflection on the platform action bar; where that fails the bar keeps
     * its own choice.
     */
    public static void setHasEmbeddedTabs(ActionBar actionBar, boolean embedded) {
        try {
            java.lang.reflect.Field bar = ActionBar.class.getDeclaredField("bar");
            bar.setAccessible(true);
            Object platform = bar.get(actionBar);
            Method m = platform.getClass().getDeclaredMethod("setHasEmbeddedTabs", boolean.class);
            m.setAccessible(true);
            m.invoke(platform, embedded);
        } catch (Exception e) {
            // the bar keeps its own layout of the tabs
        }
    }
}
