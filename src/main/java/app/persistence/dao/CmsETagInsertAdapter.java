/*
 * Saves a CmsETagEntity as a row holding an integer key and a nullable text eTag. Under INSERT OR
 * REPLACE, a row that conflicts on a unique key is overwritten, so a new eTag takes the place of
 * the old one.
 */
package app.persistence.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import app.model.CmsETagEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CmsETagInsertAdapter extends EntityInsertionAdapter<Object> {

    public CmsETagInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `CmsETagEntity` (`key`,`eTag`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        CmsETagEntity cmsETagEntity = (CmsETagEntity) obj;
        // The key is bound with bindLong and has no null case.
        statement.bindLong(1, cmsETagEntity.getKey());
        String eTag = cmsETagEntity.getETag();
        if (eTag == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, eTag);
        }
    }
}
