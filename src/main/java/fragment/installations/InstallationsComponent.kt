/*
 * Supplies a component factory whose create passes the container straight to
 * FirebaseInstallationsRegistrar.a and returns its result. The companion adds static helpers that
 * chain StringBuilder appends. StringBuilder appends a null argument as the text "null", so none
 * of these helpers reject nulls.
 */
package fragment.installations

import androidx.fragment.app.Fragment
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import kotlin.jvm.internal.t_2
import components.ComponentContainer
import components.ComponentProvider

class InstallationsComponent : ComponentProvider {
    override fun create(container: ComponentContainer?): Any? {
        return FirebaseInstallationsRegistrar.a(container)
    }

    // Shared helpers for building strings and maps
    companion object {
        @JvmStatic
        fun describeFragment(prefix: String, fragment: Fragment?, suffix: String?): String {
            return StringBuilder(prefix).append(fragment).append(suffix).toString()
        }

        @JvmStatic
        fun appendWithChar(builder: StringBuilder, text: String?, suffix: Char): String {
            // This mutates the caller's builder and returns its whole content, not only the part
            // appended here.
            builder.append(text)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendClassReference(reflection: t_2, type: Class<*>?, builder: StringBuilder): String {
            // Like appendWithChar, this changes the passed builder and returns everything it
            // holds.
            builder.append(reflection.b(type))
            return builder.toString()
        }

        @JvmStatic
        fun startBuilder(first: String, second: String?, third: String?): StringBuilder {
            return StringBuilder(first).append(second).append(third)
        }

        @JvmStatic
        fun mapOfPair(key: String?, value: String?): Map<String?, String?> {
            // A null key or value is accepted, and the map always has exactly one entry.
            return mapOf(Pair(key, value))
        }
    }
}
