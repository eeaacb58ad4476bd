/*
 * Deletes the QrCodes row whose id equals the bound value; binding NULL matches no row.
 */
package app.persistence.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteQrCodeStatement extends SharedSQLiteStatement {
	public DeleteQrCodeStatement(RoomDatabase db) {
		super(db);
	}

	@Override
	public String createQuery() {
		return "DELETE FROM QrCodes WHERE id = ?";
	}
}
