/*
 * Opens a card type's detail as a web page in the given activity.
 */
package dialog;

import android.app.Activity;

import config.ApiConstants;
import util.ActivityRouter;

/**
 * Opens the detail of a benefit card type, a page of the app's server.
 */
public class CardDetailNavigator {
    private final Activity activity;

    public CardDetailNavigator(Activity activity) {
        this.activity = activity;
    }

    public void showCard(int cardType) {
        // For card type 2 the address is BASE_URL followed by h5/card?type=2.
        ActivityRouter.openWeb(activity, ApiConstants.BASE_URL + "h5/card?type=" + cardType);
    }
}
