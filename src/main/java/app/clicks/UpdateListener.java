/*
 * Single no-argument callback; implementers react in onUpdate when notified.
 */
package app.clicks;

public interface UpdateListener {
    void onUpdate();
}
