/*
 * Main screen: shows the chosen sport, the two teams and the current set list, and opens the
 * scoreboard. The selection codes and match state (swap, serving, tennis game points) live in the
 * shared preferences named by prefName: onResume reads them and onPause writes them back, so
 * values changed elsewhere in those preferences are picked up each time the screen comes back. A
 * code that matches no database record is set to 0, which the Go menu item treats as not yet
 * chosen. Reset clears the match state in memory and in the database for the current sport.
 */
package com.elrotia.scoreboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class mainActivity extends AppCompatActivity {
    public static final String TAG = "scoreboardTest";
    /**
     * Preference file name, also read by iconSearchActivity for its "searchUrl" setting.
     */
    public static final String prefName = "pulviScorebordPref";

    private final database myDatabase = new database(this);
    private final tools_generic myTools = new tools_generic(this);
    private SharedPreferences sharedPref;

    /**
     * Database codes of the current selection; 0 means none, or a stored code that no longer
     * matches a record.
     */
    private int codSport, codTeam1, codTeam2;
    /**
     * Not displayed here; these values are only carried between the preferences and the reset
     * dialog.
     */
    private boolean swap;
    private boolean serving;
    private int tennisGamePoint1, tennisGamePoint2;


    /**
     * Inizializzatore, carica la pagina principale.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        myTools.initAdView(findViewById(R.id.adView));

        sharedPref = getSharedPreferences(prefName, Context.MODE_PRIVATE);

        ImageButton button = findViewById(R.id.btSportName);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                myTools.openActivity(sportListActivity.class);
            }
        });
        button = findViewById(R.id.btTeamName1);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each team button passes its own number, 1 or 2, to the same list activity.
                myTools.openActivityWithID(teamListActivity.class, 1);
            }
        });
        button = findViewById(R.id.btTeamName2);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                myTools.openActivityWithID(teamListActivity.class, 2);
            }
        });
    }

    /**
     * Usato per caricare il menu delle opzioni che è stato definito nella cartella 'menu'.
     *
     * @param menu Oggetto usato per la gestione del menu.
     * @return Risultato del caricamento del menu delle opzioni.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * Usato per la gestione del click della voce di menu selezionata dall'utente.
     *
     * @param item L'item del menu che è stato selezionato.
     * @return Risultato della funzione relativa al menù selezionato.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_item_go:
                // Teams are checked before the sport, so when both are missing only the
                // choose-team message shows.
                if (codTeam1 == 0 || codTeam2 == 0)
                    Toast.makeText(this, getResources().getString(R.string.chooseTeam), Toast.LENGTH_LONG).show();
                else if (codSport == 0)
                    Toast.makeText(this, getResources().getString(R.string.chooseSport), Toast.LENGTH_LONG).show();
                else
                    myTools.openActivity(scoreboardActivity.class);
                return true;
            case R.id.menu_item_reset:
                displayResetConfirmDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Funzione richiamata quando si riprende l'esecuzione dell'Activity.
     * Recupera le impostazioni salvate nelle shared preferences e aggiorna la lista di punteggi.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // On first run the defaults select sport 1 and teams 1 and 2.
        codSport = sharedPref.getInt("codSport", 1);
        codTeam1 = sharedPref.getInt("codTeam1", 1);
        codTeam2 = sharedPref.getInt("codTeam2", 2);

        swap = sharedPref.getBoolean("swap", false);
        serving = sharedPref.getBoolean("serving", false);

        tennisGamePoint1 = sharedPref.getInt("tennisGamePoint1", 0);
        tennisGamePoint2 = sharedPref.getInt("tennisGamePoint2", 0);

        /* Imposta il nome dello sport e quanti set servono per vincere. */

        TextView lbl = findViewById(R.id.lblSportName);

        int setWin;
        String setWinText;

        database.sportRecord sportRecord = myDatabase.getSportRecord(codSport);

        // An idSport of 0 or less means no record was found; the code drops to 0 and the set list
        // is left unchanged.
        if (sportRecord.idSport > 0) {
            lbl.setText(sportRecord.sportName);
            // A match is won by a majority of the sets. For example setTotal 5 gives 5/2+1 = 3, 4
            // gives 3, and 1 gives 1, which uses the single-set text.
            setWin = sportRecord.setTotal / 2 + 1;
            setWinText = getResources().getString(R.string.winWith) + " " + setWin + " ";
            if (setWin > 1)
                setWinText += getResources().getString(R.string.multiSets);
            else
                setWinText += getResources().getString(R.string.singleSet);
            ((TextView) findViewById(R.id.lblWinSet)).setText(setWinText);

            updateListView();
        } else {
            codSport = 0;
            lbl.setText(getResources().getString(R.string.chooseSport));
            ((TextView) findViewById(R.id.lblWinSet)).setText("");
        }

        /* Imposta il nome e l'icona della Squadra di sinistra */

        lbl = findViewById(R.id.lblTeamName1);
        ImageView ico1 = findViewById(R.id.teamImage1);

        database.teamRecord teamRecord = myDatabase.getTeamRecord(codTeam1);
        if (teamRecord.idTeam > 0) {
            lbl.setText(teamRecord.teamName);
            // The stored team image is turned into a bitmap by myTools.getBitmap; a missing team
            // clears the icon instead.
            ico1.setImageBitmap(myTools.getBitmap(teamRecord.teamImage));
        } else {
            codTeam1 = 0;
            lbl.setText(getResources().getString(R.string.chooseTeam));
            ico1.setImageBitmap(null);
        }

        /* Imposta il nome e l'icona della Squadra di destra */

        lbl = findViewById(R.id.lblTeamName2);
        ImageView ico2 = findViewById(R.id.teamImage2);

        teamRecord = myDatabase.getTeamRecord(codTeam2);
        if (teamRecord.idTeam > 0) {
            lbl.setText(teamRecord.teamName);
            ico2.setImageBitmap(myTools.getBitmap(teamRecord.teamImage));
        } else {
            codTeam2 = 0;
            lbl.setText(getResources().getString(R.string.chooseTeam));
            ico2.setImageBitmap(null);
        }
    }

    /**
     * Aggiorna la lista dei set.
     */
    private void updateListView() {
        /* Imposta la lista dei set della partita in corso. */

        ListView setList = findViewById(R.id.setList);
        setList.setAdapter(myDatabase.getSportSetAdapter(codSport, false));
    }

    /**
     * Usato per salvare i valori attuali selezionati dall'utente.
     */
    @Override
    protected void onPause() {
        super.onPause();

        //We need an Editor object to make preference changes.
        SharedPreferences.Editor editor = sharedPref.edit();

        // Codes are saved even when they are 0. A missing record therefore stays unselected next
        // time, because onResume's defaults apply only to keys that are absent.
        editor.putInt("codSport", codSport);
        editor.putInt("codTeam1", codTeam1);
        editor.putInt("codTeam2", codTeam2);

        editor.putBoolean("swap", swap);
        editor.putBoolean("serving", serving);

        editor.putInt("tennisGamePoint1", tennisGamePoint1);
        editor.putInt("tennisGamePoint2", tennisGamePoint2);

        // apply writes in the background, so onPause does not wait for the disk.
        editor.apply();
    }

    /**
     * Chiede conferma e riporta il punteggio a quello di default.
     */
    private void displayResetConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.confirmResetTitle));
        builder.setMessage(getString(R.string.confirmResetMessage));
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("DELETE", "YES");
                        // Match state is reset only in memory here and reaches the preferences at
                        // the next onPause.
                        swap = false;
                        serving = false;
                        tennisGamePoint1 = 0;
                        tennisGamePoint2 = 0;

                        // Without a valid sport there are no sets to clear, so the database and
                        // the list are left alone.
                        if (codSport > 0) {
                            myDatabase.resetGame(codSport);
                            updateListView();
                        }
                    }
                });
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Log.d("DELETE", "NO");
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }


}
