/*
 * Declares the encrypted Room database and builds it with SQLCipher, keyed by a random passphrase
 * kept in a Keystore-protected file in the app's files directory. The first call creates and
 * stores the passphrase, and later calls read the same bytes back. The database therefore keeps
 * opening with one key for as long as that file survives.
 */
package com.brarario.core.persistence.db

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKeys
import app.persistence.dao.AuthTokenDao
import app.persistence.dao.QrCodeDao
import com.dalvenia.mobilebanking.digital.MainApplication
import java.io.File
import java.security.SecureRandom
import net.sqlcipher.database.SupportFactory

abstract class EncryptedRoomDatabase: RoomDatabase() {

    abstract fun authTokenSetDao(): AuthTokenDao
    abstract fun qrCodeDao(): QrCodeDao

    companion object {
        @Volatile
        var instance: EncryptedRoomDatabase? = null

        fun create(context: MainApplication): EncryptedRoomDatabase {
            val dbName = "fitb-db-encrypted.db"

            val builder = Room.databaseBuilder(
                context,
                EncryptedRoomDatabase::class.java,
                dbName
            )

            // KeyStore-backed master key
            val filesPathname = context.filesDir
            val masterKeyFile = File(filesPathname,"passphrase.bin")
            // Returns the alias of an AES-256-GCM key in Android Keystore and creates the key on
            // first use.
            val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            val encryptedKeyFile = EncryptedFile.Builder(
                masterKeyFile,
                context,
                masterKeyAlias,
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB,
            ).build()
            // The file's existence alone picks reading or creating; if the file is deleted, a new
            // passphrase is made and an existing database file can no longer be opened with it.
            val passphrase: ByteArray = if (masterKeyFile.exists()) {
                // Retrieve passphrase
                encryptedKeyFile.openFileInput().use { inputStream ->
                    inputStream.readBytes()
                }
            } else {
                // Create new passphrase and store it
                val random = SecureRandom.getInstanceStrong()
                val bytes = ByteArray(32)
                random.nextBytes(bytes)
                // Redraws all 32 bytes until none is zero, so the stored passphrase never holds a
                // 0 byte.
                while (bytes.contains(0.toByte())) {
                    random.nextBytes(bytes)
                }
                // Written only when the file is absent, since EncryptedFile refuses to open an
                // output stream over an existing file.
                encryptedKeyFile.openFileOutput().use { outputStream ->
                    outputStream.write(bytes)
                }
                bytes
            }
            val factory = SupportFactory(passphrase)
            return builder
                .openHelperFactory(factory)
                .build()
        }
    }
}
