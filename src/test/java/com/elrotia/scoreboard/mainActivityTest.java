package com.elrotia.scoreboard;

import static com.elrotia.scoreboard.screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class mainActivityTest {

    @Test
    public void firstRunShowsVolleyItsSetsAndBothTeams() {
        mainActivity main = main().get();

        assertEquals("Volley", text(main, R.id.lblSportName));
        assertEquals("win with 3 sets", text(main, R.id.lblWinSet));
        ListView setList = main.findViewById(R.id.setList);
        assertEquals(6, setList.getAdapter().getCount());
        assertEquals("Set Set point Margin", texts(row(setList, 0)));
        assertEquals("1 25 2", texts(row(setList, 1)));
        assertEquals("5 15 2", texts(row(setList, 5)));
        assertEquals("Team 1", text(main, R.id.lblTeamName1));
        assertEquals("Team 2", text(main, R.id.lblTeamName2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void goOpensTheScoreboardOnlyWithTeamsAndSport() {
        ActivityController<mainActivity> main = main();
        shadowOf(main.get()).clickMenuItem(R.id.menu_item_go);
        open(main, scoreboardActivity.class);

        prefs().edit().putInt("codTeam2", 99).commit();
        main.resume();
        shadowOf(main.get()).clickMenuItem(R.id.menu_item_go);
        idle();
        assertEquals("Choose a team", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        main.pause();
        prefs().edit().putInt("codTeam2", 2).putInt("codSport", 99).commit();
        main.resume();
        shadowOf(main.get()).clickMenuItem(R.id.menu_item_go);
        idle();
        assertEquals("Choose a sport", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void resetAsksAndClearsTheGameOnlyOnOk() {
        setScore(1, 0, 25, 20);
        prefs().edit().putBoolean("swap", true).putBoolean("serving", true).putInt("tennisGamePoint1", 2).commit();
        ActivityController<mainActivity> main = main();

        shadowOf(main.get()).clickMenuItem(R.id.menu_item_reset);
        button(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        main.pause();
        assertEquals(25, db().getSportSetRecord(1).point1);
        assertTrue(prefs().getBoolean("swap", false));

        main.resume();
        shadowOf(main.get()).clickMenuItem(R.id.menu_item_reset);
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        main.pause();
        assertEquals(0, db().getSportSetRecord(1).point1);
        assertEquals(0, db().getSportSetRecord(1).point2);
        assertFalse(prefs().getBoolean("swap", true));
        assertFalse(prefs().getBoolean("serving", true));
        assertEquals(0, prefs().getInt("tennisGamePoint1", -1));
    }

    static android.widget.Button button(int which) {
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
    }
}
