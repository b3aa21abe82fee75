package callbacks;

/**
 * Callback with no arguments; implementers react in onAction.
 */
public interface ActionListener {
    void onAction();
}
