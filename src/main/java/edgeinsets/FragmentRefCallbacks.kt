/*
 * Holds weak references to a fragment and to an activity that may be null; no callback is
 * overridden, so each lifecycle event falls through to the base class.
 */
package edgeinsets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

class FragmentRefCallbacks(weakActivity: FragmentActivity?, fragment: Fragment) : FragmentManager.FragmentLifecycleCallbacks() {
    private val activityRef = WeakReference(weakActivity)
    private val fragmentRef = WeakReference(fragment)
}
