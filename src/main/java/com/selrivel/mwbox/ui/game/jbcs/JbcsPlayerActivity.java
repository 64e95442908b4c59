package com.selrivel.mwbox.ui.game.jbcs;

/**
 * The seat of this game type: the same seat as NmwPlayerActivity, opened with the hall's extras.
 */
public class JbcsPlayerActivity extends NmwPlayerActivity {
}
