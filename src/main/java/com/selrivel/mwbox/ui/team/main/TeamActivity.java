package com.selrivel.mwbox.ui.team.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The team screen ("type" 0 create, 1 join; "gameType"); it comes with the team issue.
 */
public class TeamActivity extends AppCompatActivity {
}
