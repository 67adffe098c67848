package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity;

/**
 * Room implementation of {@link PodcastBookmarkMetaDao}, in the form Room generates it (the same
 * form as PodcastBookmarkCoreDao_Impl): upsert into and lookup by mcId in PodcastBookmarkCached.
 */
@SuppressWarnings({"unchecked", "deprecation", "Restriction"})
public final class PodcastBookmarkMetaDao_Impl implements PodcastBookmarkMetaDao {
  private final RoomDatabase __db;

  private final EntityUpsertionAdapter<PodcastBookmarkMetaEntity> __upsertionAdapterOfPodcastBookmarkMetaEntity;

  public PodcastBookmarkMetaDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfPodcastBookmarkMetaEntity = new EntityUpsertionAdapter<PodcastBookmarkMetaEntity>(new EntityInsertionAdapter<PodcastBookmarkMetaEntity>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PodcastBookmarkMetaEntity entity) {
        if (entity.getMcId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMcId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        if (entity.getContentAccessCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContentAccessCategory());
        }
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getEpisode());
        statement.bindLong(8, entity.getSeason());
        if (entity.getEpisodeType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getEpisodeType());
        }
        statement.bindLong(10, entity.getPublicationTimestamp());
        if (entity.getType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getType());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT INTO `PodcastBookmarkCached` (`mcId`,`title`,`description`,`imageUrl`,`contentAccessCategory`,`duration`,`episode`,`season`,`episodeType`,`publicationTimestamp`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<PodcastBookmarkMetaEntity>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PodcastBookmarkMetaEntity entity) {
        if (entity.getMcId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMcId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        if (entity.getContentAccessCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContentAccessCategory());
        }
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getEpisode());
        statement.bindLong(8, entity.getSeason());
        if (entity.getEpisodeType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getEpisodeType());
        }
        statement.bindLong(10, entity.getPublicationTimestamp());
        if (entity.getType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getType());
        }
        if (entity.getMcId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMcId());
        }
      }

      @Override
      public String createQuery() {
        return "UPDATE `PodcastBookmarkCached` SET `mcId` = ?,`title` = ?,`description` = ?,`imageUrl` = ?,`contentAccessCategory` = ?,`duration` = ?,`episode` = ?,`season` = ?,`episodeType` = ?,`publicationTimestamp` = ?,`type` = ? WHERE `mcId` = ?";
      }
    });
  }

  @Override
  public Object upsert(final PodcastBookmarkMetaEntity entry,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfPodcastBookmarkMetaEntity.upsert(entry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getWithId(final String mcId,
      final Continuation<? super PodcastBookmarkMetaEntity> $completion) {
    final String _sql = "SELECT * FROM PodcastBookmarkCached WHERE mcId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mcId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PodcastBookmarkMetaEntity>() {
      @Override
      public PodcastBookmarkMetaEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMcId = CursorUtil.getColumnIndexOrThrow(_cursor, "mcId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfContentAccessCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "contentAccessCategory");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeType");
          final int _cursorIndexOfPublicationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationTimestamp");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final PodcastBookmarkMetaEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpMcId;
            if (_cursor.isNull(_cursorIndexOfMcId)) {
              _tmpMcId = null;
            } else {
              _tmpMcId = _cursor.getString(_cursorIndexOfMcId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpContentAccessCategory;
            if (_cursor.isNull(_cursorIndexOfContentAccessCategory)) {
              _tmpContentAccessCategory = null;
            } else {
              _tmpContentAccessCategory = _cursor.getString(_cursorIndexOfContentAccessCategory);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpEpisode;
            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            final int _tmpSeason;
            _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            final String _tmpEpisodeType;
            if (_cursor.isNull(_cursorIndexOfEpisodeType)) {
              _tmpEpisodeType = null;
            } else {
              _tmpEpisodeType = _cursor.getString(_cursorIndexOfEpisodeType);
            }
            final long _tmpPublicationTimestamp;
            _tmpPublicationTimestamp = _cursor.getLong(_cursorIndexOfPublicationTimestamp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result = new PodcastBookmarkMetaEntity(_tmpMcId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpContentAccessCategory,_tmpDuration,_tmpEpisode,_tmpSeason,_tmpEpisodeType,_tmpPublicationTimestamp,_tmpType);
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
