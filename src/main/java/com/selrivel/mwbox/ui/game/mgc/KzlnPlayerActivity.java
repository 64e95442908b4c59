package com.selrivel.mwbox.ui.game.mgc;

/**
 * The game room of game type 9, with the live room of MgcPlayerActivity.
 */
public class KzlnPlayerActivity extends MgcPlayerActivity {
}
