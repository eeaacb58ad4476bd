package androidx.activity

import java.util.concurrent.Executor

/**
 * Counts pending reporters; when the last one is removed, [h] runs [b] once on [a]
 * and then the callbacks in [g].
 */
class r_2(executor: ComponentActivity.i_2, b: f_2) {
	/**
	 * d counts pending reporters, e marks h as queued and f marks the report as done. Once f is
	 * true, a() and c() change nothing.
	 */
	@JvmField var d: Int = 0
	@JvmField var e: Boolean = false
	@JvmField var f: Boolean = false
	@JvmField val a: Executor = executor
	@JvmField val b: () -> Unit = b
	@JvmField val c: Any = Any()
	@JvmField val g: ArrayList<() -> Unit> = ArrayList()
	@JvmField val h: q_2 = q_2(0, this)

	/** Adds one pending reporter unless already reported. */
	fun a() {
		synchronized(c) {
			if (!f) {
				d += 1
			}
		}
	}

	/** Marks as reported, then runs and clears the registered callbacks. */
	fun b() {
		synchronized(c) {
			f = true
			for (callback in g) {
				callback.invoke()
			}
			g.clear()
		}
	}

	/** Removes one pending reporter; the last one schedules [h] on the executor. */
	fun c() {
		synchronized(c) {
			if (!f) {
				var count = d
				if (count > 0) {
					count -= 1
					d = count
					// e keeps h from being queued twice before it runs.
					if (!e && count == 0) {
						e = true
						a.execute(h)
					}
				}
			}
		}
	}
}
