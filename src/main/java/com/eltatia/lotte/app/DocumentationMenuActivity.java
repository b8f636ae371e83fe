/*
 * Shows a menu screen whose two buttons open DocumentationDisplayActivity or DocumentasiActivity,
 * with click handlers attached by ButterKnife.bind. Neither intent carries extras.
 */
package com.eltatia.lotte.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.activity.DocumentasiActivity;

public class DocumentationMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_doc);
        // bind must follow setContentView, because it looks up the button ids in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.display_doc_button)
    public void onDisplayClick() {
        Intent intent = new Intent(this, DocumentationDisplayActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.after_doc_button)
    public void onAfterClick() {
        Intent intent = new Intent(this, DocumentasiActivity.class);
        startActivity(intent);
    }
}
