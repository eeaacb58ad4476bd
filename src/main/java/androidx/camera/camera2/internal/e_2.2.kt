/*
 * Supplies a component factory that returns the scheduled executor held by ExecutorsRegistrar. It
 * also provides static helpers for string building, color wrapping, single-entry maps and bundle
 * key checks.
 */
package androidx.camera.camera2.internal

import android.os.Bundle
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService

class e_2 : ComponentFactory {
    override fun create(container: ComponentContainer): Any {
        // Each call returns whatever executor c currently holds, and no new executor is created
        // here.
        return ExecutorsRegistrar.c.get() as ScheduledExecutorService
    }

    companion object {
        @JvmStatic
        fun a(color: Long, composition: androidx.compose.runtime.A_2): androidx.compose.runtime.k0_2 {
            return composition.b(androidx.compose.ui.graphics.D_2(color))
        }

        @JvmStatic
        fun c(builder: StringBuilder, value: Int, suffix: String): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun d(builder: StringBuilder, first: String, second: String, third: String, fourth: String): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            return builder.toString()
        }

        @JvmStatic
        fun e(prefix: String, first: Boolean, middle: String, second: Boolean, suffix: String): StringBuilder {
            // Returns the builder itself rather than a String so callers can keep appending, with
            // the booleans written as "true" or "false".
            return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
        }

        @JvmStatic
        fun f(
            type: Class<*>,
            value: com.google.android.gms.internal.mlkit_vision_barcode.F0_2
        ): HashMap<Any?, Any?> {
            val map = HashMap<Any?, Any?>()
            map.put(type, value)
            return map
        }

        @JvmStatic
        fun g(bundle: Bundle?, message: String, type: Class<*>, key: String): Boolean {
            kotlin.jvm.internal.p_2.f(bundle, message)
            // Setting the class loader before containsKey lets the bundle unparcel its contents
            // with the loader of type. A null bundle throws at the !!.
            bundle!!.setClassLoader(type.getClassLoader())
            return bundle.containsKey(key)
        }
    }
}
