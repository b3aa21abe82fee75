/*
 * Keeps a cached timetable per race in the Room table timetable_cache, where each row holds a
 * raceId and its TimetableItem list encoded as JSON. insert suspends while it writes through
 * insertionAdapter in a transaction. getTimetable hands back LiveData for one raceId that is
 * recomputed each time the table is modified. JSON encoding and decoding share the Moshi instance
 * from the database's JsonConverters, which __Moshi fetches lazily and keeps in the moshi field.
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
import entities.TimetableCacheEntity;
import nu.veldezo.event_core.data.model.TimetableItem;

public final class TimetableCacheDaoImpl implements TimetableCacheDao {
    public final RoomDatabase database;
    /**
     * OR REPLACE makes an insert that hits a uniqueness conflict remove the clashing row and write
     * the new one instead of throwing.
     */
    public final EntityInsertionAdapter<TimetableCacheEntity> insertionAdapter;
    public JsonConverters moshi;

    public TimetableCacheDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TimetableCacheEntity>(database) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TimetableCacheEntity entity) {
                // raceId goes to parameter 1 and the items JSON to parameter 2, matching the
                // placeholders in createQuery.
                statement.bindLong(1, entity.raceId);
                final String tmp;
                final JsonConverters _moshi = __Moshi(TimetableCacheDaoImpl.this);
                final List<TimetableItem> items = entity.items;
                final ParameterizedType type = Types.newParameterizedType(List.class, TimetableItem.class);
                // Null items bind as SQL NULL; any list, even an empty one, binds as JSON text
                // such as [].
                if (items != null) {
                    tmp = _moshi.moshi.adapter(type).toJson(items);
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
                return "INSERT OR REPLACE INTO `timetable_cache` (`raceId`,`items`) VALUES (?,?)";
            }
        };
    }

    @Override
    public Object insert(final TimetableCacheEntity entity, final Continuation<? super Unit> continuation) {
        // The true argument runs the callable as transactional work on Room's transaction
        // executor; the caller's coroutine is suspended until it finishes.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insertionAdapter.insert throws, database.setTransactionSuccessful() is skipped, but
                // database.endTransaction() in the finally block still runs.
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
    public LiveData<TimetableCacheEntity> getTimetable(final long raceId) {
        // One pooled query per LiveData, bound with raceId here and shared by all later re-runs of
        // call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM timetable_cache WHERE raceId=? LIMIT 1", 1);
        _statement.bindLong(1, raceId);
        // Because timetable_cache is the only table listed, writes to other tables never trigger a
        // re-query.
        return database.getInvalidationTracker().createLiveData(new String[]{"timetable_cache"}, new Callable<TimetableCacheEntity>() {
            @Override
            public TimetableCacheEntity call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "raceId");
                    final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
                    final TimetableCacheEntity _result;
                    // moveToFirst is false when no row matches raceId, and the LiveData then
                    // carries null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpRaceId;
                        _tmpRaceId = _cursor.getLong(_cursorIndexOfRaceId);
                        final List<TimetableItem> _tmpItems;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfItems)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfItems);
                        }
                        final JsonConverters _moshi = __Moshi(TimetableCacheDaoImpl.this);
                        final ParameterizedType type = Types.newParameterizedType(List.class, TimetableItem.class);
                        if (_tmp != null) {
                            // Moshi builds the adapter from the runtime List<TimetableItem> type,
                            // so each element is decoded as a TimetableItem.
                            _tmpItems = (List<TimetableItem>) _moshi.moshi.adapter(type).fromJson(_tmp);
                        } else {
                            _tmpItems = null;
                        }
                        _result = new TimetableCacheEntity(_tmpRaceId, _tmpItems);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including a column lookup or parse that
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is released only when this callable is garbage-collected, which
                // keeps it valid while the LiveData may re-run.
                _statement.release();
            }
        });
    }

    // Lazily fetches the JSON type converters registered on the database.
    public static JsonConverters __Moshi(final TimetableCacheDaoImpl dao) {
        JsonConverters converters;
        // The lock on the dao makes the null check and the assignment one step, so concurrent
        // first users share a single lookup.
        synchronized (dao) {
            if (dao.moshi == null) {
                dao.moshi = dao.database.getTypeConverter(JsonConverters.class);
            }
            converters = dao.moshi;
        }
        return converters;
    }
}
