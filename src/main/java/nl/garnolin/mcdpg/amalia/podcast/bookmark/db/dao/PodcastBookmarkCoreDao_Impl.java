/*
 * Writes and reads rows of the PodcastBookmark table for suspend callers. Each method hands a
 * Callable to CoroutinesRoom.execute, which suspends the caller until the Callable returns. Writes
 * run inside a transaction on the shared database. Reads take a pooled query, map cursor rows to
 * PodcastBookmarkCoreEntity, and release both the cursor and the query when done. An upsert tries
 * an insert and falls back to an update keyed by mcId.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity;

import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation", "Restriction"})
public final class PodcastBookmarkCoreDao_Impl implements PodcastBookmarkCoreDao {
  // The database object that built this DAO. Every statement and transaction goes through it.
  private final RoomDatabase __db;

  // The insert adapter is tried first. When the insert conflicts on the mcId primary key, the
  // update adapter rewrites that row instead.
  private final EntityUpsertionAdapter<PodcastBookmarkCoreEntity> __upsertionAdapterOfPodcastBookmarkCoreEntity;

  // One compiled DELETE reused across calls, handed out by acquire and returned by release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PodcastBookmarkCoreDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfPodcastBookmarkCoreEntity = new EntityUpsertionAdapter<PodcastBookmarkCoreEntity>(new EntityInsertionAdapter<PodcastBookmarkCoreEntity>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PodcastBookmarkCoreEntity entity) {
        // A null mcId is bound as NULL, which the NOT NULL column rejects.
        if (entity.getMcId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMcId());
        }
        statement.bindLong(2, entity.getTimestampAdded());
      }

      @Override
      public String createQuery() {
        return "INSERT INTO `PodcastBookmark` (`mcId`,`timestampAdded`) VALUES (?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<PodcastBookmarkCoreEntity>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PodcastBookmarkCoreEntity entity) {
        if (entity.getMcId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMcId());
        }
        statement.bindLong(2, entity.getTimestampAdded());
        // The third parameter is the WHERE key and reuses mcId. An update therefore only changes
        // timestampAdded, for example moving row "a" from 100 to 250 while its key stays "a".
        if (entity.getMcId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMcId());
        }
      }

      @Override
      public String createQuery() {
        return "UPDATE `PodcastBookmark` SET `mcId` = ?,`timestampAdded` = ? WHERE `mcId` = ?";
      }
    });
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The embedded newlines and spaces are only whitespace inside the SQL.
        final String _query = "\n            DELETE FROM PodcastBookmark\n            WHERE mcId = ?\n        ";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final PodcastBookmarkCoreEntity item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction wraps the insert and any fallback update, so they commit or roll back
        // together.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfPodcastBookmarkCoreEntity.upsert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String mcId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is released in the finally block only after the transaction ends.
        // Left acquired, it would stay locked and later deletes would have to compile fresh
        // statements.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (mcId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, mcId);
        }
        __db.beginTransaction();
        try {
          // An unknown mcId deletes zero rows without error; the returned count is ignored.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<PodcastBookmarkCoreEntity>> $completion) {
    final String _sql = "\n            SELECT * FROM PodcastBookmark\n        ";
    // Zero bind arguments. The pooled query goes back to the pool in the finally block below,
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PodcastBookmarkCoreEntity>>() {
      @Override
      public List<PodcastBookmarkCoreEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfMcId = CursorUtil.getColumnIndexOrThrow(_cursor, "mcId");
          final int _cursorIndexOfTimestampAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampAdded");
          // getCount sizes the list up front. An empty table yields an empty list, never null.
          final List<PodcastBookmarkCoreEntity> _result = new ArrayList<PodcastBookmarkCoreEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PodcastBookmarkCoreEntity _item;
            final String _tmpMcId;
            if (_cursor.isNull(_cursorIndexOfMcId)) {
              _tmpMcId = null;
            } else {
              _tmpMcId = _cursor.getString(_cursorIndexOfMcId);
            }
            final long _tmpTimestampAdded;
            _tmpTimestampAdded = _cursor.getLong(_cursorIndexOfTimestampAdded);
            _item = new PodcastBookmarkCoreEntity(_tmpMcId,_tmpTimestampAdded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getWithId(final String mcId,
      final Continuation<? super PodcastBookmarkCoreEntity> $completion) {
    // The match is on the primary key, so at most one row can fit and LIMIT 1 adds no loss.
    final String _sql = "\n            SELECT * FROM PodcastBookmark\n            WHERE mcId = ?\n            LIMIT 1\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mcId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PodcastBookmarkCoreEntity>() {
      @Override
      public PodcastBookmarkCoreEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMcId = CursorUtil.getColumnIndexOrThrow(_cursor, "mcId");
          final int _cursorIndexOfTimestampAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampAdded");
          final PodcastBookmarkCoreEntity _result;
          // No row for this mcId yields null rather than an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpMcId;
            if (_cursor.isNull(_cursorIndexOfMcId)) {
              _tmpMcId = null;
            } else {
              _tmpMcId = _cursor.getString(_cursorIndexOfMcId);
            }
            final long _tmpTimestampAdded;
            _tmpTimestampAdded = _cursor.getLong(_cursorIndexOfTimestampAdded);
            _result = new PodcastBookmarkCoreEntity(_tmpMcId,_tmpTimestampAdded);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
