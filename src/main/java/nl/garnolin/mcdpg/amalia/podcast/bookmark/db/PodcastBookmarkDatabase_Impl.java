/*
 * Keeps the SQLite store behind the bookmark database. It creates a bookmark table keyed by mcId
 * and a cached-metadata table whose rows are deleted along with their bookmark. Each time the
 * database opens, it checks that the on-disk schema matches the expected columns and keys, and
 * turns on foreign-key enforcement. The open helper built here drives table creation, opening and
 * validation, and the invalidation tracker watches both tables so observers hear of writes. The
 * two DAOs are built lazily, once per database instance, and share this object. clearAllTables
 * empties both tables in one transaction and then compacts the file.
 */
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

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation", "Restriction"})
public final class PodcastBookmarkDatabase_Impl extends PodcastBookmarkDatabase {
  // Set lazily in coreDao. It is volatile so that a DAO published under the lock is seen fully by
  // threads reading it on the unlocked fast path.
  private volatile PodcastBookmarkCoreDao _podcastBookmarkCoreDao;

  private volatile PodcastBookmarkMetaDao _podcastBookmarkMetaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 1. The identity hash passed after the delegate is the same literal stored in
    // room_master_table, which lets the helper tell whether the file on disk was made for this
    // schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `PodcastBookmark` (`mcId` TEXT NOT NULL, `timestampAdded` INTEGER NOT NULL, PRIMARY KEY(`mcId`))");
        // The foreign key makes each cached row depend on a PodcastBookmark row with the same
        // mcId. Deleting a bookmark therefore deletes its cached row, but only while foreign_keys
        // is on, which onOpen sets.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PodcastBookmarkCached` (`mcId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `contentAccessCategory` TEXT NOT NULL, `duration` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `season` INTEGER NOT NULL, `episodeType` TEXT NOT NULL, `publicationTimestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`mcId`), FOREIGN KEY(`mcId`) REFERENCES `PodcastBookmark`(`mcId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row holding the identity hash,
        // even if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '377df005f7aa6de89c2021fad92a21f5')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `PodcastBookmark`");
        db.execSQL("DROP TABLE IF EXISTS `PodcastBookmarkCached`");
        // Registered callbacks are told only after both tables are gone, so they see the wiped
        // schema.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        // SQLite keeps foreign keys off per connection by default, so this must run on every open
        // for the cascade from PodcastBookmark to PodcastBookmarkCached to take effect.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Readies the invalidation tracker on this connection, so later writes to either table are
        // reported to observers.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes full-text sync triggers before a migration. No full-text table is declared in
        // createAllTables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each Column gives the name, SQL type, not-null flag and primary-key position (1 for
        // mcId, 0 for every other column), with no default value. The whole TableInfo must equal
        // what is read back from the file.
        final HashMap<String, TableInfo.Column> _columnsPodcastBookmark = new HashMap<String, TableInfo.Column>(2);
        _columnsPodcastBookmark.put("mcId", new TableInfo.Column("mcId", "TEXT", true, 1, null, 1));
        _columnsPodcastBookmark.put("timestampAdded", new TableInfo.Column("timestampAdded", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPodcastBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPodcastBookmark = new TableInfo("PodcastBookmark", _columnsPodcastBookmark, _foreignKeysPodcastBookmark, _indicesPodcastBookmark);
        final TableInfo _existingPodcastBookmark = TableInfo.read(db, "PodcastBookmark");
        // Any difference, such as an extra column or a changed type, fails validation instead of
        // opening the database, and the message holds both descriptions for comparison.
        if (!_infoPodcastBookmark.equals(_existingPodcastBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "PodcastBookmark(nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity).\n"
              + " Expected:\n" + _infoPodcastBookmark + "\n"
              + " Found:\n" + _existingPodcastBookmark);
        }
        final HashMap<String, TableInfo.Column> _columnsPodcastBookmarkCached = new HashMap<String, TableInfo.Column>(11);
        _columnsPodcastBookmarkCached.put("mcId", new TableInfo.Column("mcId", "TEXT", true, 1, null, 1));
        _columnsPodcastBookmarkCached.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("contentAccessCategory", new TableInfo.Column("contentAccessCategory", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("episode", new TableInfo.Column("episode", "INTEGER", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("season", new TableInfo.Column("season", "INTEGER", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("episodeType", new TableInfo.Column("episodeType", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("publicationTimestamp", new TableInfo.Column("publicationTimestamp", "INTEGER", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastBookmarkCached = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the on-delete action, the on-update action, then the
        // local and referenced columns. They must match CASCADE and NO ACTION as written in the
        // CREATE statement, or validation fails.
        _foreignKeysPodcastBookmarkCached.add(new TableInfo.ForeignKey("PodcastBookmark", "CASCADE", "NO ACTION", Arrays.asList("mcId"), Arrays.asList("mcId")));
        final HashSet<TableInfo.Index> _indicesPodcastBookmarkCached = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPodcastBookmarkCached = new TableInfo("PodcastBookmarkCached", _columnsPodcastBookmarkCached, _foreignKeysPodcastBookmarkCached, _indicesPodcastBookmarkCached);
        final TableInfo _existingPodcastBookmarkCached = TableInfo.read(db, "PodcastBookmarkCached");
        if (!_infoPodcastBookmarkCached.equals(_existingPodcastBookmarkCached)) {
          return new RoomOpenHelper.ValidationResult(false, "PodcastBookmarkCached(nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity).\n"
              + " Expected:\n" + _infoPodcastBookmarkCached + "\n"
              + " Found:\n" + _existingPodcastBookmarkCached);
        }
        // Reached only when both tables match their expected description.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "377df005f7aa6de89c2021fad92a21f5", "2f6e458b73752433294962a29bf9775f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory taken from the configuration picks the SQLite implementation; this method
    // supplies only the name and the open callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps stay empty and only the two named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PodcastBookmark","PodcastBookmarkCached");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks until commit, so the order of the two DELETEs cannot trip a
      // constraint partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `PodcastBookmark`");
      _db.execSQL("DELETE FROM `PodcastBookmarkCached`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether or not it succeeded. The checkpoint folds the
      // write-ahead log into the main file. VACUUM runs only when no outer transaction is still
      // open, since SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by DAO interface. The core DAO reports an empty list of needed converters.
    _typeConvertersMap.put(PodcastBookmarkCoreDao.class, PodcastBookmarkCoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PodcastBookmarkMetaDao.class, PodcastBookmarkMetaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because no auto-migration specs are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist for schema version 1, so an empty list is returned.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public PodcastBookmarkCoreDao coreDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two racing threads from each building a DAO. The result is one DAO per
    // database instance.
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
    // Same lazy, once-only construction as coreDao, guarded by the same lock on this object.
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
