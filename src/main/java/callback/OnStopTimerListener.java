/*
 * A single-method callback interface, so a lambda can implement it.
 */
package callback;

/**
 * Told when a countdown of a view reaches its end.
 */
public interface OnStopTimerListener {
    void onStop();
}
