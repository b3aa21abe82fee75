// Stand-in for Firebase Analytics' internal task that sets one user property on the measurement
// client (what FirebaseAnalytics.setUserProperty runs); Firebase is served by no registry here.
package measurement;

public final class SetUserPropertyTask implements Runnable {
    private final MeasurementClient client;
    private final String name;
    private final Object value;

    /** origin and setOnDevice are taken as Firebase takes them; the stand-in has no use for them. */
    public SetUserPropertyTask(MeasurementClient client, String origin, String name, Object value, boolean setOnDevice) {
        this.client = client;
        this.name = name;
        this.value = value;
    }

    @Override
    public void run() {
        client.setUserProperty(name, value);
    }
}
