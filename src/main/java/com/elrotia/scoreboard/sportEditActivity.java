package com.elrotia.scoreboard;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Edits a sport and its sets. Opened with the sport's id, or with none for a new sport, which
 * gets its id on the first save; only then can sets be added.
 */
public class sportEditActivity extends AppCompatActivity {

    private final database myDatabase = new database(this);
    private database.sportRecord mySportRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_edit);

        // Without an id the record keeps its defaults, with idSport 0.
        mySportRecord = myDatabase.getSportRecord(getIntent().getIntExtra("id", 0));

        ((EditText) findViewById(R.id.edSportName)).setText(mySportRecord.sportName);
        ((CheckBox) findViewById(R.id.chkReverseService)).setChecked(mySportRecord.reverseService);
        ((CheckBox) findViewById(R.id.chkTennisScore)).setChecked(mySportRecord.tennisScore);

        ListView setList = findViewById(R.id.setList);
        setList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // id is the row's idSportSet: -1 the title, 0 the add row.
                if (id == 0 && mySportRecord.idSport > 0) {
                    myDatabase.addSet(mySportRecord.idSport);
                    updateListView();
                } else if (id > 0) {
                    displaySetDialog((int) id);
                }
            }
        });

        updateListView();
    }

    private void updateListView() {
        ListView setList = findViewById(R.id.setList);
        setList.setAdapter(myDatabase.getSportSetAdapter(mySportRecord.idSport, true));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_save:
                mySportRecord.sportName = ((EditText) findViewById(R.id.edSportName)).getText().toString();
                mySportRecord.reverseService = ((CheckBox) findViewById(R.id.chkReverseService)).isChecked();
                mySportRecord.tennisScore = ((CheckBox) findViewById(R.id.chkTennisScore)).isChecked();
                myDatabase.sportSAVE(mySportRecord);
                if (mySportRecord.idSport == 0)
                    mySportRecord.idSport = myDatabase.getLastSportID();
                updateListView();
                return true;
            case R.id.menu_item_delete:
                myDatabase.sportDELETE(mySportRecord.idSport);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Changes the set point and margin of a set, or deletes the set.
     */
    private void displaySetDialog(int idSportSet) {
        final database.sportSetRecord rec = myDatabase.getSportSetRecord(idSportSet);

        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_sport_set, null);
        final EditText edSetPoint = dialogView.findViewById(R.id.edSetPoint);
        final EditText edMargin = dialogView.findViewById(R.id.edMargin);
        edSetPoint.setText(String.valueOf(rec.setPoint));
        edMargin.setText(String.valueOf(rec.margin));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                rec.setPoint = Integer.parseInt(edSetPoint.getText().toString());
                rec.margin = Integer.parseInt(edMargin.getText().toString());
                myDatabase.sportSetSAVE(rec);
                updateListView();
            }
        });
        builder.setNeutralButton(R.string.delete, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                myDatabase.sportSetDELETE(rec.idSportSet);
                updateListView();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }
}
