package app.auth2

import android.content.Context
import android.content.SharedPreferences
import com.evdedex.infra.Infra

/**
 * The messaging SDK's key-value store: one SharedPreferences file, where each value belongs to a
 * brand (or to "appLevelPreferences") and is kept under the key "<brand>_<key>".
 */
object PreferenceStore {
    private const val FILE = "evdedex_messaging_preferences"

    @JvmStatic
    fun getInstance(): PreferenceStore = this

    @JvmStatic
    val sharedPreferences: SharedPreferences
        get() = Infra.instance.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun buildKey(key: String, brandId: String?): String = "${brandId}_$key"

    @JvmStatic
    fun keyFor(key: String, brandId: String?): String = buildKey(key, brandId)

    @JvmStatic
    fun getString(key: String, brandId: String?, defaultValue: String?): String? =
        sharedPreferences.getString(buildKey(key, brandId), defaultValue)

    @JvmStatic
    fun getStringValue(key: String, brandId: String?, defaultValue: String?): String? =
        getString(key, brandId, defaultValue)

    @JvmStatic
    fun putString(key: String, brandId: String?, value: String?) {
        sharedPreferences.edit().putString(buildKey(key, brandId), value).apply()
    }

    /** Stored under the application-level brand. */
    @JvmStatic
    fun putString(key: String, value: String?) = putString(key, "appLevelPreferences", value)

    @JvmStatic
    fun getBoolean(key: String, brandId: String?, defaultValue: Boolean): Boolean =
        sharedPreferences.getBoolean(buildKey(key, brandId), defaultValue)

    @JvmStatic
    fun getBooleanSynch(key: String, brandId: String?, defaultValue: Boolean): Boolean =
        getBoolean(key, brandId, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, brandId: String?, value: Boolean) {
        sharedPreferences.edit().putBoolean(buildKey(key, brandId), value).apply()
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long, brandId: String?): Long =
        sharedPreferences.getLong(buildKey(key, brandId), defaultValue)

    @JvmStatic
    fun putLong(key: String, value: Long, brandId: String?) {
        sharedPreferences.edit().putLong(buildKey(key, brandId), value).apply()
    }

    @JvmStatic
    fun setLong(key: String, value: Long, brandId: String?) = putLong(key, value, brandId)

    @JvmStatic
    fun saveLong(key: String, value: Long, brandId: String?) = putLong(key, value, brandId)

    @JvmStatic
    fun getInt(key: String, defaultValue: Int, brandId: String?): Int =
        sharedPreferences.getInt(buildKey(key, brandId), defaultValue)

    @JvmStatic
    fun putInt(value: Int, key: String, brandId: String?) {
        sharedPreferences.edit().putInt(buildKey(key, brandId), value).apply()
    }

    @JvmStatic
    fun getStringSet(key: String, brandId: String?, defaultValue: Set<String>?): Set<String>? =
        sharedPreferences.getStringSet(buildKey(key, brandId), defaultValue)

    @JvmStatic
    fun putStringSet(key: String, brandId: String?, value: Set<String>?) {
        sharedPreferences.edit().putStringSet(buildKey(key, brandId), value).apply()
    }

    @JvmStatic
    fun remove(key: String, brandId: String?) {
        sharedPreferences.edit().remove(buildKey(key, brandId)).apply()
    }

    /** Removes every value of one brand. */
    @JvmStatic
    fun clearAll(brandId: String?) {
        val prefix = "${brandId}_"
        val editor = sharedPreferences.edit()
        for (key in sharedPreferences.all.keys) {
            if (key.startsWith(prefix)) editor.remove(key)
        }
        editor.apply()
    }
}
