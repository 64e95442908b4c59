package com.selrivel.mwbox.ui.game.mgc;

/**
 * The game room of game type 10, with the live room of MgcPlayerActivity.
 */
public class CclxjPlayerActivity extends MgcPlayerActivity {
}
