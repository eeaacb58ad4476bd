/*
 * Inserts a whole list of CMS texts through the DAO's text insert adapter as one transaction, so
 * either every entity in the list is stored or none is.
 */
package app.persistence.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertCmsTextsCallable implements Callable<Unit> {
    public final CmsDaoImpl cmsDao;
    public final List texts;

    public InsertCmsTextsCallable(CmsDaoImpl cmsDaoImpl, ArrayList arrayList) {
        this.cmsDao = cmsDaoImpl;
        this.texts = arrayList;
    }

    @Override
    public final Unit call() throws Exception {
        CmsDaoImpl cmsDaoImpl = this.cmsDao;
        RoomDatabase roomDatabase = cmsDaoImpl.database;
        // The whole list is inserted between beginTransaction() and endTransaction(), and setTransactionSuccessful() is reached only if every insert
        // succeeds.
        roomDatabase.beginTransaction();
        try {
            // The adapter walks the list and inserts each element in turn; an empty list commits a
            // transaction that wrote nothing.
            cmsDaoImpl.textInsertAdapter.insert(this.texts);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
