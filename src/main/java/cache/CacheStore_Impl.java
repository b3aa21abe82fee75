/*
 * Implements the abstract CacheStore on Room's runtime. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and checks the three cache tables, and createInvalidationTracker
 * registers the same tables for change notifications. The DAO getters lazily build one DAO
 * implementation each, bound to this database. The delegate's callbacks run as the SQLite file is
 * first created, upgraded or opened, and onOpen hands the connection to the invalidation tracker.
 * The table definitions appear three times: in the create statements, the validation expectations
 * and the tracker names, and they must stay in step.
 */
package cache;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.cache.NotificationsCacheDao;
import app.cache.NotificationsCacheDaoImpl;
import app.cache.ParticipantStatsCacheDao;
import app.cache.ParticipantStatsCacheDaoImpl;
import app.cache.TimetableCacheDao;
import app.cache.TimetableCacheDaoImpl;
import converters.JsonConverters;

/**
 * The implementation of {@link CacheStore} in the shape Room 2.6.1's compiler gives it (the build
 * runs no Room compiler): the tables of the DAOs' SQL, the invalidation tracker over them, and the
 * DAO getters handing out the DAO implementations of app/cache.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheStore_Impl extends CacheStore {
    // Filled lazily by the getters below; volatile so a thread that sees a non-null reference
    // without locking also sees the fully built DAO.
    private volatile NotificationsCacheDao _notificationsCacheDao;

    private volatile ParticipantStatsCacheDao _participantStatsCacheDao;

    private volatile TimetableCacheDao _timetableCacheDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Schema version 1, the version declared on CacheStore. The identity hash passed after the
        // delegate, as both current and legacy hash, must match the one written into
        // room_master_table below; on open, RoomOpenHelper compares the stored hash with it and
        // refuses a mismatching file, so all copies change together.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Each table keys one nullable TEXT column, which holds JSON through
                // JsonConverters, by an INTEGER NOT NULL primary-key id, so there is at most one
                // row per event, participant or race.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notifications_cache` (`eventId` INTEGER NOT NULL, `notifications` TEXT, PRIMARY KEY(`eventId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `participant_multisport_stats` (`participantId` INTEGER NOT NULL, `stats` TEXT, PRIMARY KEY(`participantId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `timetable_cache` (`raceId` INTEGER NOT NULL, `items` TEXT, PRIMARY KEY(`raceId`))");
                // Room's own bookkeeping table; INSERT OR REPLACE keeps a single identity row, so
                // creating the tables again overwrites the hash rather than adding a second row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '425fceddfb996684bf9c78cf89e858f6')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Runs when Room discards the schema instead of migrating it; createAllTables
                // follows, so every cached row is lost.
                db.execSQL("DROP TABLE IF EXISTS `notifications_cache`");
                db.execSQL("DROP TABLE IF EXISTS `participant_multisport_stats`");
                db.execSQL("DROP TABLE IF EXISTS `timetable_cache`");
                // The builder's callbacks may be null, hence the check; each one is told of the
                // destructive migration on the same connection.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Runs once, right after createAllTables, when the file is first created.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Keeps this connection as the database's own and starts the invalidation tracker
                // on it before the registered onOpen callbacks run.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Removes the sync triggers of FTS tables before a migration; this schema has no
                // FTS tables, which matches the empty shadow-table map below.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Runs after migrations. For each table it builds the expected shape, reads the
                // live one with TableInfo.read, and stops at the first difference with a result
                // naming the entity, the expected shape and the found shape; Room then fails the
                // open with that message.
                final HashMap<String, TableInfo.Column> _columnsNotificationsCache = new HashMap<String, TableInfo.Column>(2);
                // Column arguments are name, SQL type, not-null, position in the primary key (1 =
                // first key column, 0 = not part of it), default and origin; so eventId is NOT
                // NULL and the sole key, while notifications is nullable.
                _columnsNotificationsCache.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationsCache.put("notifications", new TableInfo.Column("notifications", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationsCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotificationsCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotificationsCache = new TableInfo("notifications_cache", _columnsNotificationsCache, _foreignKeysNotificationsCache, _indicesNotificationsCache);
                final TableInfo _existingNotificationsCache = TableInfo.read(db, "notifications_cache");
                // TableInfo equality covers the table name, columns, foreign keys and indices, so
                // a column with another type or nullability fails validation.
                if (!_infoNotificationsCache.equals(_existingNotificationsCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "notifications_cache(entities.NotificationsCacheEntity).\n"
                            + " Expected:\n" + _infoNotificationsCache + "\n"
                            + " Found:\n" + _existingNotificationsCache);
                }
                final HashMap<String, TableInfo.Column> _columnsParticipantMultisportStats = new HashMap<String, TableInfo.Column>(2);
                _columnsParticipantMultisportStats.put("participantId", new TableInfo.Column("participantId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParticipantMultisportStats.put("stats", new TableInfo.Column("stats", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysParticipantMultisportStats = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesParticipantMultisportStats = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoParticipantMultisportStats = new TableInfo("participant_multisport_stats", _columnsParticipantMultisportStats, _foreignKeysParticipantMultisportStats, _indicesParticipantMultisportStats);
                final TableInfo _existingParticipantMultisportStats = TableInfo.read(db, "participant_multisport_stats");
                if (!_infoParticipantMultisportStats.equals(_existingParticipantMultisportStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "participant_multisport_stats(entities.ParticipantStatsCacheEntity).\n"
                            + " Expected:\n" + _infoParticipantMultisportStats + "\n"
                            + " Found:\n" + _existingParticipantMultisportStats);
                }
                final HashMap<String, TableInfo.Column> _columnsTimetableCache = new HashMap<String, TableInfo.Column>(2);
                _columnsTimetableCache.put("raceId", new TableInfo.Column("raceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimetableCache.put("items", new TableInfo.Column("items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTimetableCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTimetableCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTimetableCache = new TableInfo("timetable_cache", _columnsTimetableCache, _foreignKeysTimetableCache, _indicesTimetableCache);
                final TableInfo _existingTimetableCache = TableInfo.read(db, "timetable_cache");
                if (!_infoTimetableCache.equals(_existingTimetableCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "timetable_cache(entities.TimetableCacheEntity).\n"
                            + " Expected:\n" + _infoTimetableCache + "\n"
                            + " Found:\n" + _existingTimetableCache);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "425fceddfb996684bf9c78cf89e858f6", "425fceddfb996684bf9c78cf89e858f6");
        // Builds the SQLite open helper from the configured factory, file name and context; the
        // RoomOpenHelper above is its callback, so create, upgrade and open all go through the
        // delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so only the three base tables are observed; a write
        // to one of them notifies that table's observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notifications_cache", "participant_multisport_stats", "timetable_cache");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, since the
        // deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either every table is emptied or, if a
            // delete throws, endTransaction rolls all of them back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `notifications_cache`");
            _db.execSQL("DELETE FROM `participant_multisport_stats`");
            _db.execSQL("DELETE FROM `timetable_cache`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction, a full WAL checkpoint copies the log back into the main file
            // and VACUUM then shrinks it; SQLite refuses VACUUM inside a transaction, so it is
            // skipped while an outer transaction is still open on this connection.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO needs JsonConverters; Room checks these entries against the converter
        // instances added on its builder, which CacheModule supplies.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(NotificationsCacheDao.class, Arrays.<Class<?>>asList(JsonConverters.class));
        _typeConvertersMap.put(ParticipantStatsCacheDao.class, Arrays.<Class<?>>asList(JsonConverters.class));
        _typeConvertersMap.put(TimetableCacheDao.class, Arrays.<Class<?>>asList(JsonConverters.class));
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs and, below, no auto-migrations: at version 1 there is nothing to
        // migrate from.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public NotificationsCacheDao notificationsCacheDao() {
        // Double-checked creation: the unlocked read serves every call after the first, and the
        // second check under the lock keeps two racing threads from building two DAOs; the other
        // two getters follow the same pattern.
        if (_notificationsCacheDao != null) {
            return _notificationsCacheDao;
        } else {
            synchronized (this) {
                if (_notificationsCacheDao == null) {
                    _notificationsCacheDao = new NotificationsCacheDaoImpl(this);
                }
                return _notificationsCacheDao;
            }
        }
    }

    @Override
    public ParticipantStatsCacheDao participantStatsCacheDao() {
        if (_participantStatsCacheDao != null) {
            return _participantStatsCacheDao;
        } else {
            synchronized (this) {
                if (_participantStatsCacheDao == null) {
                    _participantStatsCacheDao = new ParticipantStatsCacheDaoImpl(this);
                }
                return _participantStatsCacheDao;
            }
        }
    }

    @Override
    public TimetableCacheDao timetableCacheDao() {
        if (_timetableCacheDao != null) {
            return _timetableCacheDao;
        } else {
            synchronized (this) {
                if (_timetableCacheDao == null) {
                    _timetableCacheDao = new TimetableCacheDaoImpl(this);
                }
                return _timetableCacheDao;
            }
        }
    }
}
