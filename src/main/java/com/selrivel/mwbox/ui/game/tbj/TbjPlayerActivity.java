package com.selrivel.mwbox.ui.game.tbj;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The player screen of games 3 and 8; it comes with the player issue.
 */
public class TbjPlayerActivity extends AppCompatActivity {
}
