/*
 * Stores per-event notification lists in the Room table notifications_cache and reads them back.
 * insert writes one entity through insertionAdapter, deleteAll empties the table through the
 * shared DELETE statement, and getNotifications returns LiveData that queries the row for one
 * eventId again whenever the table changes. Lists become JSON text on write and become lists again
 * on read. Both directions use the Moshi instance inside a JsonConverters type converter, which
 * __Moshi looks up on first use and keeps in the moshi field. Both writes suspend the calling
 * coroutine and run inside a database transaction.
 */
package app.cache;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import converters.JsonConverters;
import entities.NotificationsCacheEntity;
import nu.veldezo.event_core.data.model.Notification;

public final class NotificationsCacheDaoImpl implements NotificationsCacheDao {
    public final RoomDatabase database;
    /**
     * Turns an entity into one row; with OR REPLACE, a row that breaks a uniqueness constraint is
     * replaced instead of the insert failing.
     */
    public final EntityInsertionAdapter<NotificationsCacheEntity> insertionAdapter;
    public final NotificationsCacheClearStatement deleteStatement;
    /**
     * Within this class it stays null until __Moshi first runs, and it is written only inside that
     * method's synchronized block.
     */
    public JsonConverters moshi;

    public NotificationsCacheDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NotificationsCacheEntity>(database) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final NotificationsCacheEntity entity) {
                // Parameter indexes are 1-based and follow the column list in createQuery: 1 is
                // eventId, 2 is the notifications JSON.
                statement.bindLong(1, entity.eventId);
                final String tmp;
                final JsonConverters _moshi = __Moshi(NotificationsCacheDaoImpl.this);
                final List<Notification> notifications = entity.notifications;
                // The parameterized type keeps the Notification element type, which List.class
                // alone would lose to erasure, so Moshi picks the right element adapter.
                final ParameterizedType type = Types.newParameterizedType(List.class, Notification.class);
                // A null list becomes SQL NULL, not the JSON text null, while an empty list
                // serializes to []; getNotifications reverses both, so the two stay distinct.
                if (notifications != null) {
                    tmp = _moshi.moshi.adapter(type).toJson(notifications);
                } else {
                    tmp = null;
                }
                if (tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tmp);
                }
            }

            @NonNull
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `notifications_cache` (`eventId`,`notifications`) VALUES (?,?)";
            }
        };
        this.deleteStatement = new NotificationsCacheClearStatement(database);
    }

    @Override
    public Object insert(final NotificationsCacheEntity entity,
            final Continuation<? super Unit> continuation) {
        // With the transaction flag true, Room runs the callable on its transaction executor and
        // resumes the caller through continuation with the result, Unit here.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insertionAdapter.insert throws, database.setTransactionSuccessful() is skipped, while
                // database.endTransaction() in finally always runs.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire reuses the compiled DELETE held by deleteStatement when it is free, so
                // clearing the cache does not recompile the SQL each time.
                final SupportSQLiteStatement _stmt = deleteStatement.acquire();
                database.beginTransaction();
                try {
                    // If this throws, database.setTransactionSuccessful() is skipped, but both finally calls still run.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Runs after database.endTransaction() and even when executing _stmt failed.
                    deleteStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<NotificationsCacheEntity> getNotifications(final long eventId) {
        // The pooled query is bound once here and reused by every re-run of the callable below, so
        // eventId is fixed for this LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications_cache WHERE eventId=? LIMIT 1", 1);
        _statement.bindLong(1, eventId);
        // Room re-runs call off the main thread whenever notifications_cache is written, including
        // by insert and deleteAll, and posts the result to active observers.
        return database.getInvalidationTracker().createLiveData(new String[]{"notifications_cache"}, new Callable<NotificationsCacheEntity>() {
            @Override
            public NotificationsCacheEntity call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    // Looking columns up by name keeps the mapping independent of the SELECT *
                    // column order; a missing column throws IllegalArgumentException.
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                    final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
                    final NotificationsCacheEntity _result;
                    // With LIMIT 1 there is at most one row; if none matches eventId, for example
                    // after deleteAll, the LiveData emits null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpEventId;
                        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
                        final List<Notification> _tmpNotifications;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfNotifications)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfNotifications);
                        }
                        final JsonConverters _moshi = __Moshi(NotificationsCacheDaoImpl.this);
                        final ParameterizedType type = Types.newParameterizedType(List.class, Notification.class);
                        if (_tmp != null) {
                            _tmpNotifications = (List<Notification>) _moshi.moshi.adapter(type).fromJson(_tmp);
                        } else {
                            _tmpNotifications = null;
                        }
                        _result = new NotificationsCacheEntity(_tmpEventId, _tmpNotifications);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query goes back only when this callable is garbage-collected, so it
                // stays bound for as long as the LiveData can re-query.
                _statement.release();
            }
        });
    }

    // Lazily fetches the JSON type converters registered on the database.
    public static JsonConverters __Moshi(final NotificationsCacheDaoImpl dao) {
        JsonConverters converters;
        // Locking on the dao makes concurrent first calls, such as bind on a write thread and a
        // query on a read thread, share one looked-up instance.
        synchronized (dao) {
            if (dao.moshi == null) {
                dao.moshi = dao.database.getTypeConverter(JsonConverters.class);
            }
            converters = dao.moshi;
        }
        return converters;
    }
}
