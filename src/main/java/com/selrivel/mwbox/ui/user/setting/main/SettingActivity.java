package com.selrivel.mwbox.ui.user.setting.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings screen; it comes with the settings issue.
 */
public class SettingActivity extends AppCompatActivity {
}
