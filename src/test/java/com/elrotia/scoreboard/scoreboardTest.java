package com.elrotia.scoreboard;

import static com.elrotia.scoreboard.screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class scoreboardTest {

    private ActivityController<mainActivity> main;
    private ActivityController<scoreboardActivity> board;

    /** Chooses the sport, then opens the scoreboard with the main screen's Go. */
    private scoreboardActivity scoreboard(int codSport) {
        prefs().edit().putInt("codSport", codSport).commit();
        main = main();
        shadowOf(main.get()).clickMenuItem(R.id.menu_item_go);
        board = open(main, scoreboardActivity.class);
        return board.get();
    }

    private static void click(scoreboardActivity scoreboard, int id, int times) {
        for (int i = 0; i < times; i++)
            scoreboard.findViewById(id).performClick();
    }

    private static int visibility(scoreboardActivity scoreboard, int id) {
        return scoreboard.findViewById(id).getVisibility();
    }

    @Test
    public void pointsWinSetsAndTheMatch() {
        scoreboardActivity volley = scoreboard(1);
        click(volley, R.id.btRight, 23);
        assertEquals(View.VISIBLE, visibility(volley, R.id.imgServing2));
        click(volley, R.id.btLeft, 24);
        assertEquals("24", text(volley, R.id.lblPoint1));
        assertEquals(View.VISIBLE, visibility(volley, R.id.imgServing1));
        assertEquals(View.INVISIBLE, visibility(volley, R.id.imgServing2));

        click(volley, R.id.btLeft, 1);
        assertEquals("1", text(volley, R.id.lblSet1));
        assertEquals("0", text(volley, R.id.lblPoint1));
        ListView sets = volley.findViewById(R.id.scoreList);
        assertEquals(1, sets.getAdapter().getCount());
        assertEquals("25 23", texts(row(sets, 0)));

        click(volley, R.id.btLeft, 50);
        assertEquals("3", text(volley, R.id.lblSet1));
        assertEquals(View.VISIBLE, visibility(volley, R.id.lblWin1));
        assertEquals(View.INVISIBLE, visibility(volley, R.id.lblWin2));
        assertEquals(View.INVISIBLE, visibility(volley, R.id.btLeft));
        assertEquals(View.INVISIBLE, visibility(volley, R.id.btRight));

        // Basket reverses the service and has a single set.
        scoreboardActivity basket = scoreboard(4);
        click(basket, R.id.btLeft, 1);
        assertEquals(View.VISIBLE, visibility(basket, R.id.imgServing2));
        assertEquals(View.INVISIBLE, visibility(basket, R.id.imgServing1));
        assertEquals(View.GONE, visibility(basket, R.id.lblSet1));
        assertEquals(View.GONE, visibility(basket, R.id.lblSet2));
    }

    @Test
    public void tennisGamesAndTieBreak() {
        scoreboardActivity tennis = scoreboard(5);
        for (String label : new String[]{"15", "30", "40"}) {
            click(tennis, R.id.btLeft, 1);
            assertEquals(label, text(tennis, R.id.lblTennisPoint1));
        }
        click(tennis, R.id.btRight, 3);
        click(tennis, R.id.btLeft, 1);
        assertEquals("AD", text(tennis, R.id.lblTennisPoint1));
        assertEquals("40", text(tennis, R.id.lblTennisPoint2));
        click(tennis, R.id.btRight, 1);
        assertEquals("40", text(tennis, R.id.lblTennisPoint1));
        assertEquals("40", text(tennis, R.id.lblTennisPoint2));
        assertEquals(View.VISIBLE, visibility(tennis, R.id.imgServing1));

        click(tennis, R.id.btLeft, 2);
        assertEquals("1", text(tennis, R.id.lblPoint1));
        assertEquals("0", text(tennis, R.id.lblTennisPoint1));
        assertEquals("0", text(tennis, R.id.lblTennisPoint2));
        assertEquals(View.VISIBLE, visibility(tennis, R.id.imgServing2));

        setScore(5, 0, 5, 6);
        click(tennis, R.id.btLeft, 4);
        assertEquals("6", text(tennis, R.id.lblPoint1));
        assertEquals("6", text(tennis, R.id.lblPoint2));
        assertEquals(View.VISIBLE, visibility(tennis, R.id.lblTieBreak));
        click(tennis, R.id.btLeft, 1);
        assertEquals("1", text(tennis, R.id.lblTennisPoint1));
        click(tennis, R.id.btLeft, 5);
        assertEquals("6", text(tennis, R.id.lblTennisPoint1));
        click(tennis, R.id.btLeft, 1);
        assertEquals("1", text(tennis, R.id.lblSet1));
        assertEquals(View.GONE, visibility(tennis, R.id.lblTieBreak));
        assertEquals(7, db().getSportSetTable(5).get(0).point1);
    }

    @Test
    public void correctAScore() {
        scoreboardActivity volley = scoreboard(1);
        click(volley, R.id.btLeft, 10);
        volley.findViewById(R.id.lblPoint1).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, choices.getAdapter().getCount());
        assertEquals("9 10 11", choices.getAdapter().getItem(0) + " " + choices.getAdapter().getItem(1) + " " + choices.getAdapter().getItem(2));
        assertEquals(1, choices.getCheckedItemPosition());
        tap(choices, 2);
        assertEquals("11", text(volley, R.id.lblPoint1));
        assertEquals(11, db().getSportSetTable(1).get(0).point1);

        scoreboardActivity tennis = scoreboard(5);
        tennis.findViewById(R.id.lblTennisPoint2).performClick();
        choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(4, choices.getAdapter().getCount());
        assertEquals("40", choices.getAdapter().getItem(3));
        tap(choices, 2);
        assertEquals("30", text(tennis, R.id.lblTennisPoint2));
    }

    @Test
    public void swapSidesAndServingAreKept() {
        setScore(1, 0, 25, 20);
        scoreboardActivity volley = scoreboard(1);
        click(volley, R.id.btLeft, 2);
        click(volley, R.id.btRight, 1);
        assertEquals(View.VISIBLE, visibility(volley, R.id.imgServing2));

        shadowOf(volley).clickMenuItem(R.id.menu_item_swapField);
        assertEquals("Team 2 Team 1", text(volley, R.id.lblTeamName1) + " " + text(volley, R.id.lblTeamName2));
        assertEquals("1 2", text(volley, R.id.lblPoint1) + " " + text(volley, R.id.lblPoint2));
        assertEquals("0 1", text(volley, R.id.lblSet1) + " " + text(volley, R.id.lblSet2));
        assertEquals("20 25", texts(row(volley.findViewById(R.id.scoreList), 0)));
        assertEquals(View.VISIBLE, visibility(volley, R.id.imgServing1));

        shadowOf(volley).clickMenuItem(R.id.menu_item_swapServingTeam);
        assertEquals(View.VISIBLE, visibility(volley, R.id.imgServing2));
        assertEquals(View.INVISIBLE, visibility(volley, R.id.imgServing1));

        shadowOf(volley).clickMenuItem(android.R.id.home);
        board.pause();
        main.resume();
        shadowOf(main.get()).clickMenuItem(R.id.menu_item_go);
        volley = open(main, scoreboardActivity.class).get();
        assertEquals("Team 2 1", text(volley, R.id.lblTeamName1) + " " + text(volley, R.id.lblPoint1));
        assertEquals(View.VISIBLE, visibility(volley, R.id.imgServing2));
    }

    @Test
    public void clockAndUpButton() throws InterruptedException {
        Set<Thread> others = Thread.getAllStackTraces().keySet();
        String before = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
        scoreboardActivity volley = scoreboard(1);
        String shown = text(volley, R.id.currentDate) + " " + text(volley, R.id.currentTime);
        String after = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
        assertTrue(shown, shown.equals(before) || shown.equals(after));
        List<Thread> clocks = new ArrayList<>(Thread.getAllStackTraces().keySet());
        clocks.removeIf(clock -> others.contains(clock) || clock.getClass().getEnclosingClass() != scoreboardActivity.class);
        assertEquals(1, clocks.size());

        shadowOf(volley).clickMenuItem(android.R.id.home);
        assertTrue(volley.isFinishing());
        board.pause().stop().destroy();
        clocks.get(0).join(5000);
        assertFalse("the clock stops with its screen", clocks.get(0).isAlive());
    }
}
