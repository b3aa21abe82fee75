/*
 * Single callback contract: implementers react when onUpdate reports a change.
 */
package app.observers;

public interface Listener {
    void onUpdate();
}
