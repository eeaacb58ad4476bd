package app.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.QrCodeEntity;

/**
 * Binds a QrCodeEntity in the column order of the QrCodes table (EncryptedRoomDatabase_Impl); a
 * code already stored under the same id and token is replaced.
 */
public final class QrCodeInsertionAdapter extends EntityInsertionAdapter<Object> {

    public QrCodeInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `QrCodes` (`id`,`token`,`qrEncodedString`,`tokenStatus`,`firstName`,`lastName`,`businessName`,`name`,`action`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        QrCodeEntity qrCode = (QrCodeEntity) obj;
        String[] values = {
            qrCode.getId(), qrCode.getToken(), qrCode.getQrEncodedString(), qrCode.getTokenStatus(),
            qrCode.getFirstName(), qrCode.getLastName(), qrCode.getBusinessName(), qrCode.getName(),
            qrCode.getAction(),
        };
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                statement.bindNull(i + 1);
            } else {
                statement.bindString(i + 1, values[i]);
            }
        }
    }
}
