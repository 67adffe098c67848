/*
 * Persists tag_push_categories rows (id, urn, namespace) through Room and reads them back by urn.
 * Inserts and updates both go through one INSERT OR REPLACE adapter, and deletion by urn uses a
 * shared statement. Lookups by urn come either as a one-shot suspend read or as a Flow that
 * re-runs its query whenever the table changes. Each write callable wraps its single statement in
 * a transaction that commits only after setTransactionSuccessful and is ended in finally.
 */
package app.pills.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.storage.entity.TagPushEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public final class TagPushCategoryDaoImpl implements TagPushCategoryDao {
    /**
     * Shared DELETE by urn, acquired and released around each delete() call.
     */
    private final SharedSQLiteStatement clearTagsByUrnStatement;
    private final RoomDatabase database;
    private final androidx.room.EntityDeletionOrUpdateAdapter<TagPushEntity> tagDeletionAdapter;
    /**
     * Single write path for both insertAll and update.
     */
    private final androidx.room.EntityInsertionAdapter<TagPushEntity> tagInsertionAdapter;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public TagPushCategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.tagInsertionAdapter = new androidx.room.EntityInsertionAdapter<TagPushEntity>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, TagPushEntity tagPushEntity) {
                // A null id is bound as NULL, and a non-null Integer is widened to long; with NULL
                // the id is left for SQLite to fill if the column is an INTEGER PRIMARY KEY.
                if (tagPushEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, tagPushEntity.getId().intValue());
                }
                if (tagPushEntity.getUrn() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tagPushEntity.getUrn());
                }
                if (tagPushEntity.getNamespace() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, tagPushEntity.getNamespace());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE lets an entity that clashes with a stored row on a unique column
                // overwrite that row instead of throwing.
                return "INSERT OR REPLACE INTO `tag_push_categories` (`id`,`urn`,`namespace`) VALUES (?,?,?)";
            }
        };
        this.tagDeletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<TagPushEntity>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, TagPushEntity tagPushEntity) {
                if (tagPushEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, tagPushEntity.getId().intValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `tag_push_categories` WHERE `id` = ?";
            }
        };
        this.clearTagsByUrnStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from tag_push_categories where urn = ?";
            }
        };
    }

    @Override
    public Object insertAll(final List<TagPushEntity> list, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // The whole list is written in one transaction, so a failure on any element rolls back the
        // earlier ones; an empty list commits with no change.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TagPushCategoryDaoImpl.this.database.beginTransaction();
                try {
                    TagPushCategoryDaoImpl.this.tagInsertionAdapter.insert(list);
                    TagPushCategoryDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TagPushCategoryDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final TagPushEntity tagPushEntity, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TagPushCategoryDaoImpl.this.database.beginTransaction();
                try {
                    // Goes through the insertion adapter, so an entity with no matching row is
                    // inserted and a matching one is replaced whole.
                    TagPushCategoryDaoImpl.this.tagInsertionAdapter.insert(tagPushEntity);
                    TagPushCategoryDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TagPushCategoryDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes every row whose urn equals the argument, not just the first; a null urn binds NULL
     * and removes nothing.
     */
    @Override
    public Object delete(final String urn, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before beginTransaction and released in finally after endTransaction,
                // so the shared statement is handed back even when the delete throws.
                androidx.sqlite.db.SupportSQLiteStatement statement = TagPushCategoryDaoImpl.this.clearTagsByUrnStatement.acquire();
                if (urn == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, urn);
                }
                TagPushCategoryDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    TagPushCategoryDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TagPushCategoryDaoImpl.this.database.endTransaction();
                    TagPushCategoryDaoImpl.this.clearTagsByUrnStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<TagPushEntity> observeByKey(String key) {
        // The query is acquired and bound once, outside the callable, because the flow re-runs
        // that same callable for each emission.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from tag_push_categories where urn = ?", 1);
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        // Room watches the tables named in the array: each write to tag_push_categories through
        // this database re-runs the callable and emits the new result. false means the read is not
        // wrapped in a transaction.
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"tag_push_categories"}, new Callable<TagPushEntity>() {
            @Override
            public TagPushEntity call() throws Exception {
                TagPushEntity tagPushEntity;
                Cursor cursor = androidx.room.util.DBUtil.query(TagPushCategoryDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int urnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "urn");
                    int namespaceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "namespace");
                    // Only the first matching row is used; with no match the callable returns
                    // null.
                    if (cursor.moveToFirst()) {
                        // A NULL id becomes a null Integer rather than 0, matching the nullable id
                        // the adapters bind.
                        tagPushEntity = new TagPushEntity(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)), cursor.isNull(urnIndex) ? null : cursor.getString(urnIndex), cursor.isNull(namespaceIndex) ? null : cursor.getString(namespaceIndex));
                    } else {
                        tagPushEntity = null;
                    }
                    return tagPushEntity;
                } finally {
                    // The cursor is closed after every run, while the query stays acquired for the
                    // next one.
                    cursor.close();
                }
            }

            // The query is reused on every emission, so it is only released once the callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object findByUri(String uri, kotlin.coroutines.Continuation<? super TagPushEntity> continuation) {
        // Same SQL and row mapping as observeByKey, but as a one-shot read: the query is released
        // in the callable's finally instead of being kept.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from tag_push_categories where urn = ?", 1);
        if (uri == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uri);
        }
        // The cancellation signal lets a cancelled coroutine abort the running query.
        return androidx.room.CoroutinesRoom.execute(this.database, false, androidx.room.util.DBUtil.createCancellationSignal(), new Callable<TagPushEntity>() {
            @Override
            public TagPushEntity call() throws Exception {
                TagPushEntity tagPushEntity;
                Cursor cursor = androidx.room.util.DBUtil.query(TagPushCategoryDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int urnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "urn");
                    int namespaceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "namespace");
                    if (cursor.moveToFirst()) {
                        tagPushEntity = new TagPushEntity(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)), cursor.isNull(urnIndex) ? null : cursor.getString(urnIndex), cursor.isNull(namespaceIndex) ? null : cursor.getString(namespaceIndex));
                    } else {
                        tagPushEntity = null;
                    }
                    return tagPushEntity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
