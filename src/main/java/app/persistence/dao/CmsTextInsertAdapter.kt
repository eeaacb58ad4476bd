/*
 * Tells Room how to write one CmsTextEntity into the CmsTextEntity table. Room binds each entity's
 * key, eTagHash and value to the three placeholders in createQuery. The value map is stored as
 * JSON text using the same configuration that CmsDaoImpl.getCmsTexts uses to decode it.
 */
package app.persistence.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import app.model.CmsTextEntity
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import util.DateComparisons

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class CmsTextInsertAdapter(
        database: RoomDatabase,
) : EntityInsertionAdapter<CmsTextEntity>(database) {
        /**
         * On a constraint conflict, OR REPLACE swaps out the existing row instead of failing the
         * insert.
         */
        public override fun createQuery(): String = "INSERT OR REPLACE INTO `CmsTextEntity` (`key`,`eTagHash`,`value`) VALUES (?,?,?)"

        public override fun bind(statement: SupportSQLiteStatement, entity: CmsTextEntity) {
                // Bind positions 1, 2 and 3 follow the column order in createQuery.
                if (entity.key == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.key)
                }
                statement.bindLong(2, entity.eTagHash.toLong())
                // The map is encoded as a single JSON object string; a value map must be
                // serializable by this serializer or encoding throws.
                val _tmp: String = DateComparisons.createJson(true).encodeToString(MapSerializer(String.serializer(), String.serializer().nullable), entity.value)
                statement.bindString(3, _tmp)
            }
}
