package com.selrivel.mwbox.ui.game.jbcs;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The player screen of game 6; it comes with the player issue.
 */
public class JbcsPlayerActivity extends AppCompatActivity {
}
