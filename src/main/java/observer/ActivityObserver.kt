package observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging.Logger

/**
 * Follows an activity's lifecycle from its creation: it adds itself to the activity's lifecycle and
 * logs each step (for the app's logs). Made in the activity's onCreate.
 */
class ActivityObserver(owner: LifecycleOwner) : DefaultLifecycleObserver {
    private val name = owner.javaClass.simpleName

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) = Logger.d("$name started")

    override fun onResume(owner: LifecycleOwner) = Logger.d("$name resumed")

    override fun onPause(owner: LifecycleOwner) = Logger.d("$name paused")

    override fun onStop(owner: LifecycleOwner) = Logger.d("$name stopped")

    override fun onDestroy(owner: LifecycleOwner) {
        Logger.d("$name destroyed")
        owner.lifecycle.removeObserver(this)
    }
}
