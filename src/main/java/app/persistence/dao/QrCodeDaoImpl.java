package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.e_2;
import androidx.room.z_2;

import app.model.QrCodeEntity;

import com.brarario.core.persistence.db.EncryptedRoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import roomutil.CursorColumns;
import roomutil.DbQueries;
import sqlite.SqlStatement;

/**
 * Each write runs between b() and j(), and n() is reached only after the write succeeds. j() sits
 * in finally, so it runs even when the write throws.
 */
public final class QrCodeDaoImpl implements QrCodeDao {
	public final RoomDatabase database;
	public final QrCodeInsertionAdapter insertionAdapter;
	public final DeleteQrCodeStatement deleteStatement;


	public QrCodeDaoImpl(EncryptedRoomDatabase database) {
		this.database = database;
		this.insertionAdapter = new QrCodeInsertionAdapter(database);
		this.deleteStatement = new DeleteQrCodeStatement(database);
	}


	@Override
	public Object insertQrCode(QrCodeEntity qrCode, Continuation<? super Unit> cont) {
		return e_2.b(this.database, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				database.b();

				try {
					insertionAdapter.e(qrCode);
					database.n();
					return Unit.INSTANCE;
				} finally {
					database.j();
				}
			}
		}, cont);
	}


	@Override
	public Object insertQrCodes(List<QrCodeEntity> qrCode, Continuation<? super Unit> cont) {
		return e_2.b(this.database, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				database.b();

				try {
					insertionAdapter.f((List) qrCode);
					database.n();
					return Unit.INSTANCE;
				} finally {
					database.j();
				}
			}
		}, cont);
	}


	@Override
	public Object getQrCodes(String uuid, Continuation<? super QrCodeEntity[]> cont) {
		// The statement is built and bound before the callable runs. A null uuid binds NULL, which
		// `id = ?` never matches, so the result is an empty array.
		final z_2 _statement = z_2.j(1, "SELECT * FROM QrCodes WHERE id = ?");
		if (uuid == null) {
			_statement.bindNull(1);
		} else {

			_statement.bindString(1, uuid);
		}

		return e_2.a(this.database, new CancellationSignal(), new Callable<QrCodeEntity[]>() {
			@Override
			public QrCodeEntity[] call() throws Exception {
				Cursor _cursor = DbQueries.query(database, _statement);

				QrCodeEntity[] qrCodes;
				try {
					// Column indices are looked up once, before the row loop, and reused for every
					// row.
					int _cursorIndexOfId = CursorColumns.indexOf(_cursor, "id");
					int _cursorIndexOfToken = CursorColumns.indexOf(_cursor, "token");
					int _cursorIndexOfQrEncodedString = CursorColumns.indexOf(_cursor, "qrEncodedString");
					int _cursorIndexOfTokenStatus = CursorColumns.indexOf(_cursor, "tokenStatus");
					int _cursorIndexOfFirstName = CursorColumns.indexOf(_cursor, "firstName");
					int _cursorIndexOfLastName = CursorColumns.indexOf(_cursor, "lastName");
					int _cursorIndexOfBusinessName = CursorColumns.indexOf(_cursor, "businessName");
					int _cursorIndexOfName = CursorColumns.indexOf(_cursor, "name");
					int _cursorIndexOfAction = CursorColumns.indexOf(_cursor, "action");
					// The array is sized to the row count, so no rows gives an empty array rather
					// than null.
					QrCodeEntity[] _result = new QrCodeEntity[_cursor.getCount()];
					int _index = 0;

					while (_cursor.moveToNext()) {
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
					_cursor.close();
					_statement.k();
				}

				return qrCodes;
			}
		}, cont);
	}


	@Override
	public Object deleteQrCode(String qrCodeID, Continuation<? super Unit> cont) {
		return e_2.b(this.database, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				// The statement is taken from deleteStatement before the try, and the outer
				// finally always hands it back through c(). That hand-back runs after j().
				SqlStatement _stmt = deleteStatement.a();
				if (qrCodeID == null) {
					_stmt.bindNull(1);
				} else {

					_stmt.bindString(1, qrCodeID);
				}

				try {
					database.b();

					Unit result;
					try {
						_stmt.executeUpdateDelete();
						database.n();
						result = Unit.INSTANCE;
					} finally {
						database.j();
					}

					return result;
				} finally {
					deleteStatement.c(_stmt);
				}
			}
		}, cont);
	}
}
