/*
 * Counts, per date key, how many times increment is called, and reads a stored count back.
 * increment is a blocking call that runs one shared upsert statement in its own transaction, while
 * findByKey is a suspend read that returns the row for a key or null.
 */
package app.pills.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.storage.entity.ScreenInfoPerDayEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ScreenInfoDaoImpl implements ScreenInfoDao {
    private final RoomDatabase database;
    private final SharedSQLiteStatement incrementScreenInfoStatement;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public ScreenInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.incrementScreenInfoStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Both placeholders get the same key: the subquery reads the current amount for
                // that date and coalesce turns a missing row into 0. The row is then written with
                // amount + 1, so no row gives 1 and amount 4 gives 5. The unnamed VALUES list
                // fills the table's columns in declared order, and REPLACE overwrites the old row
                // when date is unique.
                return "INSERT OR REPLACE INTO screen_info_per_day VALUES(?,coalesce((SELECT amount FROM screen_info_per_day WHERE date = ?), 0) + 1)";
            }
        };
    }

    @Override
    public void increment(String key) {
        // Throws if called inside a suspending Room transaction, since this method runs
        // synchronously on the caller's thread.
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.incrementScreenInfoStatement.acquire();
        // A null key binds NULL to both slots; date = NULL matches nothing, so the subquery yields
        // 0 and the stored amount is 1.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        if (key == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, key);
        }
        this.database.beginTransaction();
        try {
            statement.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.incrementScreenInfoStatement.release(statement);
        }
    }

    @Override
    public Object findByKey(String key, kotlin.coroutines.Continuation<? super ScreenInfoPerDayEntity> continuation) {
        // A null key matches no row, since date = NULL is never true, so the read returns null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from screen_info_per_day where date = ?", 1);
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, false, androidx.room.util.DBUtil.createCancellationSignal(), new Callable<ScreenInfoPerDayEntity>() {
            @Override
            public ScreenInfoPerDayEntity call() throws Exception {
                ScreenInfoPerDayEntity screenInfoPerDayEntity;
                Cursor cursor = androidx.room.util.DBUtil.query(ScreenInfoDaoImpl.this.database, query, false, null);
                try {
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int amountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    if (cursor.moveToFirst()) {
                        screenInfoPerDayEntity = new ScreenInfoPerDayEntity(cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.getInt(amountIndex));
                    } else {
                        screenInfoPerDayEntity = null;
                    }
                    return screenInfoPerDayEntity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
