package app.persistence.dao

import androidx.room.RoomDatabase
import app.model.CmsTextEntity
import db.query.SQLiteStatement
import kotlinx.serialization.internal.B0_2
import kotlinx.serialization.internal.U_2
import serialization.util.NullableSerializers
import util.DateComparisons

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class CmsTextInsertAdapter(
        database: RoomDatabase,
) : androidx.room.i_2(database, 0) {
        /**
         * OR REPLACE makes a row that conflicts on a unique column get overwritten instead of
         * failing the insert.
         */
        public override fun b(): String = "INSERT OR REPLACE INTO `CmsTextEntity` (`key`,`eTagHash`,`value`) VALUES (?,?,?)"

        public override fun d(statement: SQLiteStatement, item: Any?) {
                val entity = item as CmsTextEntity
                if (entity.key == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.key)
                }
                statement.bindLong(2, entity.eTagHash.toLong())
                // The value map is stored as one serialized string; getCmsTexts decodes it with
                // the same serializer, so the two must change together.
                val _tmp: String = DateComparisons.y(true).c(U_2(B0_2.a, NullableSerializers.nullable(B0_2.a)), entity.value)
                statement.bindString(3, _tmp)
            }
}
