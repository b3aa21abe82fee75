/*
 * Supplies Room with one shared, reusable statement that deletes every row of notifications_cache;
 * callers acquire it, execute, then release it.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NotificationsCacheClearStatement extends SharedSQLiteStatement {
    public NotificationsCacheClearStatement(final RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        return "DELETE FROM notifications_cache";
    }
}
