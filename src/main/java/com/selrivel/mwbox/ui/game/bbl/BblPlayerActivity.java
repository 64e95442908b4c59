package com.selrivel.mwbox.ui.game.bbl;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The player screen of game 5; it comes with the player issue.
 */
public class BblPlayerActivity extends AppCompatActivity {
}
