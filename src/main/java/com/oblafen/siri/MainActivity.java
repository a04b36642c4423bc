package com.oblafen.siri;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen opened by AdsConsentActivity: asks the Application for the rating dialog and opens
 * CommandsActivity from its button.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each create asks for the rating dialog. The Application must be an AppClass, or the cast
        // throws.
        findViewById(R.id.open_commands).setOnClickListener(
                v -> startActivity(new Intent(MainActivity.this, CommandsActivity.class)));
        ((AppClass) getApplication()).showRateDialog(this);
    }
}
