/*
 * Carries one payment result code, set by the constructor.
 */
package event;

/**
 * A payment's end: 0 paid, -1 failed, -2 cancelled.
 */
public class PayResultEvent {
    public int code;

    public PayResultEvent(int code) {
        this.code = code;
    }
}
