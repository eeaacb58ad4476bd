package storage

import android.content.ContentValues
import app.messaging.db.ProfileResponse
import com.evdedex.infra.utils.EncryptionVersion

/**
 * The users' profiles (users table, one row per user id): what userprofile.GetUserProfile answered.
 * The message list shows a sender's nickname and avatar from here.
 */
class ProfileDao : DatabaseHelper("users") {

    fun save(profile: ProfileResponse) {
        val values = ContentValues().apply {
            put("originatorId", profile.userId)
            put("firstName", profile.a)
            put("lastName", profile.b)
            put("nickname", profile.c)
            put("profileImage", profile.f)
            put("coverImage", profile.backgroundImage)
            put("phoneNumber", profile.privateData?.a)
            put("email", profile.privateData?.b)
            put("description", profile.description)
            put("userType", profile.d?.ordinal)
            put("encryptVer", EncryptionVersion.NONE.version)
        }
        table.insertOrReplace(values)
    }
}
