/*
 * Declares a callback whose single method, onResult, takes no arguments and returns nothing.
 */
package app.observers;

public interface ActionCallback {
    void onResult();
}
