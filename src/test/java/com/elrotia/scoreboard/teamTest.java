/*
 * Robolectric tests for the team screens, reached from the main screen's left or right team button
 * through the team list to the team edit screen. Whichever side opened the list receives the
 * tapped team. A team's picture is checked both in the list rows and on the main screen. A search
 * result is fed back into the edit screen as if iconSearchActivity had returned it. As in the
 * sport tests, screens paused by open() are resumed by hand before their state is checked.
 */
package com.elrotia.scoreboard;

import static com.elrotia.scoreboard.screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class teamTest {

    /** Opens the team list from the main screen's left (1) or right (2) team button. */
    private static ActivityController<teamListActivity> teams(ActivityController<mainActivity> main, int side) {
        // Any side other than 1 uses the right button.
        main.get().findViewById(side == 1 ? R.id.btTeamName1 : R.id.btTeamName2).performClick();
        return open(main, teamListActivity.class);
    }

    /** setImageBitmap(null) still sets a drawable: its bitmap tells whether a picture shows. */
    static Bitmap picture(ImageView view) {
        // The cast expects a BitmapDrawable; a null bitmap means no picture is shown.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void chooseBothTeams() {
        ActivityController<mainActivity> main = main();
        ActivityController<teamListActivity> teams = teams(main, 1);
        ListView list = teams.get().findViewById(R.id.list);
        // Team 2 is chosen for the left side, so the default pairing ends up swapped.
        tap(list, find(list, "Team 2"));
        assertTrue(teams.get().isFinishing());
        main.resume();

        // The list is opened again, this time from the right button, so the row reference must be
        // refreshed.
        teams = teams(main, 2);
        list = teams.get().findViewById(R.id.list);
        tap(list, find(list, "Team 1"));
        main.resume();

        assertEquals("Team 2", text(main.get(), R.id.lblTeamName1));
        // The same list serves both sides; each choice lands on the side whose button opened it.
        assertEquals("Team 1", text(main.get(), R.id.lblTeamName2));
    }

    @Test
    public void addATeamThenRenameItAndGiveItAPicture() {
        ActivityController<mainActivity> main = main();
        ActivityController<teamListActivity> teams = teams(main, 1);
        ListView list = teams.get().findViewById(R.id.list);
        row(list, list.getAdapter().getCount() - 1).findViewById(R.id.layoutAdd).performClick();
        ActivityController<teamEditActivity> edit = open(teams, teamEditActivity.class);
        ((EditText) edit.get().findViewById(R.id.edTeamName)).setText("Lions");
        shadowOf(edit.get()).clickMenuItem(R.id.menu_item_save);
        // Saving a new team is expected to finish the edit screen.
        assertTrue(edit.get().isFinishing());
        teams.resume();
        assertNotEquals(-1, find(list, "Lions"));

        row(list, find(list, "Lions")).findViewById(R.id.btEdit).performClick();
        edit = open(teams, teamEditActivity.class);
        ((EditText) edit.get().findViewById(R.id.edTeamName)).setText("Tigers");
        // Tapping the picture starts the search for a result, and the name typed so far is passed
        // as the "text" extra.
        edit.get().findViewById(R.id.imgTeam).performClick();
        Intent search = shadowOf(edit.get()).getNextStartedActivityForResult().intent;
        assertEquals(iconSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Tigers", search.getStringExtra("text"));
        // Any bitmap will do, because only the presence of a picture is checked later.
        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // This delivers a RESULT_OK reply with the bitmap under "image" to the edit screen.
        shadowOf(edit.get()).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("image", picture));
        shadowOf(edit.get()).clickMenuItem(R.id.menu_item_save);

        teams.resume();
        int position = find(list, "Tigers");
        // A rename replaces the old row instead of adding a new one.
        assertEquals(-1, find(list, "Lions"));
        assertNotNull(picture((ImageView) row(list, position).findViewById(R.id.imgTeam)));
        // The list was opened from side 1, so this tap chooses Tigers for the left side.
        tap(list, position);
        main.resume();
        assertEquals("Tigers", text(main.get(), R.id.lblTeamName1));
        assertNotNull(picture(main.get().findViewById(R.id.teamImage1)));
    }

    @Test
    public void deleteTheChosenTeam() {
        ActivityController<mainActivity> main = main();
        ActivityController<teamListActivity> teams = teams(main, 2);
        ListView list = teams.get().findViewById(R.id.list);
        // Team 2 is edited from the right side's list, where it is the chosen team.
        row(list, find(list, "Team 2")).findViewById(R.id.btEdit).performClick();
        ActivityController<teamEditActivity> edit = open(teams, teamEditActivity.class);
        shadowOf(edit.get()).clickMenuItem(R.id.menu_item_delete);
        assertTrue(edit.get().isFinishing());

        teams.resume();
        assertEquals(-1, find(list, "Team 2"));
        main.resume();
        // Deleting the chosen team resets that side's label.
        assertEquals("Choose a team", text(main.get(), R.id.lblTeamName2));
        // With side 2 empty, "go" is expected to show a toast and start no screen.
        shadowOf(main.get()).clickMenuItem(R.id.menu_item_go);
        // The toast is read only after pending main-looper work has run.
        idle();
        assertEquals("Choose a team", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }
}
