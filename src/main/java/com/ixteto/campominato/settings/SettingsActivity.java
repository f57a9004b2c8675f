package com.ixteto.campominato.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.SettingsFragment;

import b.m.b.a_2;

/**
 * Shows the settings; the game reloads them when this returns (request 742).
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            a_2 ft = new a_2(l());
            ft.e(android.R.id.content, new SettingsFragment(), "settings", 1);
            ft.d();
        }
    }
}
