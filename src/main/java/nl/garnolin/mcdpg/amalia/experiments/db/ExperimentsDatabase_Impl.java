/*
 * Implements the Room database holding a single `experiments` table at schema version 1.
 * createOpenHelper supplies the delegate that Room calls to create, drop, open, migrate and
 * validate the schema. onOpen stores the connection and starts the invalidation tracker before
 * user callbacks run. The DAO is built lazily once and shared by all callers of dao().
 * clearAllTables deletes every row in a transaction and then compacts the file.
 */
package nl.garnolin.mcdpg.amalia.experiments.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ExperimentsDatabase_Impl extends ExperimentsDatabase {
    /**
     * Volatile so that the double-checked locking in dao() hands other threads a fully constructed
     * DAO.
     */
    private volatile ExperimentDao _experimentDao;

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // No success mark is set if the delete throws, so endTransaction then rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `experiments`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpoint the WAL and reclaim space when no transaction is still open
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when none is open on
            // this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views exist, so both maps are empty and only `experiments` is
        // observed for changes.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "experiments");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The number passed to the delegate is the schema version these callbacks describe.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // key is the text primary key and both columns are NOT NULL; room_master_table
                // records the schema identity hash that Room compares on later opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `experiments` (`key` TEXT NOT NULL, `group` TEXT NOT NULL, PRIMARY KEY(`key`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e72aff0dcf37fdf82d12edb6ee40aecd')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive migration; after the drop, each registered callback is told
                // in list order, and a null list means none are registered.
                _db.execSQL("DROP TABLE IF EXISTS `experiments`");
                if (ExperimentsDatabase_Impl.this.mCallbacks != null) {
                    int _size = ExperimentsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ExperimentsDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Only forwards to callbacks; the tables themselves are made in createAllTables.
                if (ExperimentsDatabase_Impl.this.mCallbacks != null) {
                    int _size = ExperimentsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ExperimentsDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored before the tracker is initialized and callbacks run, so both see this
                // open connection.
                ExperimentsDatabase_Impl.this.mDatabase = _db;
                ExperimentsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ExperimentsDatabase_Impl.this.mCallbacks != null) {
                    int _size = ExperimentsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ExperimentsDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears FTS sync triggers before a migration; this schema declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsExperiments = new HashMap<>(2);
                // The fourth argument is the primary-key position: 1 for key, and 0 for group,
                // which is not part of the key.
                _columnsExperiments.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                _columnsExperiments.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysExperiments = new HashSet<>(0);
                Set<TableInfo.Index> _indicesExperiments = new HashSet<>(0);
                TableInfo _infoExperiments = new TableInfo("experiments", _columnsExperiments, _foreignKeysExperiments, _indicesExperiments);
                // Reads the table as it actually exists on disk; any difference returns an invalid
                // result carrying both descriptions.
                TableInfo _existingExperiments = TableInfo.read(_db, "experiments");
                if (!_infoExperiments.equals(_existingExperiments)) {
                    return new RoomOpenHelper.ValidationResult(false, "experiments(nl.garnolin.mcdpg.amalia.experiments.db.ExperimentEntity).\n Expected:\n" + _infoExperiments + "\n Found:\n" + _existingExperiments);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e72aff0dcf37fdf82d12edb6ee40aecd", "2f3d159d6c02d0918c106484575fcba4");
        // Opens the database file named in the configuration with these callbacks, using the
        // configured helper factory.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Registers the DAO's required converters, which is an empty list.
        _typeConvertersMap.put(ExperimentDao.class, ExperimentDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ExperimentDao dao() {
        // Fast path without locking once the DAO exists.
        if (this._experimentDao != null) {
            return this._experimentDao;
        }
        synchronized (this) {
            // Checked again under the lock so that two threads racing here create only one DAO.
            if (this._experimentDao == null) {
                this._experimentDao = new ExperimentDao_Impl(this);
            }
        }
        return this._experimentDao;
    }
}
