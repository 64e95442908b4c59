package com.selrivel.mwbox.ui.game.tbj;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The player screen of game 11; it comes with the player issue.
 */
public class TbjPlayerOnlineActivity extends AppCompatActivity {
}
