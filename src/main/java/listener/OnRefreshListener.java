package listener;

import refreshapi.RefreshEvent;

/**
 * Listener called when a refresh layout asks for a refresh.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshEvent refreshEvent);
}
