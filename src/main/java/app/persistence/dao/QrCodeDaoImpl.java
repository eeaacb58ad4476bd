/*
 * Implements QrCodeDao on a Room database: it inserts one or many QrCodeEntity rows, reads the
 * rows for an id as an array, and deletes by id. Each method wraps its work in a Callable and
 * hands it, together with the caller's Continuation, to CoroutinesRoom.execute. The writes pass
 * inTransaction true and the read passes false. All three fields are built in the constructor on
 * the same database and are shared by every call.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.model.QrCodeEntity;

import com.brarario.core.persistence.db.EncryptedRoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each write runs between beginTransaction() and endTransaction(), and setTransactionSuccessful() is reached only after the write succeeds. endTransaction() sits
 * in finally, so it runs even when the write throws.
 */
public final class QrCodeDaoImpl implements QrCodeDao {
	/**
	 * Shared by both statement helpers and every Callable; the EncryptedRoomDatabase given to the
	 * constructor is held here as its RoomDatabase supertype.
	 */
	public final RoomDatabase database;
	public final QrCodeInsertionAdapter insertionAdapter;
	/**
	 * Supplies the reusable DELETE statement, which is acquired and released once per
	 * deleteQrCodes call.
	 */
	public final DeleteQrCodeStatement deleteStatement;


	public QrCodeDaoImpl(EncryptedRoomDatabase database) {
		this.database = database;
		this.insertionAdapter = new QrCodeInsertionAdapter(database);
		this.deleteStatement = new DeleteQrCodeStatement(database);
	}


	@Override
	public Object insertQrCode(QrCodeEntity qrCode, Continuation<? super Unit> cont) {
		// Writes a single entity; if the write fails, the transaction is rolled back and the
		// exception reaches the suspended caller.
		return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				database.beginTransaction();

				try {
					insertionAdapter.insert(qrCode);
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, cont);
	}


	@Override
	public Object insertQrCodes(List<QrCodeEntity> qrCode, Continuation<? super Unit> cont) {
		// The whole list is written in one transaction, so a failure on any element leaves none of
		// them stored; an empty list commits with no rows written.
		return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				database.beginTransaction();

				try {
					insertionAdapter.insert((List) qrCode);
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, cont);
	}


	@Override
	public Object getQrCodes(String uuid, Continuation<? super QrCodeEntity[]> cont) {
		// The query has one placeholder and is bound here, on the calling thread, before the
		// Callable is scheduled.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM QrCodes WHERE id = ?", 1);
		// A null uuid binds SQL NULL, which = NULL never matches, so the result is an empty array.
		if (uuid == null) {
			_statement.bindNull(1);
		} else {

			_statement.bindString(1, uuid);
		}

		return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<QrCodeEntity[]>() {
			@Override
			public QrCodeEntity[] call() throws Exception {
				Cursor _cursor = DBUtil.query(database, _statement, false, null);

				QrCodeEntity[] qrCodes;
				try {
					// Nine column positions are looked up by name before any row is read; a
					// missing column throws IllegalArgumentException.
					int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
					int _cursorIndexOfQrEncodedString = CursorUtil.getColumnIndexOrThrow(_cursor, "qrEncodedString");
					int _cursorIndexOfTokenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenStatus");
					int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
					int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
					int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
					int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
					// The array is sized to the cursor's row count, and _index tracks the next
					// free slot, so two rows fill slots 0 and 1. No rows give a zero-length array,
					// not null.
					QrCodeEntity[] _result = new QrCodeEntity[_cursor.getCount()];
					int _index = 0;

					while (_cursor.moveToNext()) {
						// Each text column reads as null when the stored value is NULL, so any of
						// the nine constructor arguments may be null.
						String _tmpId;
						if (_cursor.isNull(_cursorIndexOfId)) {
							_tmpId = null;
						} else {
							_tmpId = _cursor.getString(_cursorIndexOfId);
						}

						String _tmpToken;
						if (_cursor.isNull(_cursorIndexOfToken)) {
							_tmpToken = null;
						} else {
							_tmpToken = _cursor.getString(_cursorIndexOfToken);
						}

						String _tmpQrEncodedString;
						if (_cursor.isNull(_cursorIndexOfQrEncodedString)) {
							_tmpQrEncodedString = null;
						} else {
							_tmpQrEncodedString = _cursor.getString(_cursorIndexOfQrEncodedString);
						}

						String _tmpTokenStatus;
						if (_cursor.isNull(_cursorIndexOfTokenStatus)) {
							_tmpTokenStatus = null;
						} else {
							_tmpTokenStatus = _cursor.getString(_cursorIndexOfTokenStatus);
						}

						String _tmpFirstName;
						if (_cursor.isNull(_cursorIndexOfFirstName)) {
							_tmpFirstName = null;
						} else {
							_tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
						}

						String _tmpLastName;
						if (_cursor.isNull(_cursorIndexOfLastName)) {
							_tmpLastName = null;
						} else {
							_tmpLastName = _cursor.getString(_cursorIndexOfLastName);
						}

						String _tmpBusinessName;
						if (_cursor.isNull(_cursorIndexOfBusinessName)) {
							_tmpBusinessName = null;
						} else {
							_tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
						}

						String _tmpName;
						if (_cursor.isNull(_cursorIndexOfName)) {
							_tmpName = null;
						} else {
							_tmpName = _cursor.getString(_cursorIndexOfName);
						}

						String _tmpAction;
						if (_cursor.isNull(_cursorIndexOfAction)) {
							_tmpAction = null;
						} else {
							_tmpAction = _cursor.getString(_cursorIndexOfAction);
						}

						_result[_index] = new QrCodeEntity(_tmpId, _tmpToken, _tmpQrEncodedString, _tmpTokenStatus, _tmpFirstName, _tmpLastName, _tmpBusinessName, _tmpName, _tmpAction);
						++_index;
					}

					qrCodes = _result;
				} finally {
					// Closing the cursor and releasing the query here means this Callable must not
					// run twice; the next getQrCodes call acquires its own query.
					_cursor.close();
					_statement.release();
				}

				return qrCodes;
			}
		}, cont);
	}


	@Override
	public Object deleteQrCodes(String qrCodeID, Continuation<? super Unit> cont) {
		// Unlike getQrCodes, the delete acquires and binds its statement inside the Callable, so
		// the statement is held only while this call runs.
		return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				// The statement is taken from deleteStatement before the try, and the outer
				// finally always hands it back through release(). That hand-back runs after endTransaction().
				SupportSQLiteStatement _stmt = deleteStatement.acquire();
				// A null id binds SQL NULL, and id = NULL matches no row, so nothing is deleted.
				if (qrCodeID == null) {
					_stmt.bindNull(1);
				} else {

					_stmt.bindString(1, qrCodeID);
				}

				try {
					database.beginTransaction();

					Unit result;
					try {
						_stmt.executeUpdateDelete();
						database.setTransactionSuccessful();
						result = Unit.INSTANCE;
					} finally {
						database.endTransaction();
					}

					return result;
				} finally {
					deleteStatement.release(_stmt);
				}
			}
		}, cont);
	}
}
