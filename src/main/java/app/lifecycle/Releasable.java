/*
 * Declares a single-method contract for objects whose held resources can be released.
 */
package app.lifecycle;

public interface Releasable {
    void release();
}
