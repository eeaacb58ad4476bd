package com.evdedex.messaging.wm

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import app.getWmPackagePrefix
import com.google.gson.internal.e_2
import com.evdedex.messaging.wm.core.exceptions.UnsupportedTypeException

class WelcomeMessageContentProvider : ContentProvider(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Created lazily because the provider's context is available only after the provider is
     * attached, and context!! would throw before that.
     */
    private val localSharedPreferencesLazy =
        lazy {
            context!!.getSharedPreferences(
                "welcome.message.preferences.local",
                Context.MODE_PRIVATE
            )
        }

    private val uriMatcherLazy =
        lazy {
            context!!.let { context ->
                UriMatcher(UriMatcher.NO_MATCH).also {
                    val packagePrefix = context.getWmPackagePrefix()
                    val pathPattern = "*/*"

                    it.addURI(packagePrefix, pathPattern, MATCHES_PATH_PATTERN)
                }
            }
        }

    private val localSharedPreferences by localSharedPreferencesLazy

    override fun onCreate(): Boolean {
        // Registering here, after attachment, means every later commit to this file, including
        // those made by insert, update and delete, triggers onSharedPreferenceChanged.
        localSharedPreferences.registerOnSharedPreferenceChangeListener(this)

        return true
    }

    override fun getType(uri: Uri): String {
        val context = context!!

        // Every URI gets the same item MIME type, whether it matches the pattern or not.
        return "vnd.android.cursor.item/vnd.${context.getWmPackagePrefix()}.item"
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?,
    ) {
        // The key can be null, for example after clear() on newer Android versions. In that case
        // Sender adds no "value" extra.
        context?.let { context ->
            WelcomeMessageBroadcastReceiver.Sender.send(
                context,
                "action.welcome.message.changed",
                key
            )
        }
    }

    override fun insert(
        uri: Uri,
        values: ContentValues?,
    ): Uri? {
        // A URI that does not match makes insert write nothing and return null. A matching URI is
        // returned even when values is null.
        val uri =
            uri.takeIf { uriMatcherLazy.value.match(it) == MATCHES_PATH_PATTERN }

        if (uri != null) {
            values?.let {
                localSharedPreferences.edit().let { editor ->
                    e_2.h(editor, it)
                    editor.commit()
                }
            }
        }

        return uri
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        // A URI that does not match returns a null cursor instead of throwing.
        return uri.takeIf {
                 uriMatcherLazy.value.match(it) == MATCHES_PATH_PATTERN
             }?.let { patternUri ->
            val pathSegments = patternUri.pathSegments
            val key = pathSegments.first()
            val type = pathSegments.last()

            val preferences = localSharedPreferences

            MatrixCursor(arrayOf(key)).apply {
                newRow().let { builder ->
                    when (type) {
                        "string" -> {
                            // A missing string key yields an empty cell. Missing long, float and
                            // integer keys yield -1, and a missing boolean yields false.
                            builder.add(key, preferences.getString(key, "").orEmpty())
                        }

                        "long" -> {
                            builder.add(key, preferences.getLong(key, -1))
                        }

                        "type" -> {
                            // For type "type", the cell holds the whole preferences map object,
                            // not a single value.
                            builder.add(key, preferences.all)
                        }

                        "boolean" -> {
                            builder.add(key, preferences.getBoolean(key, false))
                        }

                        "float" -> {
                            builder.add(key, preferences.getFloat(key, -1f))
                        }

                        "integer" -> {
                            builder.add(key, preferences.getInt(key, -1))
                        }

                        else -> {
                            // Any other type segment throws instead of returning an empty cursor.
                            throw UnsupportedTypeException("Unsupported type: $type")
                        }
                    }
                }
            }
        }
    }

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        val uri =
            uri.takeIf { uriMatcherLazy.value.match(it) == MATCHES_PATH_PATTERN }

        val deletedItemsCount =
            uri?.let {
                val key = it.pathSegments.first()
                val type = it.pathSegments.last()

                // The literal key "key" clears every entry in the file. Any other key removes only
                // that entry, and the type segment is ignored.
                if (key == "key") {
                    localSharedPreferences.edit()
                        .clear()
                        .commit()
                } else {
                    localSharedPreferences.edit()
                        .remove(key)
                        .commit()
                }
            }

        // Returns 1 when commit reports success and 0 on a failed commit or a URI that does not
        // match. It is not a count of the entries removed.
        return when {
            deletedItemsCount != null -> {
                deletedItemsCount.let {
                    if (it) 1 else 0
                }
            }

            else -> {
                0
            }
        }
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        // Returns 0 when the URI does not match or values is null, and otherwise 1 or 0 depending
        // on whether commit succeeds.
        val uri = uri.takeIf {
            uriMatcherLazy.value.match(it) == MATCHES_PATH_PATTERN
        }

        return uri?.let {
            values?.let {
                localSharedPreferences.edit().let { editor ->
                    e_2.h(editor, it)

                    editor.commit()
                }.let {
                    if (it) 1 else 0
                }
            } ?: 0
        } ?: 0
    }

    private companion object {

        /**
         * The matcher returns this code for the single registered pattern. It is used only in
         * equality checks.
         */
        const val MATCHES_PATH_PATTERN = 65536
    }
}
