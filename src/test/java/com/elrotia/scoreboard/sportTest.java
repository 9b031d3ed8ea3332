/*
 * Robolectric tests that drive the sport screens as a user would: the main screen's sport button,
 * the sport list, then the sport edit screen. After each step they check what the main screen, the
 * list rows and the database show. Each test starts from a fresh main screen. Because open()
 * pauses the screen that started the next one, the test resumes a screen by hand at the point
 * where it expects that screen to show what the opened screen changed.
 */
package com.elrotia.scoreboard;

import static com.elrotia.scoreboard.screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class sportTest {

    /** Opens the sport list from the main screen's sport button. */
    private static ActivityController<sportListActivity> sports(ActivityController<mainActivity> main) {
        main.get().findViewById(R.id.btSportName).performClick();
        // open() asserts that the started intent names sportListActivity, so a click that starts
        // any other screen fails here.
        return open(main, sportListActivity.class);
    }

    @Test
    public void chooseASport() {
        ActivityController<mainActivity> main = main();
        ActivityController<sportListActivity> sports = sports(main);

        ListView list = sports.get().findViewById(R.id.list);
        tap(list, find(list, "Beach volley"));
        // Choosing a row is expected to finish the list rather than start another screen.
        assertTrue(sports.get().isFinishing());

        // The main screen was paused by open(); after this resume its labels must show the chosen
        // sport.
        main.resume();
        assertEquals("Beach volley", text(main.get(), R.id.lblSportName));
        assertEquals("win with 2 sets", text(main.get(), R.id.lblWinSet));
    }

    @Test
    public void addASportWithItsSets() {
        ActivityController<mainActivity> main = main();
        ActivityController<sportListActivity> sports = sports(main);
        ListView list = sports.get().findViewById(R.id.list);
        // The add control lives in the last row the adapter makes, so it is found through row() at
        // count - 1.
        row(list, list.getAdapter().getCount() - 1).findViewById(R.id.layoutAdd).performClick();
        ActivityController<sportEditActivity> edit = open(sports, sportEditActivity.class);

        ((EditText) edit.get().findViewById(R.id.edSportName)).setText("Squash");
        ((CheckBox) edit.get().findViewById(R.id.chkTennisScore)).setChecked(true);
        // The sport is saved first, and the set list is then read from the same edit screen.
        shadowOf(edit.get()).clickMenuItem(R.id.menu_item_save);
        ListView sets = edit.get().findViewById(R.id.setList);
        tap(sets, 1);
        tap(sets, 2);
        // Rows 1, 2 and 1 are tapped in turn; only the dialog from the last tap is used below.
        tap(sets, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edSetPoint)).setText("9");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pending main-looper work runs here so the set list is redrawn before its row is read.
        idle();
        // Row 1 of the set list corresponds to index 0 of the stored set table, whose setPoint is
        // checked as 9 below.
        assertEquals("1 9 2", texts(row(sets, 1)));
        // The edit screen is paused and destroyed by hand because nothing else ends it here.
        edit.pause().destroy();

        sports.resume();
        assertEquals("Squash 2 sets", texts(row(list, find(list, "Squash"))));
        // The newest sport id is taken to be the one just saved.
        database.sportRecord sport = db().getSportRecord(db().getLastSportID());
        assertEquals("Squash", sport.sportName);
        assertTrue(sport.tennisScore);
        // Only the tennis-score box was checked, so reverse service stays false.
        assertFalse(sport.reverseService);
        ArrayList<database.sportSetRecord> table = db().getSportSetTable(sport.idSport);
        assertEquals(2, table.size());
        assertEquals(9, table.get(0).setPoint);
    }

    @Test
    public void editAndDeleteSports() {
        ActivityController<mainActivity> main = main();
        ActivityController<sportListActivity> sports = sports(main);
        ListView list = sports.get().findViewById(R.id.list);

        row(list, find(list, "Beach volley")).findViewById(R.id.btEdit).performClick();
        ActivityController<sportEditActivity> edit = open(sports, sportEditActivity.class);
        ((EditText) edit.get().findViewById(R.id.edSportName)).setText("Beach");
        shadowOf(edit.get()).clickMenuItem(R.id.menu_item_save);
        ListView sets = edit.get().findViewById(R.id.setList);
        // The neutral button of this row's dialog is pressed, and the list is then expected to
        // hold 4 rows.
        tap(sets, 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(4, sets.getAdapter().getCount());
        sports.resume();
        // After the rename, the list row still joins the new name with the set count.
        assertEquals("Beach 2 sets", texts(row(list, find(list, "Beach"))));

        // Volley is the chosen sport.
        row(list, find(list, "Volley")).findViewById(R.id.btEdit).performClick();
        edit = open(sports, sportEditActivity.class);
        // Deleting is expected to close the edit screen at once.
        shadowOf(edit.get()).clickMenuItem(R.id.menu_item_delete);
        assertTrue(edit.get().isFinishing());
        sports.resume();
        assertEquals(-1, find(list, "Volley"));
        // The test takes Volley to have id 1, so its set rows must be gone with it.
        assertTrue(db().getSportSetTable(1).isEmpty());

        main.resume();
        // Deleting the chosen sport resets the main screen's sport label.
        assertEquals("Choose a sport", text(main.get(), R.id.lblSportName));
    }
}
