/*
 * Carries the launch state as one public field set by the constructor.
 */
package event;

/**
 * Posted by the launcher with its launch state once the privacy terms are accepted; App starts
 * the third-party services on the first one.
 */
public class UnicornEvent {
    public int state;

    public UnicornEvent(int state) {
        this.state = state;
    }
}
