package com.elrotia.scoreboard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sport list: tapping a sport chooses it for the main screen. The add row and the edit icons are
 * sportAdapter's.
 */
public class sportListActivity extends AppCompatActivity {

    private final database myDatabase = new database(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        ListView list = findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is the idSport; mainActivity reads it back in onResume.
                SharedPreferences.Editor editor = getSharedPreferences(mainActivity.prefName, MODE_PRIVATE).edit();
                editor.putInt("codSport", (int) id);
                editor.apply();
                finish();
            }
        });
    }

    /**
     * Reloaded on every return, so edits and new sports show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((ListView) findViewById(R.id.list)).setAdapter(myDatabase.getSportAdapter());
    }
}
