/*
 * Runs a live scoreboard for two teams in one sport: onResume loads the sport and both teams from
 * shared preferences and the database, the side buttons and edit dialogs change points, and
 * updateScoreboard redraws everything from the stored sets. Set scores live in the database and
 * are saved on each change. The side swap, the serving team and the points of the current tennis
 * game live only in fields and are written to preferences in onPause. updateScoreboard walks the
 * sets in order to find the first unfinished one, turns a won tennis game into a game of that set,
 * and stores its position in indexCurrentSet for the buttons and dialogs. A background thread
 * refreshes the date and time each second until onDestroy interrupts it.
 */
package com.elrotia.scoreboard;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class scoreboardActivity extends AppCompatActivity {

    /**
     * Labels indexed by a team's point count inside a tennis game, 0 to 4. Index 4 is reached only
     * by the buttons, since a 4-4 count is reduced to 3-3 before display.
     */
    private static final String[] tennisGamePointDisplay = {"0", "15", "30", "40", "AD"};

    private final database myDatabase = new database(scoreboardActivity.this);
    private final tools_generic myTools = new tools_generic(scoreboardActivity.this);
    /**
     * Loaded in onResume; its setTotal, tennisScore and reverseService flags steer the scoring
     * rules below.
     */
    private database.sportRecord mySportRecord;
    /**
     * Cleared and refilled in onResume so it always holds exactly two teams: index 0 is team 1,
     * index 1 is team 2, whatever the swap.
     */
    private final ArrayList<database.teamRecord> myTeamTable = new ArrayList<database.teamRecord>();
    /**
     * Replaced by a fresh load from the database on every updateScoreboard, so in-place edits must
     * be saved before the next redraw.
     */
    private ArrayList<database.sportSetRecord> mySportSetTable = new ArrayList<database.sportSetRecord>();
    private ActionBar toolbar;

    private SharedPreferences sharedPref;

    /**
     * Describes the last set examined by updateScoreboard's loop; the display part of that method
     * reads it to choose numbers or tennis symbols.
     */
    private boolean tieBreak = false;
    /**
     * False puts team index 0 on the left side and team index 1 on the right; true reverses them.
     */
    private boolean swap;
    /**
     * False means team index 0 serves and true means team index 1, independent of swap; the
     * serving icon shows on the left when serving equals swap.
     */
    private boolean serving;
    /**
     * Point counts of teams 0 and 1 in the current tennis game; they are kept out of the database
     * and persisted only through preferences.
     */
    private int tennisGamePoint1;
    private int tennisGamePoint2;
    /**
     * Equals the number of sets already decided, which is the position of the first unfinished set
     * when the sets are stored in play order.
     */
    private int indexCurrentSet;
    private Thread updateScoreboardTimeTherad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoreboard);

        // Setup the action bar
        toolbar = getSupportActionBar();
        // Needed because onResume later sets the sport name as the bar's title through this field.
        toolbar.setDisplayHomeAsUpEnabled(true);

        sharedPref = getSharedPreferences(mainActivity.prefName, MODE_PRIVATE);

        final ImageButton btLeft = findViewById(R.id.btLeft);

        // The left button scores for whichever team is shown on the left, so the team index
        // depends on swap.
        btLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tennis points change only the in-memory game count; updateScoreboard turns a won
                // game into a set point and saves it.
                if (mySportRecord.tennisScore) {
                    if (swap) {
                        tennisGamePoint2++;
                    } else {
                        tennisGamePoint1++;
                    }
                } else {

                    // indexCurrentSet comes from the last updateScoreboard, so the buttons always
                    // score into the set found unfinished then.
                    database.sportSetRecord mySportSet = mySportSetTable.get(indexCurrentSet);

                    if (swap) {
                        mySportSet.point2++;
                    } else {
                        mySportSet.point1++;
                    }

                    // The team that scored the point gets the service,
                    // unless the sport reverses the service
                    serving = swap;
                    if (mySportRecord.reverseService) {
                        serving = !serving;
                    }

                    // Saved before the redraw, because updateScoreboard reloads the whole set
                    // table from the database and would otherwise drop this point.
                    myDatabase.sportSetSAVE(mySportSet);
                }

                updateScoreboard();
            }
        });

        final ImageButton btRight = findViewById(R.id.btRight);

        // Mirror of the left button: scores for the team shown on the right, which is team index 1
        // unless swap is on.
        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mySportRecord.tennisScore) {
                    if (swap) {
                        tennisGamePoint1++;
                    } else {
                        tennisGamePoint2++;
                    }
                } else {

                    database.sportSetRecord mySportSet = mySportSetTable.get(indexCurrentSet);

                    if (swap) {
                        mySportSet.point1++;
                    } else {
                        mySportSet.point2++;
                    }

                    // The team that scored the point gets the service,
                    // unless the sport reverses the service
                    serving = !swap;
                    if (mySportRecord.reverseService) {
                        serving = !serving;
                    }

                    myDatabase.sportSetSAVE(mySportSet);
                }
                updateScoreboard();
            }
        });

        // Tapping a score label edits the team shown on that side, so the index passed is mapped
        // through swap the same way as the buttons.
        TextView lblPoint1 = findViewById(R.id.lblPoint1);
        lblPoint1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayEditDialog(swap ? 1 : 0);
            }
        });
        TextView lblPoint2 = findViewById(R.id.lblPoint2);
        lblPoint2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayEditDialog(!swap ? 1 : 0);
            }
        });

        TextView lblTennisPoint1 = findViewById(R.id.lblTennisPoint1);
        lblTennisPoint1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayEditTennisDialog(swap ? 1 : 0);
            }
        });
        TextView lblTennisPoint2 = findViewById(R.id.lblTennisPoint2);
        lblTennisPoint2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayEditTennisDialog(!swap ? 1 : 0);
            }
        });

        /*
         * Refresh the date and time shown on the scoreboard every second.
         */
        updateScoreboardTimeTherad = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateDateTime();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        updateScoreboardTimeTherad.start();

        // Filled at once so the labels are not blank during the first second before the thread's
        // first tick.
        updateDateTime();
    }

    /**
     * Reads the clock once so date and time come from the same instant, then writes day/month/year
     * and a 24-hour hour:minute.
     */
    private void updateDateTime() {

        Calendar mCalendar = Calendar.getInstance();

        @SuppressLint("SimpleDateFormat") SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy");
        TextView currentDate = findViewById(R.id.currentDate);
        currentDate.setText(mdformat.format(mCalendar.getTime()));

        @SuppressLint("SimpleDateFormat") SimpleDateFormat mhformat = new SimpleDateFormat("HH:mm");
        TextView currentTime = findViewById(R.id.currentTime);
        currentTime.setText(mhformat.format(mCalendar.getTime()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.scoreboard_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.menu_item_swapField:
                // Swapping sides changes both the team images and names and the order of every
                // score, so both redraws are required.
                swap = !swap;
                updateTeamDisplay();
                updateScoreboard();
                return true;

            case R.id.menu_item_swapServingTeam:
                serving = !serving;
                updateScoreboard();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so sport and team choices stored in preferences by then are picked
        // up; defaults are sport 1 and teams 1 and 2.
        mySportRecord = myDatabase.getSportRecord(sharedPref.getInt("codSport", 1));
        myTeamTable.clear();
        myTeamTable.add(myDatabase.getTeamRecord(sharedPref.getInt("codTeam1", 1)));
        myTeamTable.add(myDatabase.getTeamRecord(sharedPref.getInt("codTeam2", 2)));

        // Restores the state that onPause wrote; set scores need no restore because they come from
        // the database.
        swap = sharedPref.getBoolean("swap", false);
        serving = sharedPref.getBoolean("serving", false);
        tennisGamePoint1 = sharedPref.getInt("tennisGamePoint1", 0);
        tennisGamePoint2 = sharedPref.getInt("tennisGamePoint2", 0);

        // A single-set sport (setTotal 1 or less) has no set count worth showing, so those labels
        // are hidden.
        if (mySportRecord.setTotal <= 1) {
            findViewById(R.id.lblSet1).setVisibility(View.GONE);
            findViewById(R.id.lblSet2).setVisibility(View.GONE);
        }

        toolbar.setTitle(mySportRecord.sportName);

        if (!mySportRecord.tennisScore) {
            findViewById(R.id.lblTennisPoint1).setVisibility(View.GONE);
            findViewById(R.id.lblTennisPoint2).setVisibility(View.GONE);
        }

        // Teams are drawn first; updateScoreboard only handles scores and reads swap to order
        // them.
        updateTeamDisplay();
        updateScoreboard();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only state that is not in the database is stored here; apply() writes it in the
        // background.
        SharedPreferences.Editor sharedPrefEdior = sharedPref.edit();
        sharedPrefEdior.putBoolean("swap", swap);
        sharedPrefEdior.putBoolean("serving", serving);
        sharedPrefEdior.putInt("tennisGamePoint1", tennisGamePoint1);
        sharedPrefEdior.putInt("tennisGamePoint2", tennisGamePoint2);
        sharedPrefEdior.apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the clock thread, which would otherwise keep posting updates after the activity is
        // gone.
        updateScoreboardTimeTherad.interrupt();
    }

    private void updateTeamDisplay() {

        // With swap on, team index 1 is drawn on the left slot (image 1, name 1) and team index 0
        // on the right.
        int indexTeam1 = (swap) ? 1 : 0;
        int indexTeam2 = (swap) ? 0 : 1;

        ImageView imgTeam = findViewById(R.id.imgTeam1);
        imgTeam.setImageBitmap(myTools.getBitmap(myTeamTable.get(indexTeam1).teamImage));
        imgTeam = findViewById(R.id.imgTeam2);
        imgTeam.setImageBitmap(myTools.getBitmap(myTeamTable.get(indexTeam2).teamImage));

        TextView lblTeamName = findViewById(R.id.lblTeamName1);
        lblTeamName.setText(myTeamTable.get(indexTeam1).teamName);
        lblTeamName = findViewById(R.id.lblTeamName2);
        lblTeamName.setText(myTeamTable.get(indexTeam2).teamName);
    }

    private void updateScoreboard() {

        int point1;
        int point2;

        Log.e("scoreboardTest", "updateScoreboard");

        ImageButton btLeft = findViewById(R.id.btLeft);
        ImageButton btRight = findViewById(R.id.btRight);

        // Hidden by default; they are shown again only if the loop below finds an unfinished set,
        // so a finished match leaves no way to score.
        btLeft.setVisibility(View.INVISIBLE);
        btRight.setVisibility(View.INVISIBLE);

        // How many sets does a team have to win?
        int setToWin = (mySportRecord.setTotal / 2) + 1;
        // setToWin is a majority of setTotal: 5 sets gives 3, 3 gives 2, 1 gives 1.
        int setWon1 = 0;
        int setWon2 = 0;

        mySportSetTable = myDatabase.getSportSetTable(mySportRecord.idSport);

        // After the loop these hold the values of the last set examined; with an empty set table
        // they stay zero.
        point1 = 0;
        point2 = 0;
        int setPoint = 0;
        int margin = 0;
        int tennisGamePointMax = 0;

        database.sportSetRecord mySportSet = null;

        for (int i = 0; i < mySportSetTable.size(); i++) {
            Log.e("scoreboardTest", "item id: " + i);
            mySportSet = mySportSetTable.get(i);
            point1 = mySportSet.point1;
            point2 = mySportSet.point2;
            setPoint = mySportSet.setPoint;
            margin = mySportSet.margin;

            // Reset per set so that only the last examined set decides the tie-break display.
            tieBreak = false;

            // Tie-break sets only apply to sports with tennis scoring
            if (myDatabase.getSportRecord(mySportSet.codSport).tennisScore) { // if sport is tennis
                // A tie-break set closes with a one-game gap once setPoint is reached, instead of
                // the set's stored margin.
                if (mySportSet.isTieBreak()) {
                    tieBreak = true; // if set is tie-break
                    margin = 1; // only 1 point for score gap in tie-break sets
                }
            }

            // Test: 1 - Set not completed
            if (((point1 < setPoint) && (point2 < setPoint)) || (Math.abs(point1 - point2) < margin)) {

                // This is the current set, so the point buttons are shown
                Log.e("scoreboardTest", "set non completo");

                // An unfinished set is the current one, so scoring is enabled; the loop stops at
                // it further down.
                btLeft.setVisibility(View.VISIBLE);
                btRight.setVisibility(View.VISIBLE);

                if (mySportRecord.tennisScore) {
                    // add Tennis point

                    int tennisGameMargin = 2;

                    // A tie-break game is counted in plain numbers up to 7; a normal game uses
                    // four steps 0, 15, 30, 40 before winning at 4.
                    if (tieBreak) {
                        tennisGamePointMax = 7;
                    } else {
                        // At 4-4 both go back to 3 (40-40), keeping the count inside the label
                        // table and turning advantage-advantage into deuce.
                        tennisGamePointMax = 4;
                        // fix point 4 - > if TennisPoint = 4 - 4 -> substract by 1 both
                        if (tennisGamePoint1 == tennisGamePointMax && tennisGamePoint2 == tennisGamePointMax) {
                            tennisGamePoint1--;
                            tennisGamePoint2--;
                        }

                    }

                    // Test if the tennis game is won and the next game needs to be started
                    if (((tennisGamePoint1 >= tennisGamePointMax) || (tennisGamePoint2 >= tennisGamePointMax)) && Math.abs(tennisGamePoint1 - tennisGamePoint2) >= tennisGameMargin) {

                        // Won when one side reaches the maximum with a two-point lead: 4-2 wins,
                        // 4-3 stays as advantage; in a tie-break 7-5 wins, 7-6 does not.
                        if (tennisGamePoint1 > tennisGamePoint2) {
                            point1++;
                        } else {
                            point2++;
                        }

                        // The local copies are written back so the completion test below and the
                        // display both see the new game.
                        mySportSet.point1 = point1;
                        mySportSet.point2 = point2;

                        myDatabase.sportSetSAVE(mySportSet);

                        // Service changes after every tennis game, rather than per point as in
                        // other sports.
                        serving = !serving;

                        // Game counts restart for the next game; they reach preferences in
                        // onPause.
                        tennisGamePoint1 = 0;
                        tennisGamePoint2 = 0;
                        // The game just won may have made the set a tie-break (6-6).
                        tieBreak = mySportSet.isTieBreak();
                    }
                }
            }

            // Test: 2 - Set Completed (a won tennis game may have just completed it)
            if (((point1 < setPoint) && (point2 < setPoint)) || Math.abs(point1 - point2) < margin) {
                // Still unfinished after any won game, so this set stays current and later sets
                // are not counted.
                break;
            }

            Log.e("scoreboardTest", "set completo");

            // A finished set goes to whoever has more points; equal points would count for team 2.
            if (mySportSet.point1 > mySportSet.point2) {
                setWon1++;
            } else {
                setWon2++;
            }

            // If one of the team win the sport then break the loop because there was a win ...
            if (setWon1 >= setToWin || setWon2 >= setToWin) {
                // Sets after a won match are ignored, so setWon never exceeds setToWin.
                break;
            }
        }

        // Example: sets 1 and 2 finished, set 3 open, so the index is 2, the third row of
        // mySportSetTable.
        indexCurrentSet = setWon1 + setWon2;

        ImageView imgServing1 = findViewById(R.id.imgServing1);
        ImageView imgServing2 = findViewById(R.id.imgServing2);

        // Both false or both true means team index 0 serves from the left or team index 1 serves
        // from the left.
        if (serving == swap) {
            imgServing1.setVisibility(View.VISIBLE);
            imgServing2.setVisibility(View.INVISIBLE);
        } else {
            imgServing1.setVisibility(View.INVISIBLE);
            imgServing2.setVisibility(View.VISIBLE);
        }

        // From here on point1 and point2 mean left and right side, not team 1 and team 2.
        if (swap) {
            int sw = point1;
            point1 = point2;
            point2 = sw;
        }

        TextView lblPoint1 = findViewById(R.id.lblPoint1);
        TextView lblPoint2 = findViewById(R.id.lblPoint2);

        lblPoint1.setText(String.valueOf(point1));
        lblPoint2.setText(String.valueOf(point2));

        // Base Point color
        lblPoint1.setTextColor(getResources().getColor(android.R.color.black));
        lblPoint2.setTextColor(getResources().getColor(android.R.color.black));

        // If the Score is near the point for set => set Color to red

        if (Math.abs(point1 - point2) >= (margin - 1)) {
            // A side turns red when it leads and is one point from setPoint with a gap of at least
            // margin minus one; for setPoint 25 and margin 2, 24-22 or 24-23 turns the leader red,
            // 24-24 does not.
            if ((point1 > point2) && point1 >= (setPoint - 1)) {
                lblPoint1.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            }

            if ((point1 < point2) && point2 >= (setPoint - 1)) {
                lblPoint2.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            }
        }

        TextView lblTennisPoint1 = findViewById(R.id.lblTennisPoint1);
        TextView lblTennisPoint2 = findViewById(R.id.lblTennisPoint2);

        // Copies are swapped for display so the game fields keep their team order.
        int tennisScore1 = tennisGamePoint1;
        int tennisScore2 = tennisGamePoint2;

        TextView lblTieBreak = findViewById(R.id.lblTieBreak);

        if (mySportRecord.tennisScore) {

            int sw;

            if (swap) {
                sw = tennisScore1;
                tennisScore1 = tennisScore2;
                tennisScore2 = sw;
            }

            // Uses the flag from the last set examined, which the loop refreshes after a won game
            // turned the set into a tie-break.
            if (tieBreak) {
                // Add Tennis Game
                lblTennisPoint1.setText(String.valueOf(tennisScore1));
                lblTennisPoint2.setText(String.valueOf(tennisScore2));

                lblTieBreak.setVisibility(View.VISIBLE);

            } else {
                // Add Tennis Game Simbol
                lblTennisPoint1.setText(tennisGamePointDisplay[tennisScore1]);
                // Outside a tie-break counts stay between 0 and 4, matching the label table.
                lblTennisPoint2.setText(tennisGamePointDisplay[tennisScore2]);

                lblTieBreak.setVisibility(View.GONE);
            }

            // Base tennis point color
            lblTennisPoint1.setTextColor(getResources().getColor(android.R.color.black));
            lblTennisPoint2.setTextColor(getResources().getColor(android.R.color.black));

            // If the Score is near the point for the game => set Color to red

            if (Math.abs(tennisScore1 - tennisScore2) >= 1) {

                // The leader turns red one point from winning the game: at 40 or AD normally, or
                // from 6 in a tie-break.
                if ((tennisScore1 > tennisScore2) && tennisScore1 >= (tennisGamePointMax - 1)) {
                    lblTennisPoint1.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                }

                if ((tennisScore1 < tennisScore2) && tennisScore2 >= (tennisGamePointMax - 1)) {
                    lblTennisPoint2.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                }
            }

        } else {
            lblTieBreak.setVisibility(View.GONE);
        }

        TextView lblWin1 = findViewById(R.id.lblWin1);
        TextView lblWin2 = findViewById(R.id.lblWin2);

        lblWin1.setVisibility(View.INVISIBLE);
        lblWin2.setVisibility(View.INVISIBLE);

        // Swapped so the set counts follow the same left/right order as the points.
        if (swap) {
            int sw = setWon1;
            setWon1 = setWon2;
            setWon2 = sw;
        }

        TextView lblSet1 = findViewById(R.id.lblSet1);
        TextView lblSet2 = findViewById(R.id.lblSet2);

        lblSet1.setText(String.valueOf(setWon1));
        lblSet2.setText(String.valueOf(setWon2));

        // Base set color
        lblSet1.setTextColor(getResources().getColor(android.R.color.black));
        lblSet2.setTextColor(getResources().getColor(android.R.color.black));

        if (setWon1 >= setToWin || setWon2 >= setToWin) {
            // The match is won => mark the winner in red

            if ((setWon1 > setWon2)) {
                // Only the team with more sets is marked; points and serving icons are hidden
                // because play has ended.
                lblSet1.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

                lblWin1.setVisibility(View.VISIBLE);
            }

            if ((setWon1 < setWon2)) {
                lblSet2.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

                lblWin2.setVisibility(View.VISIBLE);
            }

            lblPoint1.setVisibility(View.INVISIBLE);
            lblPoint2.setVisibility(View.INVISIBLE);

            lblTennisPoint1.setVisibility(View.INVISIBLE);
            lblTennisPoint2.setVisibility(View.INVISIBLE);

            imgServing1.setVisibility(View.INVISIBLE);
            imgServing2.setVisibility(View.INVISIBLE);
        }

        ListView scoreList = findViewById(R.id.scoreList);
        // The adapter is rebuilt on every redraw with the swap flag so the per-set list follows
        // the current side order.
        scoreList.setAdapter(myDatabase.getScoreAdapter(mySportRecord.idSport, swap));
    }


    /**
     * index is a team index (0 or 1). The dialog offers the current score and one below and one
     * above, e.g. 5 gives 4, 5, 6 with 5 checked; a score of 0 gives 0, 1, 2 with 0 checked.
     */
    public void displayEditDialog(final int index) {

        int precValue;
        int choise = 0;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(scoreboardActivity.this);

        alertDialog.setCancelable(true);

        alertDialog.setTitle(getResources().getString(R.string.confirmChooseTitle));

        // The set is taken from the table loaded by the last updateScoreboard, the same one the
        // buttons use.
        database.sportSetRecord mysportset = mySportSetTable.get(indexCurrentSet);

        precValue = (index == 0) ? mysportset.point1 : mysportset.point2;

        precValue--;

        if (precValue < 0) {
            precValue = 0;
            choise = 0;
        } else {
            choise = 1;
        }

        // Copied into a final local so the click listener can add the chosen position to it:
        // choosing position 2 when the list starts at 4 stores 6.
        final int finalPrecValue = precValue;

        alertDialog.setSingleChoiceItems(new String[]{String.valueOf(precValue),
                        String.valueOf(precValue + 1), String.valueOf(precValue + 2)}, choise,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick( DialogInterface dialog, int which) {

                        // A selection takes effect at once and is saved to the database before the
                        // redraw; the OK button only closes the dialog.
                        if (index == 0) {
                            mySportSetTable.get(indexCurrentSet).point1 = finalPrecValue + which;
                        } else {
                            mySportSetTable.get(indexCurrentSet).point2 = finalPrecValue + which;
                        }

                        myDatabase.sportSetSAVE(mySportSetTable.get(indexCurrentSet));

                        updateScoreboard();
                    }
                });

        // Button OK
        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            public void onClick( DialogInterface dialog, int which) {
                Log.d("SEND", "YES");
            }
        });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Lets the user set one team's current tennis game count; index is a team index (0 or 1).
     */
    public void displayEditTennisDialog(final int index) {

        AlertDialog.Builder builder = new AlertDialog.Builder(scoreboardActivity.this);

        builder.setCancelable(true);

        builder.setTitle(getResources().getString(R.string.confirmChooseTitle));

        // The stored count doubles as the list position, since positions 0 to 3 match counts 0 to
        // 3.
        int choice = (index == 0) ? tennisGamePoint1 : tennisGamePoint2;

        // The last label, AD, is left out, so only 0, 15, 30 and 40 can be chosen.
        String[] displayList = new String[tennisGamePointDisplay.length - 1];

        for (int i = 0; i < tennisGamePointDisplay.length - 1; i++) {
            displayList[i] = tennisGamePointDisplay[i];
        }

        builder.setSingleChoiceItems(displayList, choice, new DialogInterface.OnClickListener() {

            @Override
            public void onClick( DialogInterface dialog, int which) {

                // The choice changes only the in-memory game count; updateScoreboard then checks
                // whether it ends the game.
                if (index == 0) {
                    tennisGamePoint1 = which;
                } else {
                    tennisGamePoint2 = which;
                }

                updateScoreboard();
            }
        });

        // Button OK
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            public void onClick( DialogInterface dialog, int which) {
                Log.d("SEND", "YES");
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
