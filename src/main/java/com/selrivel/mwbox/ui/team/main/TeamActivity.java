package com.selrivel.mwbox.ui.team.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The team screen ("type" 0 create, 1 join; "gameType"), opened from the game hall's teams.
 * Nothing in the program says what it holds, so it is a plain screen that opens.
 */
public class TeamActivity extends AppCompatActivity {
}
