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
            put("firstName", profile.firstName)
            put("lastName", profile.lastName)
            put("nickname", profile.nickname)
            put("profileImage", profile.avatarUrl)
            put("coverImage", profile.backgroundImage)
            put("phoneNumber", profile.privateData?.mobileNumber)
            put("email", profile.privateData?.mail)
            put("description", profile.description)
            put("userType", profile.userType?.ordinal)
            put("encryptVer", EncryptionVersion.NONE.version)
        }
        table.insertOrReplace(values)
    }
}
