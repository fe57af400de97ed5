/*
 * Loads the about layout and fills its one text view from a resource the caller picks at run time.
 */
package com.zaltedex.science_world.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zaltedex.science_world.R;

/**
 * Shows the text of the string resource named by the "page" extra.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        String page = getIntent().getStringExtra("page");
        TextView text = (TextView) findViewById(R.id.about_text);
        // getIdentifier resolves the extra as the name of a string resource in this package, so
        // callers pass a name, not the text.
        text.setText(getResources().getIdentifier(page, "string", getPackageName()));
    }
}
