/*
 * Declares a callback with a single no-argument action method.
 */
package app.bindings;

public interface ActionCallback {
    public void onAction();
}
