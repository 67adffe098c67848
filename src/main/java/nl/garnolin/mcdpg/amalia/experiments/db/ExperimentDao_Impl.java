/*
 * Implements the experiments DAO on Room, turning `experiments` rows into ExperimentEntity values
 * and writing entities back with an upsert. The enum key and group are stored as text holding
 * their constant names. Private converter methods do that mapping both when parameters are bound
 * and when cursor columns are read. Each query acquires a RoomSQLiteQuery and runs it as a
 * suspending call through CoroutinesRoom.execute with a cancellation signal. It closes the cursor
 * and releases the statement in a finally block. The upsert runs inside an explicit transaction on
 * the same database passed to the constructor.
 */
package nl.garnolin.mcdpg.amalia.experiments.db;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import nl.garnolin.mcdpg.amalia.experiments.model.ExperimentGroup;
import nl.garnolin.mcdpg.amalia.experiments.model.ExperimentKey;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ExperimentDao_Impl implements ExperimentDao {
    /**
     * Database that every query, transaction and adapter in this class runs against.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for every upsert call.
     */
    private final EntityUpsertionAdapter<ExperimentEntity> __upsertionAdapterOfExperimentEntity;

    public ExperimentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Upserts are built from an insert statement and an update statement keyed on `key`
        this.__upsertionAdapterOfExperimentEntity = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<ExperimentEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 and 2 are key and group, in the order bind fills them below.
                return "INSERT INTO `experiments` (`key`,`group`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ExperimentEntity entity) {
                // A null key or group is bound as SQL NULL rather than converted, since the
                // converters are never given null here.
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, ExperimentDao_Impl.this.__ExperimentKey_enumToString(entity.getKey()));
                }
                if (entity.getGroup() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, ExperimentDao_Impl.this.__ExperimentGroup_enumToString(entity.getGroup()));
                }
            }
        }, new EntityDeletionOrUpdateAdapter<ExperimentEntity>(__db) {
            @Override
            public String createQuery() {
                // Rewrites both columns of the row whose key equals the entity's key, so the key
                // is bound twice: once as the new value and once as the WHERE match.
                return "UPDATE `experiments` SET `key` = ?,`group` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ExperimentEntity entity) {
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, ExperimentDao_Impl.this.__ExperimentKey_enumToString(entity.getKey()));
                }
                if (entity.getGroup() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, ExperimentDao_Impl.this.__ExperimentGroup_enumToString(entity.getGroup()));
                }
                // The third placeholder is the WHERE match; it uses the same key as placeholder 1,
                // so an update never moves a row to a different key.
                if (entity.getKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, ExperimentDao_Impl.this.__ExperimentKey_enumToString(entity.getKey()));
                }
            }
        });
    }

    /**
     * Empty because the enum-to-text mapping is done by this class's own methods;
     * ExperimentsDatabase_Impl registers this list for the DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Stores a group as its constant name, for example ExperimentGroup.B becomes "B"; null stays
     * null, and a constant without a case here throws IllegalArgumentException, so a new group
     * needs a case in this method and in its inverse.
     */
    private String __ExperimentGroup_enumToString(ExperimentGroup _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case CONTROL:
                return "CONTROL";
            case A:
                return "A";
            case B:
                return "B";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Inverse of the group mapping; the String switch compares with equals, so "B" gives
     * ExperimentGroup.B while "b" or any unlisted text throws IllegalArgumentException.
     */
    private ExperimentGroup __ExperimentGroup_stringToEnum(String _value) {
        if (_value == null) {
            return null;
        }
        String _value2 = _value;
        switch (_value2) {
            case "A":
                return ExperimentGroup.A;
            case "B":
                return ExperimentGroup.B;
            case "CONTROL":
                return ExperimentGroup.CONTROL;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value2);
        }
    }

    /**
     * Stores an experiment key as its constant name; a key constant with no case here throws, so
     * adding one to ExperimentKey needs a case in this method and in its inverse.
     */
    private String __ExperimentKey_enumToString(ExperimentKey _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case VideoOverlayLargeThumbnails:
                return "VideoOverlayLargeThumbnails";
            case TestExperiment:
                return "TestExperiment";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Text stored in the key column back to its enum, matched exactly; any other text throws
     * IllegalArgumentException.
     */
    private ExperimentKey __ExperimentKey_stringToEnum(String _value) {
        if (_value == null) {
            return null;
        }
        String _value2 = _value;
        switch (_value2) {
            case "VideoOverlayLargeThumbnails":
                return ExperimentKey.VideoOverlayLargeThumbnails;
            case "TestExperiment":
                return ExperimentKey.TestExperiment;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value2);
        }
    }

    @Override
    public Object getAll(Continuation<? super List<ExperimentEntity>> continuation) {
        // No placeholders, so the argument count is 0; with no ORDER BY, rows come back in
        // whatever order SQLite returns them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * FROM experiments\n        ", 0);
        // Lets the running query be interrupted when the calling coroutine is cancelled.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // False means the read is not wrapped in a transaction.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<ExperimentEntity>>() {
            @Override
            public List<ExperimentEntity> call() throws Exception {
                int _cursorIndexOfKey;
                ExperimentKey _tmpKey;
                int _cursorIndexOfGroup;
                ExperimentGroup _tmpGroup;
                Cursor _cursor = DBUtil.query(ExperimentDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop; a missing column
                    // throws instead of reading the wrong data.
                    _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
                    // The list is presized to the row count; an empty table gives an empty list,
                    // never null.
                    List<ExperimentEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // An unrecognized stored key or group aborts the whole read with
                        // IllegalArgumentException rather than skipping the row.
                        ExperimentKey _tmpKey2 = ExperimentDao_Impl.this.__ExperimentKey_stringToEnum(_cursor.getString(_cursorIndexOfKey));
                        _tmpKey = _tmpKey2;
                        ExperimentGroup _tmpGroup2 = ExperimentDao_Impl.this.__ExperimentGroup_stringToEnum(_cursor.getString(_cursorIndexOfGroup));
                        _tmpGroup = _tmpGroup2;
                        _result.add(new ExperimentEntity(_tmpKey, _tmpGroup));
                    }
                    return _result;
                } finally {
                    // Runs even when a conversion throws, so the cursor is closed and the pooled
                    // statement released on every path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByKey(ExperimentKey experimentKey, Continuation<? super ExperimentEntity> continuation) {
        // One placeholder, the key to match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * FROM experiments\n            WHERE key = ?\n        ", 1);
        // A null key binds NULL, and `key = NULL` matches no row in SQL, so the result is then
        // null.
        if (experimentKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, __ExperimentKey_enumToString(experimentKey));
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<ExperimentEntity>() {
            @Override
            public ExperimentEntity call() throws Exception {
                ExperimentEntity _result;
                Cursor _cursor = DBUtil.query(ExperimentDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
                    // Only the first row is read; key is the table's primary key, so at most one
                    // row can match.
                    if (_cursor.moveToFirst()) {
                        ExperimentKey _tmpKey = ExperimentDao_Impl.this.__ExperimentKey_stringToEnum(_cursor.getString(_cursorIndexOfKey));
                        ExperimentGroup _tmpGroup = ExperimentDao_Impl.this.__ExperimentGroup_stringToEnum(_cursor.getString(_cursorIndexOfGroup));
                        _result = new ExperimentEntity(_tmpKey, _tmpGroup);
                    } else {
                        // No matching row yields null rather than an exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object upsert(final ExperimentEntity experimentEntity, Continuation<? super Unit> continuation) {
        // True marks the block as transactional, so Room runs it on its transaction executor.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ExperimentDao_Impl.this.__db.beginTransaction();
                try {
                    ExperimentDao_Impl.this.__upsertionAdapterOfExperimentEntity.upsert(experimentEntity);
                    // Marked successful only after the upsert returns; if it throws,
                    // endTransaction rolls the write back.
                    ExperimentDao_Impl.this.__db.setTransactionSuccessful();
                    // Unit.INSTANCE completes the suspending call for its Kotlin caller.
                    return Unit.INSTANCE;
                } finally {
                    ExperimentDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
