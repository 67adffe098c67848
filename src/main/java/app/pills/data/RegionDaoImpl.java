/*
 * Stores and reads two SQLite tables through Room: region rows (key, name, highlighted flag) and
 * active_region rows (id, key, name). The constructor builds prepared-statement adapters and two
 * whole-table delete statements, all bound to the same RoomDatabase. Each suspend method then
 * hands a Callable and its continuation to CoroutinesRoom.execute. Write callables open an
 * explicit transaction, run one adapter or statement, mark success and end the transaction in
 * finally, so a thrown exception rolls the write back. Read callables build entities column by
 * column from a cursor, then close it and release the query in finally.
 */
package app.pills.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.storage.entity.ActiveRegionEntity;
import app.storage.entity.RegionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class RegionDaoImpl implements RegionDao {
    private final androidx.room.EntityDeletionOrUpdateAdapter<ActiveRegionEntity> activeRegionDeletionAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter<ActiveRegionEntity> activeRegionUpdateAdapter;
    /**
     * Write path for insertItem; its SQL turns an id of 0 into NULL.
     */
    private final androidx.room.EntityInsertionAdapter<ActiveRegionEntity> activeRegionInsertionAdapter;
    /**
     * Shared whole-table delete of active_region, acquired and released around each clear() call.
     */
    private final SharedSQLiteStatement clearActiveRegionStatement;
    /**
     * Shared whole-table delete of region, acquired and released around each reset() call.
     */
    private final SharedSQLiteStatement clearRegionStatement;
    /**
     * Every adapter, statement and query here is bound to this database, and the write methods
     * open their transactions on it.
     */
    private final RoomDatabase database;
    private final androidx.room.EntityDeletionOrUpdateAdapter<RegionEntity> regionDeletionAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter<RegionEntity> regionUpdateAdapter;
    /**
     * Single write path for region rows, used by both insertAll and update.
     */
    private final androidx.room.EntityInsertionAdapter<RegionEntity> regionInsertionAdapter;

    /**
     * Returns an empty list because every column here binds as plain text or integer, so no
     * converter classes are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public RegionDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds key, name and highlighted to placeholders 1 to 3, in the order of the column list
        // below; a null key or name is bound as SQL NULL rather than passed to bindString.
        this.regionInsertionAdapter = new androidx.room.EntityInsertionAdapter<RegionEntity>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, RegionEntity regionEntity) {
                if (regionEntity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, regionEntity.getKey());
                }
                if (regionEntity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, regionEntity.getName());
                }
                // The boolean is stored as an integer, 1 for true and 0 for false; getAll reads
                // any non-zero value back as true.
                statement.bindLong(3, regionEntity.getHighlighted() ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, an insert that hits a uniqueness conflict removes the
                // conflicting row and writes this one, so writing an already stored region
                // overwrites it instead of throwing; update() relies on this.
                return "INSERT OR REPLACE INTO `region` (`key`,`name`,`highlighted`) VALUES (?,?,?)";
            }
        };
        this.activeRegionInsertionAdapter = new androidx.room.EntityInsertionAdapter<ActiveRegionEntity>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ActiveRegionEntity activeRegionEntity) {
                // The id is always bound as a long, including 0; the SQL below decides what 0
                // means.
                statement.bindLong(1, activeRegionEntity.getId());
                if (activeRegionEntity.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, activeRegionEntity.getKey());
                }
                if (activeRegionEntity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, activeRegionEntity.getName());
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL when the bound id is 0, leaving the id for SQLite to
                // fill if the column is an INTEGER PRIMARY KEY; any other id, say 7, is written as
                // 7 and, with OR REPLACE, overwrites a conflicting row.
                return "INSERT OR REPLACE INTO `active_region` (`id`,`key`,`name`) VALUES (nullif(?, 0),?,?)";
            }
        };
        // Deletes by key alone; a null key binds NULL, and key = NULL matches no row, so nothing
        // is removed.
        this.regionDeletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<RegionEntity>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, RegionEntity regionEntity) {
                if (regionEntity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, regionEntity.getKey());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `region` WHERE `key` = ?";
            }
        };
        this.activeRegionDeletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ActiveRegionEntity>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ActiveRegionEntity activeRegionEntity) {
                statement.bindLong(1, activeRegionEntity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `active_region` WHERE `id` = ?";
            }
        };
        this.regionUpdateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<RegionEntity>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, RegionEntity regionEntity) {
                if (regionEntity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, regionEntity.getKey());
                }
                if (regionEntity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, regionEntity.getName());
                }
                statement.bindLong(3, regionEntity.getHighlighted() ? 1L : 0L);
                if (regionEntity.getKey() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, regionEntity.getKey());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `region` SET `key` = ?,`name` = ?,`highlighted` = ? WHERE `key` = ?";
            }
        };
        this.activeRegionUpdateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ActiveRegionEntity>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ActiveRegionEntity activeRegionEntity) {
                statement.bindLong(1, activeRegionEntity.getId());
                if (activeRegionEntity.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, activeRegionEntity.getKey());
                }
                if (activeRegionEntity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, activeRegionEntity.getName());
                }
                statement.bindLong(4, activeRegionEntity.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `active_region` SET `id` = ?,`key` = ?,`name` = ? WHERE `id` = ?";
            }
        };
        // SharedSQLiteStatement hands out its compiled statement on acquire and takes it back on
        // release, so reset() reuses one statement across calls.
        this.clearRegionStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM region";
            }
        };
        // Same shared-statement pattern as the region delete above, but for active_region, used by
        // clear().
        this.clearActiveRegionStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM active_region";
            }
        };
    }

    @Override
    public Object insertAll(final List<RegionEntity> list, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // The true flag tells Room the callable needs a transaction, so it is dispatched on Room's
        // transaction executor.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // One transaction wraps the whole list: if any insert throws, endTransaction runs
                // without setTransactionSuccessful and every earlier row in the list is rolled
                // back; an empty list commits with no change.
                RegionDaoImpl.this.database.beginTransaction();
                try {
                    RegionDaoImpl.this.regionInsertionAdapter.insert(list);
                    RegionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RegionDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertItem(final ActiveRegionEntity activeRegionEntity, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // Writes one active_region row through the nullif insert, in its own transaction.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                RegionDaoImpl.this.database.beginTransaction();
                try {
                    RegionDaoImpl.this.activeRegionInsertionAdapter.insert(activeRegionEntity);
                    RegionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RegionDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final RegionEntity regionEntity, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                RegionDaoImpl.this.database.beginTransaction();
                try {
                    // Writes through the insertion adapter rather than an UPDATE, so a region
                    // whose key is not yet stored is inserted instead of skipped, and a stored one
                    // is overwritten in full.
                    RegionDaoImpl.this.regionInsertionAdapter.insert(regionEntity);
                    RegionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RegionDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final RegionEntity regionEntity, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                RegionDaoImpl.this.database.beginTransaction();
                try {
                    // handle binds the entity's key into the DELETE and runs it; name and
                    // highlighted play no part.
                    RegionDaoImpl.this.regionDeletionAdapter.handle(regionEntity);
                    RegionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RegionDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Empties region only; active_region is left as is.
     */
    @Override
    public Object reset(kotlin.coroutines.Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction opens and released in finally
                // after it ends, so it goes back to the shared holder even when the delete throws.
                androidx.sqlite.db.SupportSQLiteStatement statement = RegionDaoImpl.this.clearRegionStatement.acquire();
                RegionDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    RegionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RegionDaoImpl.this.database.endTransaction();
                    RegionDaoImpl.this.clearRegionStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Empties active_region only, with the same acquire, transaction, release order as reset().
     */
    @Override
    public Object clear(kotlin.coroutines.Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                androidx.sqlite.db.SupportSQLiteStatement statement = RegionDaoImpl.this.clearActiveRegionStatement.acquire();
                RegionDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    RegionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RegionDaoImpl.this.database.endTransaction();
                    RegionDaoImpl.this.clearActiveRegionStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(kotlin.coroutines.Continuation<? super List<RegionEntity>> continuation) {
        // The query is acquired on the calling thread and released in the callable's finally after
        // the cursor closes; false means no transaction, and the cancellation signal lets a
        // cancelled coroutine abort the read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM region", 0);
        return androidx.room.CoroutinesRoom.execute(this.database, false, androidx.room.util.DBUtil.createCancellationSignal(), new Callable<List<RegionEntity>>() {
            @Override
            public List<RegionEntity> call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(RegionDaoImpl.this.database, query, false, null);
                try {
                    // Column indexes are looked up once by name before the loop, and a missing
                    // column throws instead of reading the wrong field.
                    int keyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int highlightedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "highlighted");
                    // Sized to the row count; an empty table yields an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // key and name become null for SQL NULL; highlighted maps 0 to false and
                        // any other integer, such as 1, to true.
                        arrayList.add(new RegionEntity(cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(highlightedIndex) != 0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object loadLatest(kotlin.coroutines.Continuation<? super ActiveRegionEntity> continuation) {
        // LIMIT 1 with no ORDER BY returns whichever row SQLite yields first, and the callable
        // returns null when active_region is empty.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM active_region LIMIT 1", 0);
        return androidx.room.CoroutinesRoom.execute(this.database, false, androidx.room.util.DBUtil.createCancellationSignal(), new Callable<ActiveRegionEntity>() {
            @Override
            public ActiveRegionEntity call() throws Exception {
                ActiveRegionEntity activeRegionEntity;
                Cursor cursor = androidx.room.util.DBUtil.query(RegionDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int keyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    if (cursor.moveToFirst()) {
                        activeRegionEntity = new ActiveRegionEntity(cursor.getInt(idIndex), cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                    } else {
                        activeRegionEntity = null;
                    }
                    return activeRegionEntity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every active_region row whose key is absent from keys, so only the listed keys
     * survive.
     */
    @Override
    public Object removeAll(final List<String> keys, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder();
                builder.append("DELETE FROM active_region where active_region.`key` NOT IN (");
                // One placeholder per entry: three keys give NOT IN (?,?,?), bound 1 to 3 in list
                // order. An empty list gives NOT IN (), which SQLite accepts as matching every
                // row, so all rows are deleted.
                androidx.room.util.StringUtil.appendPlaceholders(builder, keys.size());
                builder.append(")");
                // Compiled fresh on each call because the placeholder count follows the list size,
                // which a fixed shared statement cannot do.
                androidx.sqlite.db.SupportSQLiteStatement statement = RegionDaoImpl.this.database.compileStatement(builder.toString());
                int i = 1;
                for (String key : keys) {
                    // A null entry is bound as NULL; under SQL rules key NOT IN (..., NULL) is
                    // never true, so a list holding a null deletes nothing.
                    if (key == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindString(i, key);
                    }
                    i++;
                }
                // Only the delete runs inside the transaction; building and binding the statement
                // happen before it opens.
                RegionDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    RegionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RegionDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Same NOT IN deletion as removeAll but on the region table: each region whose key is missing
     * from ids is removed, with the same empty-list and null-entry cases.
     */
    @Override
    public Object removeKeys(final List<String> ids, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder();
                builder.append("DELETE FROM region where region.`key` NOT IN (");
                androidx.room.util.StringUtil.appendPlaceholders(builder, ids.size());
                builder.append(")");
                androidx.sqlite.db.SupportSQLiteStatement statement = RegionDaoImpl.this.database.compileStatement(builder.toString());
                int i = 1;
                for (String id : ids) {
                    if (id == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindString(i, id);
                    }
                    i++;
                }
                RegionDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    RegionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RegionDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
