/*
 * Hosts the settings screen by adding a SettingsFragment as the whole content on first creation
 * only. A recreated activity relies on the fragment manager's restored state instead, so it does
 * not add a second fragment.
 */
package com.ixteto.campominato.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.settings.SettingsFragment;

/**
 * Shows the settings; the game reloads them when this returns (request 742).
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, new SettingsFragment(), "settings");
            ft.commit();
        }
    }
}
