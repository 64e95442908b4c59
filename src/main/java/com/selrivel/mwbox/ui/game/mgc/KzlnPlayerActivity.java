package com.selrivel.mwbox.ui.game.mgc;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The player screen of game 9; it comes with the player issue.
 */
public class KzlnPlayerActivity extends AppCompatActivity {
}
