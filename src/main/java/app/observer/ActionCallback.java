/*
 * Declares a single no-argument action that callers can run on demand.
 */
package app.observer;

public interface ActionCallback {
    void perform();
}
