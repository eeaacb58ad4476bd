package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evdedex.infra.Infra;

/**
 * The messaging SDK's SQLite database: conversations, their dialogs, the messages of each dialog,
 * the users (agents and consumer) that sent them, and shared files.
 */
public final class MessagingDatabase extends SQLiteOpenHelper {
    private static final String NAME = "evdedex_messaging.db";
    private static final int VERSION = 1;
    private static volatile MessagingDatabase instance;

    private MessagingDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    public static MessagingDatabase getInstance() {
        if (instance == null) {
            synchronized (MessagingDatabase.class) {
                if (instance == null) {
                    instance = new MessagingDatabase(Infra.instance.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE conversations (_id INTEGER PRIMARY KEY AUTOINCREMENT, conversation_id TEXT UNIQUE, "
                + "brand_id TEXT, target_id TEXT, state INTEGER, ttr_type INTEGER, request_id INTEGER, "
                + "assigned_agent_id TEXT, start_timestamp INTEGER, end_timestamp INTEGER, csat_status INTEGER, "
                + "unread_msgs_count INTEGER DEFAULT -1)");
        db.execSQL("CREATE TABLE dialogs (_id INTEGER PRIMARY KEY AUTOINCREMENT, dialog_id TEXT UNIQUE, "
                + "conversation_id TEXT, brand_id TEXT, target_id TEXT, dialog_type TEXT, channel_type TEXT, "
                + "state INTEGER, assigned_agent_id TEXT, request_id INTEGER, start_timestamp INTEGER, "
                + "end_timestamp INTEGER, last_server_sequence INTEGER DEFAULT -1, csat_status INTEGER)");
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, serverSequence INTEGER, "
                + "text TEXT, contentType TEXT, dialogId TEXT, type INTEGER, status INTEGER, eventId TEXT, "
                + "originatorId TEXT, timeStamp INTEGER, encryptVer INTEGER DEFAULT 0, metadata TEXT)");
        db.execSQL("CREATE TABLE users (_id INTEGER PRIMARY KEY AUTOINCREMENT, originatorId TEXT UNIQUE, "
                + "firstName TEXT, lastName TEXT, nickname TEXT, profileImage TEXT, coverImage TEXT, "
                + "phoneNumber TEXT, email TEXT, description TEXT, userType INTEGER, encryptVer INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, fileType TEXT, localUrl TEXT, "
                + "localUrlTimestamp INTEGER, preview TEXT, swiftPath TEXT, loadStatus INTEGER, "
                + "relatedMessageRowID INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema.
    }

    /** Removes every row of every table (logout). */
    public void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        for (String table : new String[]{"conversations", "dialogs", "messages", "users", "files"}) {
            db.delete(table, null, null);
        }
    }
}
