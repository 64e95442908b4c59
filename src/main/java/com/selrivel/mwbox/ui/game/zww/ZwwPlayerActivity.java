package com.selrivel.mwbox.ui.game.zww;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The claw machine player screen (game 2); it comes with the player issue.
 */
public class ZwwPlayerActivity extends AppCompatActivity {
}
