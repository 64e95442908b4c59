package com.selrivel.mwbox.ui.game.tbj;

import com.selrivel.mwbox.ui.game.jbcs.NmwPlayerActivity;

/**
 * The seat of this game type: the same seat as NmwPlayerActivity, opened with the hall's extras.
 */
public class TbjPlayerActivity extends NmwPlayerActivity {
}
