/*
 * Carries three public fields, set by the constructor and open to change afterwards.
 */
package event;

/**
 * Posted when the head or level changes: type 3 new head wear, type 4 a new VIP grade (with its
 * text and image), any other type new user info.
 */
public class HeadNameEvent {
    public int type;
    public int image;
    public String text;

    public HeadNameEvent(int type, int image, String text) {
        this.type = type;
        this.image = image;
        this.text = text;
    }
}
