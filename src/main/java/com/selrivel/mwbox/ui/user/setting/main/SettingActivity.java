package com.selrivel.mwbox.ui.user.setting.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings screen, opened from the game hall's name and head. Nothing in the program says
 * what it holds, so it is a plain screen that opens.
 */
public class SettingActivity extends AppCompatActivity {
}
