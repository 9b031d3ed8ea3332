package com.elrotia.scoreboard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Team list, opened with 1 for the left team or 2 for the right one: tapping a team chooses it
 * for that side. The add row and the edit icons are teamAdapter's.
 */
public class teamListActivity extends AppCompatActivity {

    private final database myDatabase = new database(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        final int side = getIntent().getIntExtra("id", 1);

        ListView list = findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is the idTeam, saved as codTeam1 or codTeam2 for mainActivity.
                SharedPreferences.Editor editor = getSharedPreferences(mainActivity.prefName, MODE_PRIVATE).edit();
                editor.putInt("codTeam" + side, (int) id);
                editor.apply();
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ListView) findViewById(R.id.list)).setAdapter(myDatabase.getTeamAdapter());
    }
}
