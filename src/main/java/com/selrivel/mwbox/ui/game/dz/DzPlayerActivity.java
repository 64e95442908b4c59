package com.selrivel.mwbox.ui.game.dz;

import com.selrivel.mwbox.ui.game.jbcs.NmwPlayerActivity;

/**
 * The seat of this game type: the same seat as NmwPlayerActivity, opened with the hall's extras.
 */
public class DzPlayerActivity extends NmwPlayerActivity {
}
