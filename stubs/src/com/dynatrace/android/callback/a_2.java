// Stand-in for the Dynatrace agent's instrumentation hooks, which reach this code under an obfuscated name and
// which no registry serves: click and item-selection enter/exit marks and the application start hook record
// nothing here.
package com.dynatrace.android.callback;

import android.app.Application;
import android.view.View;

public final class a_2 {
    private a_2() {
    }

    /** Start of a click handler. */
    public static void e(View view) {
    }

    /** End of a click handler. */
    public static void f() {
    }

    /** The application's onCreate. */
    public static void g(Application application) {
    }

    /** Start of an item-selection handler. */
    public static void j(View view) {
    }

    /** End of an item-selection handler. */
    public static void k() {
    }
}
