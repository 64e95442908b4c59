package com.selrivel.mwbox.ui.game.dz;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The player screen of game 4; it comes with the player issue.
 */
public class DzPlayerActivity extends AppCompatActivity {
}
