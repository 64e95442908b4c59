package callback;

/**
 * Hears that a countdown has reached its end.
 */
public interface OnStopTimerListener {
    void onStop();
}
