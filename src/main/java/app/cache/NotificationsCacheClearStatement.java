package app.cache;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

/**
 * Holds SQL that deletes every row of notifications_cache, with no WHERE clause.
 */
public final class NotificationsCacheClearStatement extends j1.p_2 {
    public NotificationsCacheClearStatement(final RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String b() {
        return "DELETE FROM notifications_cache";
    }
}
