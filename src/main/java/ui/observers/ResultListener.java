/*
 * Declares a single no-argument callback method returning nothing.
 */
package ui.observers;

public interface ResultListener {
    void onResult();
}
