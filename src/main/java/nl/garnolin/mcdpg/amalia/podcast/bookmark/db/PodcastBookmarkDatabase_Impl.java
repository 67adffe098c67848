package nl.garnolin.mcdpg.amalia.podcast.bookmark.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao;
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao_Impl;
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao;
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao_Impl;

import v6.g_2;
import v6.h_2;

/**
 * Room database holding bookmarks in PodcastBookmark and their cached episode metadata in
 * PodcastBookmarkCached, joined one-to-one on mcId.
 */
@SuppressWarnings({"unchecked", "deprecation", "Restriction"})
public final class PodcastBookmarkDatabase_Impl extends PodcastBookmarkDatabase {
  private volatile PodcastBookmarkCoreDao _podcastBookmarkCoreDao;

  private volatile PodcastBookmarkMetaDao _podcastBookmarkMetaDao;

  @Override
  protected h_2 createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 1. No migrations are registered, so raising it needs a migration or a
    // destructive fallback elsewhere.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final g_2 db) {
        db.s("CREATE TABLE IF NOT EXISTS `PodcastBookmark` (`mcId` TEXT NOT NULL, `timestampAdded` INTEGER NOT NULL, PRIMARY KEY(`mcId`))");
        // Deleting a PodcastBookmark row cascades to its cached row. This only works while
        // foreign_keys is on, which onOpen sets.
        db.s("CREATE TABLE IF NOT EXISTS `PodcastBookmarkCached` (`mcId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `contentAccessCategory` TEXT NOT NULL, `duration` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `season` INTEGER NOT NULL, `episodeType` TEXT NOT NULL, `publicationTimestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`mcId`), FOREIGN KEY(`mcId`) REFERENCES `PodcastBookmark`(`mcId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity string must stay equal to the first hash passed to RoomOpenHelper below. A
        // stored value that differs makes opening the database fail.
        db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '377df005f7aa6de89c2021fad92a21f5')");
      }

      @Override
      public void dropAllTables(final g_2 db) {
        db.s("DROP TABLE IF EXISTS `PodcastBookmark`");
        db.s("DROP TABLE IF EXISTS `PodcastBookmarkCached`");
        // The callback list is read once into a local so the null check and the loop see the same
        // list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void onCreate(final g_2 db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void onOpen(final g_2 db) {
        mDatabase = db;
        // SQLite turns foreign keys off for each new connection, so this runs on every open, not
        // only on create. Without it the ON DELETE CASCADE is ignored.
        db.s("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final g_2 db) {
        t6.b_2.b(db);
      }

      @Override
      public void onPostMigrate(final g_2 db) {
      }

      // Compares the expected tables with the schema found on disk. The first table that differs
      // returns a failure with both descriptions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final g_2 db) {
        final HashMap<String, t6.e_2.a_2> _columnsPodcastBookmark = new HashMap<String, t6.e_2.a_2>(2);
        // Each entry must mirror its column in the CREATE TABLE statements above. A difference in
        // any column fails validation for the whole table.
        _columnsPodcastBookmark.put("mcId", new t6.e_2.a_2("mcId", "TEXT", true, 1, null, 1));
        _columnsPodcastBookmark.put("timestampAdded", new t6.e_2.a_2("timestampAdded", "INTEGER", true, 0, null, 1));
        final HashSet<t6.e_2.c_2> _foreignKeysPodcastBookmark = new HashSet<t6.e_2.c_2>(0);
        final HashSet<t6.e_2.e_3> _indicesPodcastBookmark = new HashSet<t6.e_2.e_3>(0);
        final t6.e_2 _infoPodcastBookmark = new t6.e_2("PodcastBookmark", _columnsPodcastBookmark, _foreignKeysPodcastBookmark, _indicesPodcastBookmark);
        final t6.e_2 _existingPodcastBookmark = t6.e_2.a(db, "PodcastBookmark");
        if (!_infoPodcastBookmark.equals(_existingPodcastBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "PodcastBookmark(nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity).\n"
              + " Expected:\n" + _infoPodcastBookmark + "\n"
              + " Found:\n" + _existingPodcastBookmark);
        }
        final HashMap<String, t6.e_2.a_2> _columnsPodcastBookmarkCached = new HashMap<String, t6.e_2.a_2>(11);
        _columnsPodcastBookmarkCached.put("mcId", new t6.e_2.a_2("mcId", "TEXT", true, 1, null, 1));
        _columnsPodcastBookmarkCached.put("title", new t6.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("description", new t6.e_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("imageUrl", new t6.e_2.a_2("imageUrl", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("contentAccessCategory", new t6.e_2.a_2("contentAccessCategory", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("duration", new t6.e_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("episode", new t6.e_2.a_2("episode", "INTEGER", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("season", new t6.e_2.a_2("season", "INTEGER", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("episodeType", new t6.e_2.a_2("episodeType", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("publicationTimestamp", new t6.e_2.a_2("publicationTimestamp", "INTEGER", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("type", new t6.e_2.a_2("type", "TEXT", true, 0, null, 1));
        final HashSet<t6.e_2.c_2> _foreignKeysPodcastBookmarkCached = new HashSet<t6.e_2.c_2>(1);
        // Mirrors the constraint in the CREATE TABLE statement: CASCADE on delete, NO ACTION on
        // update, mcId to mcId.
        _foreignKeysPodcastBookmarkCached.add(new t6.e_2.c_2("PodcastBookmark", "CASCADE", "NO ACTION", Arrays.asList("mcId"), Arrays.asList("mcId")));
        final HashSet<t6.e_2.e_3> _indicesPodcastBookmarkCached = new HashSet<t6.e_2.e_3>(0);
        final t6.e_2 _infoPodcastBookmarkCached = new t6.e_2("PodcastBookmarkCached", _columnsPodcastBookmarkCached, _foreignKeysPodcastBookmarkCached, _indicesPodcastBookmarkCached);
        final t6.e_2 _existingPodcastBookmarkCached = t6.e_2.a(db, "PodcastBookmarkCached");
        if (!_infoPodcastBookmarkCached.equals(_existingPodcastBookmarkCached)) {
          return new RoomOpenHelper.ValidationResult(false, "PodcastBookmarkCached(nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity).\n"
              + " Expected:\n" + _infoPodcastBookmarkCached + "\n"
              + " Found:\n" + _existingPodcastBookmarkCached);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "377df005f7aa6de89c2021fad92a21f5", "2f6e458b73752433294962a29bf9775f");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers of either table are notified when it changes; there are no views or shadow tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PodcastBookmark","PodcastBookmarkCached");
  }

  @Override
  public void clearAllTables() {
    // Must not run on the main thread.
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().C0();
    try {
      super.beginTransaction();
      // Constraint checks wait until commit, so the order of the two deletes cannot fail partway
      // through the transaction.
      _db.s("PRAGMA defer_foreign_keys = TRUE");
      _db.s("DELETE FROM `PodcastBookmark`");
      _db.s("DELETE FROM `PodcastBookmarkCached`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after endTransaction because VACUUM is not allowed inside a
      // transaction.
      _db.D0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.S0()) {
        _db.s("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PodcastBookmarkCoreDao.class, PodcastBookmarkCoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PodcastBookmarkMetaDao.class, PodcastBookmarkMetaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<s6.a_2> getAutoMigrations(
      final Map<Class<Object>, Object> autoMigrationSpecs) {
    // No auto migrations; the list is empty.
    final List<s6.a_2> _autoMigrations = Arrays.asList(new s6.a_2[0]);
    return _autoMigrations;
  }

  @Override
  public PodcastBookmarkCoreDao coreDao() {
    // Double-checked lazy init. The field is volatile so the unlocked read never sees a half-built
    // DAO, and all callers share one instance.
    if (_podcastBookmarkCoreDao != null) {
      return _podcastBookmarkCoreDao;
    } else {
      synchronized(this) {
        if(_podcastBookmarkCoreDao == null) {
          _podcastBookmarkCoreDao = new PodcastBookmarkCoreDao_Impl(this);
        }
        return _podcastBookmarkCoreDao;
      }
    }
  }

  @Override
  public PodcastBookmarkMetaDao metaDao() {
    // Same lazy, shared-instance pattern as coreDao.
    if (_podcastBookmarkMetaDao != null) {
      return _podcastBookmarkMetaDao;
    } else {
      synchronized(this) {
        if(_podcastBookmarkMetaDao == null) {
          _podcastBookmarkMetaDao = new PodcastBookmarkMetaDao_Impl(this);
        }
        return _podcastBookmarkMetaDao;
      }
    }
  }
}
