/*
 * Caches a participant's multisport statistics in the Room table participant_multisport_stats,
 * pairing each participantId with its stats list stored as JSON text. insert suspends and writes
 * the entity through insertionAdapter inside a transaction. getStats returns LiveData that queries
 * the row for one participantId and repeats the query whenever that table changes. Both directions
 * convert through the Moshi instance of the database's JsonConverters, which __Moshi looks up on
 * first use and keeps in the moshi field.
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
import entities.ParticipantStatsCacheEntity;
import nu.veldezo.event_core.data.model.MultiSportStatsItem;

public final class ParticipantStatsCacheDaoImpl implements ParticipantStatsCacheDao {
    public final RoomDatabase database;
    /**
     * OR REPLACE turns a uniqueness conflict into replacing the old row, so a conflicting insert
     * overwrites the cached stats rather than failing.
     */
    public final EntityInsertionAdapter<ParticipantStatsCacheEntity> insertionAdapter;
    public JsonConverters moshi;

    public ParticipantStatsCacheDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ParticipantStatsCacheEntity>(database) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ParticipantStatsCacheEntity entity) {
                // Index 1 takes participantId and index 2 the stats JSON, in the order of the
                // column list in createQuery.
                statement.bindLong(1, entity.participantId);
                final String tmp;
                final JsonConverters _moshi = __Moshi(ParticipantStatsCacheDaoImpl.this);
                final List<MultiSportStatsItem> stats = entity.stats;
                // Building List<MultiSportStatsItem> as a runtime type lets Moshi use the element
                // adapter that erasure would hide behind List.class.
                final ParameterizedType type = Types.newParameterizedType(List.class, MultiSportStatsItem.class);
                // Null stats are bound as SQL NULL and an empty list as []; the read path maps
                // them back to null and to an empty list.
                if (stats != null) {
                    tmp = _moshi.moshi.adapter(type).toJson(stats);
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
                return "INSERT OR REPLACE INTO `participant_multisport_stats` (`participantId`,`stats`) VALUES (?,?)";
            }
        };
    }

    @Override
    public Object insert(final ParticipantStatsCacheEntity entity, final Continuation<? super Unit> continuation) {
        // Passing true asks Room to treat the callable as transactional work and run it on its
        // transaction executor, resuming the caller through continuation.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insertionAdapter.insert throws, database.setTransactionSuccessful() is skipped, but
                // database.endTransaction() in finally still runs.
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
    public LiveData<ParticipantStatsCacheEntity> getStats(final long participantId) {
        // Acquired from Room's query pool and bound once; each re-run of the callable reuses it
        // with the same participantId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM participant_multisport_stats WHERE participantId=? LIMIT 1", 1);
        _statement.bindLong(1, participantId);
        // The tracker re-runs call whenever participant_multisport_stats changes, so a later
        // insert for this participant reaches observers without a new getStats call.
        return database.getInvalidationTracker().createLiveData(new String[]{"participant_multisport_stats"}, new Callable<ParticipantStatsCacheEntity>() {
            @Override
            public ParticipantStatsCacheEntity call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfParticipantId = CursorUtil.getColumnIndexOrThrow(_cursor, "participantId");
                    final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
                    final ParticipantStatsCacheEntity _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpParticipantId;
                        _tmpParticipantId = _cursor.getLong(_cursorIndexOfParticipantId);
                        final List<MultiSportStatsItem> _tmpStats;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStats)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStats);
                        }
                        final JsonConverters _moshi = __Moshi(ParticipantStatsCacheDaoImpl.this);
                        final ParameterizedType type = Types.newParameterizedType(List.class, MultiSportStatsItem.class);
                        if (_tmp != null) {
                            // JSON that does not fit the item type makes fromJson throw inside
                            // call; the finally below still closes the cursor.
                            _tmpStats = (List<MultiSportStatsItem>) _moshi.moshi.adapter(type).fromJson(_tmp);
                        } else {
                            _tmpStats = null;
                        }
                        _result = new ParticipantStatsCacheEntity(_tmpParticipantId, _tmpStats);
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
                // Returns the pooled query when this callable is collected, so it is not reused
                // while the LiveData may still re-query.
                _statement.release();
            }
        });
    }

    // Lazily fetches the JSON type converters registered on the database.
    public static JsonConverters __Moshi(final ParticipantStatsCacheDaoImpl dao) {
        JsonConverters converters;
        // Synchronizing on the dao means threads that first need the converter at the same moment
        // do one lookup and get the same object.
        synchronized (dao) {
            if (dao.moshi == null) {
                dao.moshi = dao.database.getTypeConverter(JsonConverters.class);
            }
            converters = dao.moshi;
        }
        return converters;
    }
}
