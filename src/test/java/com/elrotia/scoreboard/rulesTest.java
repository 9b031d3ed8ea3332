package com.elrotia.scoreboard;

import static com.elrotia.scoreboard.screens.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules under the screens: when a set is complete, which sets count as played, the stored
 * texts, and the scaling of a found picture.
 */
@RunWith(RobolectricTestRunner.class)
public class rulesTest {

    @Test
    public void aSetNeedsItsSetPointAndMarginExceptInATieBreak() {
        database.sportSetRecord set = new database.sportSetRecord();
        set.setPoint = 6;
        set.point1 = 6;
        set.point2 = 5;
        assertFalse(set.isSetComplete(true));
        set.point1 = 7;
        set.point2 = 6;
        assertTrue(set.isTieBreak());
        assertTrue(set.isSetComplete(true));
        assertFalse(set.isSetComplete(false));
    }

    @Test
    public void playedSetsEndAtTheFirstIncompleteOne() {
        setScore(1, 0, 25, 23);
        setScore(1, 1, 10, 3);
        setScore(1, 2, 25, 10);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(db().getScoreAdapter(1, true));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("23 25", texts(row(list, 0)));
    }

    @Test
    public void namesWithQuotesAndEmptySportsAreStored() {
        database.teamRecord team = db().getTeamRecord(1);
        team.teamName = " O'Neil ";
        db().teamSAVE(team);
        assertEquals("O'Neil", db().getTeamRecord(1).teamName);
        assertNull(new tools_generic(RuntimeEnvironment.getApplication()).getBitmap(db().getTeamRecord(1).teamImage));

        database.sportRecord sport = new database.sportRecord();
        sport.sportName = "Bocce";
        db().sportSAVE(sport);
        int idSport = db().getLastSportID();
        assertEquals(0, db().getSportRecord(idSport).setTotal);
        db().addSet(idSport);
        database.sportSetRecord set = db().getSportSetTable(idSport).get(0);
        assertEquals(0, set.setPoint);
        assertEquals(2, set.margin);
    }

    @Test
    public void aFoundPictureIsScaledToItsLargerSide() {
        Bitmap scaled = new tools_generic(RuntimeEnvironment.getApplication())
                .scaleDown(Bitmap.createBitmap(600, 240, Bitmap.Config.ARGB_8888), 300f, true);
        assertEquals(300, scaled.getWidth());
        assertEquals(120, scaled.getHeight());
    }
}
