package com.brarario.feature.zelle.fragments

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import androidx.loader.content.CursorLoader

/**
 * Phone and e-mail rows of the device contacts whose display name is LIKE the first argument. The
 * arguments are positional: the name pattern, then the phone and the e-mail MIME types.
 */
private const val CONTACT_ROWS_SELECTION =
    "${ContactsContract.Data.DISPLAY_NAME_PRIMARY} LIKE ? AND " +
        "(${ContactsContract.Data.MIMETYPE} = ? OR ${ContactsContract.Data.MIMETYPE} = ?)"

/** The contacts loader the recipient lists use (sorted by display name). */
class ContactsCursorLoader(
    context: Context,
    uri: Uri,
    projection: Array<String>,
    selectionArgs: Array<String>,
) : CursorLoader(
    context, uri, projection, CONTACT_ROWS_SELECTION, selectionArgs,
    ContactsContract.Data.DISPLAY_NAME_PRIMARY,
)
