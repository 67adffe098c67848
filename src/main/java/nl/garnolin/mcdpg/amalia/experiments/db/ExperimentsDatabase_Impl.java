package nl.garnolin.mcdpg.amalia.experiments.db;

import T2.g_2;
import T2.h_2;

import androidx.room.r_2;
import androidx.room.x_2;
import androidx.room.z_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database with the single `experiments` table, whose primary key is `key`.
 */
public final class ExperimentsDatabase_Impl extends ExperimentsDatabase {
    /**
     * Volatile so the unlocked read in dao() sees a fully built DAO.
     */
    private volatile ExperimentDao _experimentDao;

    @Override
    public void clearAllTables() {
        // Deleting, checkpointing and vacuuming block, so this must run off the main thread.
        super.assertNotMainThread();
        g_2 _db = super.getOpenHelper().A0();
        try {
            super.beginTransaction();
            _db.s("DELETE FROM `experiments`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpoint the WAL and reclaim space when no transaction is still open
            _db.B0("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.P0()) {
                _db.s("VACUUM");
            }
        }
    }

    @Override
    protected r_2 createInvalidationTracker() {
        // No shadow tables or views; only `experiments` is tracked for invalidation.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new r_2(this, _shadowTablesMap, _viewTables, "experiments");
    }

    @Override
    protected h_2 createOpenHelper(androidx.room.h_2 config) {
        z_2 _openCallback = new z_2(config, new z_2.b_2(1) {
            @Override
            public void createAllTables(g_2 _db) {
                // Both columns are NOT NULL text; one row per key because `key` is the primary
                // key.
                _db.s("CREATE TABLE IF NOT EXISTS `experiments` (`key` TEXT NOT NULL, `group` TEXT NOT NULL, PRIMARY KEY(`key`))");
                _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay equal to the identity hash passed to the open callback
                // below; a schema change updates both.
                _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e72aff0dcf37fdf82d12edb6ee40aecd')");
            }

            @Override
            public void dropAllTables(g_2 _db) {
                _db.s("DROP TABLE IF EXISTS `experiments`");
                // Callbacks may be absent; the size is read once before the loop.
                if (ExperimentsDatabase_Impl.this.mCallbacks != null) {
                    int _size = ExperimentsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((x_2.b_2) ExperimentsDatabase_Impl.this.mCallbacks.get(_i)).b(_db);
                    }
                }
            }

            @Override
            public void onCreate(g_2 _db) {
                if (ExperimentsDatabase_Impl.this.mCallbacks != null) {
                    int _size = ExperimentsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((x_2.b_2) ExperimentsDatabase_Impl.this.mCallbacks.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void onOpen(g_2 _db) {
                // The open database is stored before the invalidation tracker is initialised and
                // before the open callbacks run.
                ExperimentsDatabase_Impl.this.mDatabase = _db;
                ExperimentsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ExperimentsDatabase_Impl.this.mCallbacks != null) {
                    int _size = ExperimentsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((x_2.b_2) ExperimentsDatabase_Impl.this.mCallbacks.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(g_2 _db) {
                R2.b_2.b(_db);
            }

            @Override
            public void onPostMigrate(g_2 _db) {
            }

            @Override
            public z_2.c_2 onValidateSchema(g_2 _db) {
                HashMap<String, R2.e_2.a_2> _columnsExperiments = new HashMap<>(2);
                _columnsExperiments.put("key", new R2.e_2.a_2("key", "TEXT", true, 1, null, 1));
                _columnsExperiments.put("group", new R2.e_2.a_2("group", "TEXT", true, 0, null, 1));
                Set<R2.e_2.c_2> _foreignKeysExperiments = new HashSet<>(0);
                Set<R2.e_2.e_3> _indicesExperiments = new HashSet<>(0);
                R2.e_2 _infoExperiments = new R2.e_2("experiments", _columnsExperiments, _foreignKeysExperiments, _indicesExperiments);
                R2.e_2 _existingExperiments = R2.e_2.a(_db, "experiments");
                // Any difference between the expected table description and the one read from disk
                // fails validation, reporting both.
                if (!_infoExperiments.equals(_existingExperiments)) {
                    return new z_2.c_2(false, "experiments(nl.garnolin.mcdpg.amalia.experiments.db.ExperimentEntity).\n Expected:\n" + _infoExperiments + "\n Found:\n" + _existingExperiments);
                }
                return new z_2.c_2(true, null);
            }
        }, "e72aff0dcf37fdf82d12edb6ee40aecd", "2f3d159d6c02d0918c106484575fcba4");
        h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
        return config.c.a(_sqliteConfig);
    }

    @Override
    public List<Q2.a_2> getAutoMigrations(Map<Class<Object>, Object> autoMigrationSpecs) {
        // No automatic migrations are defined.
        return Arrays.asList(new Q2.a_2[0]);
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ExperimentDao.class, ExperimentDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ExperimentDao dao() {
        // Double-checked locking: the fast path skips the lock, and the second check keeps
        // creation to a single DAO instance.
        if (this._experimentDao != null) {
            return this._experimentDao;
        }
        synchronized (this) {
            if (this._experimentDao == null) {
                this._experimentDao = new ExperimentDao_Impl(this);
            }
        }
        return this._experimentDao;
    }
}
