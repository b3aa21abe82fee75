// Stand-in for Firebase Analytics' internal measurement client (the object FirebaseAnalytics
// executes its tasks on), which can't be had here: Firebase is served by no registry. It runs
// each task at once and keeps the user properties in memory, so a test can read them.
package measurement;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MeasurementClient {
    private final Map<String, Object> userProperties = new LinkedHashMap<>();

    public void execute(SetUserPropertyTask task) {
        task.run();
    }

    void setUserProperty(String name, Object value) {
        synchronized (userProperties) {
            userProperties.put(name, value);
        }
    }

    /** The user properties set so far, by name (stand-in only, for tests). */
    public Map<String, Object> getUserProperties() {
        synchronized (userProperties) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(userProperties));
        }
    }
}
