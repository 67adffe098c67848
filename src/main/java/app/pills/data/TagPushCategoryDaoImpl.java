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

import qv.g0_2;

/**
 * DAO for `tag_push_categories`; rows are written and deleted by id and looked up by urn.
 */
public final class TagPushCategoryDaoImpl implements PillCacheDao {
    private final SharedSQLiteStatement clearTagsByUrnStatement;
    private final RoomDatabase database;
    private final androidx.room.EntityDeletionOrUpdateAdapter<TagPushEntity> tagDeletionAdapter;
    private final androidx.room.EntityInsertionAdapter<TagPushEntity> tagInsertionAdapter;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public TagPushCategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        // A null id is bound as NULL. INSERT OR REPLACE overwrites any existing row that conflicts
        // on a unique or primary key.
        this.tagInsertionAdapter = new androidx.room.EntityInsertionAdapter<TagPushEntity>(database) {
            @Override
            public void bind(v6.k_2 statement, TagPushEntity tagPushEntity) {
                if (tagPushEntity.getId() == null) {
                    statement.P0(1);
                } else {
                    statement.z0(1, tagPushEntity.getId().intValue());
                }
                if (tagPushEntity.getUrn() == null) {
                    statement.P0(2);
                } else {
                    statement.o0(2, tagPushEntity.getUrn());
                }
                if (tagPushEntity.getNamespace() == null) {
                    statement.P0(3);
                } else {
                    statement.o0(3, tagPushEntity.getNamespace());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tag_push_categories` (`id`,`urn`,`namespace`) VALUES (?,?,?)";
            }
        };
        // A null id binds NULL, and `id = NULL` matches no row, so nothing is deleted.
        this.tagDeletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<TagPushEntity>(database) {
            @Override
            public void bind(v6.k_2 statement, TagPushEntity tagPushEntity) {
                if (tagPushEntity.getId() == null) {
                    statement.P0(1);
                } else {
                    statement.z0(1, tagPushEntity.getId().intValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `tag_push_categories` WHERE `id` = ?";
            }
        };
        // Removes every row with this urn, not only the first. A null urn removes nothing.
        this.clearTagsByUrnStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from tag_push_categories where urn = ?";
            }
        };
    }

    /**
     * One transaction for the whole list: all rows are written, or none if one fails.
     */
    @Override
    public Object insertAll(final List<TagPushEntity> list, uv.d_2<? super g0_2> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<g0_2>() {
            @Override
            public g0_2 call() throws Exception {
                TagPushCategoryDaoImpl.this.database.beginTransaction();
                try {
                    TagPushCategoryDaoImpl.this.tagInsertionAdapter.insert(list);
                    TagPushCategoryDaoImpl.this.database.setTransactionSuccessful();
                    return g0_2.a;
                } finally {
                    TagPushCategoryDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Uses the insert-or-replace adapter, so it also creates the row when none exists.
     */
    @Override
    public Object update(final TagPushEntity tagPushEntity, uv.d_2<? super g0_2> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<g0_2>() {
            @Override
            public g0_2 call() throws Exception {
                TagPushCategoryDaoImpl.this.database.beginTransaction();
                try {
                    TagPushCategoryDaoImpl.this.tagInsertionAdapter.insert(tagPushEntity);
                    TagPushCategoryDaoImpl.this.database.setTransactionSuccessful();
                    return g0_2.a;
                } finally {
                    TagPushCategoryDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final String str, uv.d_2<? super g0_2> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<g0_2>() {
            @Override
            public g0_2 call() throws Exception {
                v6.k_2 statement = TagPushCategoryDaoImpl.this.clearTagsByUrnStatement.acquire();
                String urn = str;
                if (urn == null) {
                    statement.P0(1);
                } else {
                    statement.o0(1, urn);
                }
                TagPushCategoryDaoImpl.this.database.beginTransaction();
                try {
                    statement.v();
                    TagPushCategoryDaoImpl.this.database.setTransactionSuccessful();
                    return g0_2.a;
                } finally {
                    TagPushCategoryDaoImpl.this.database.endTransaction();
                    TagPushCategoryDaoImpl.this.clearTagsByUrnStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Emits again whenever Room sees a change to `tag_push_categories`. Each emission is the first
     * matching row, or null when none match. The urn is bound once here, so every emission queries
     * that same urn.
     */
    @Override
    public Flow<TagPushEntity> observeByKey(String str) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from tag_push_categories where urn = ?", 1);
        if (str == null) {
            query.P0(1);
        } else {
            query.o0(1, str);
        }
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"tag_push_categories"}, new Callable<TagPushEntity>() {
            @Override
            public TagPushEntity call() throws Exception {
                TagPushEntity tagPushEntity;
                Cursor cursor = t6.b_2.c(TagPushCategoryDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = t6.a_2.e(cursor, "id");
                    int urnIndex = t6.a_2.e(cursor, "urn");
                    int namespaceIndex = t6.a_2.e(cursor, "namespace");
                    if (cursor.moveToFirst()) {
                        // A NULL id comes back as null; otherwise the int is boxed.
                        tagPushEntity = new TagPushEntity(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)), cursor.isNull(urnIndex) ? null : cursor.getString(urnIndex), cursor.isNull(namespaceIndex) ? null : cursor.getString(namespaceIndex));
                    } else {
                        tagPushEntity = null;
                    }
                    return tagPushEntity;
                } finally {
                    cursor.close();
                }
            }

            // The query is reused on every emission, so it is only released once the callable is collected.
            @Override
            protected void finalize() {
                query.b0();
            }
        });
    }

    /**
     * One-shot read. If several rows share the urn, only the first the cursor returns is used;
     * returns null when none match.
     */
    @Override
    public Object findByUri(String str, uv.d_2<? super TagPushEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from tag_push_categories where urn = ?", 1);
        if (str == null) {
            query.P0(1);
        } else {
            query.o0(1, str);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, false, t6.b_2.a(), new Callable<TagPushEntity>() {
            @Override
            public TagPushEntity call() throws Exception {
                TagPushEntity tagPushEntity;
                Cursor cursor = t6.b_2.c(TagPushCategoryDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = t6.a_2.e(cursor, "id");
                    int urnIndex = t6.a_2.e(cursor, "urn");
                    int namespaceIndex = t6.a_2.e(cursor, "namespace");
                    if (cursor.moveToFirst()) {
                        tagPushEntity = new TagPushEntity(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)), cursor.isNull(urnIndex) ? null : cursor.getString(urnIndex), cursor.isNull(namespaceIndex) ? null : cursor.getString(namespaceIndex));
                    } else {
                        tagPushEntity = null;
                    }
                    return tagPushEntity;
                } finally {
                    cursor.close();
                    query.b0();
                }
            }
        }, continuation);
    }
}
