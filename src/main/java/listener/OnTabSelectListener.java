/*
 * One callback that receives the position of the newly selected tab.
 */
package listener;

/**
 * Listener called when a tab strip selects another tab.
 */
public interface OnTabSelectListener {
    void onTabSelected(int position);
}
