package com.elrotia.scoreboard;

import static com.elrotia.scoreboard.screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.SearchView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import imagesearch.ImageSearchServer;

@RunWith(RobolectricTestRunner.class)
public class iconSearchTest {

    @Rule
    public TemporaryFolder pictures = new TemporaryFolder();

    /** Submits the query and waits, at most 10 s, until the search box is back. */
    private static void search(SearchView box, String query) throws InterruptedException {
        box.setQuery(query, true);
        assertEquals(View.INVISIBLE, box.getVisibility());
        for (int i = 0; i < 200 && box.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.VISIBLE, box.getVisibility());
    }

    @Test
    public void aPictureFoundOnTheWebBecomesTheTeamPicture() throws Exception {
        for (String name : new String[]{"red lion.png", "lion cub.jpg", "tiger.png"})
            ImageIO.write(new BufferedImage(12, 8, BufferedImage.TYPE_INT_RGB), name.substring(name.length() - 3), new File(pictures.getRoot(), name));
        ImageSearchServer server = new ImageSearchServer(pictures.getRoot(), 0);
        try {
            prefs().edit().putString("searchUrl", "http://127.0.0.1:" + server.getPort() + "/search?q=").commit();
            ActivityController<teamEditActivity> edit = Robolectric.buildActivity(teamEditActivity.class, new Intent().putExtra("id", 1)).setup();
            edit.get().findViewById(R.id.imgTeam).performClick();
            Intent intent = shadowOf(edit.get()).getNextStartedActivityForResult().intent;
            iconSearchActivity searchScreen = Robolectric.buildActivity(iconSearchActivity.class, intent).setup().get();
            SearchView box = searchScreen.findViewById(R.id.searchGetWebImage);
            GridView grid = searchScreen.findViewById(R.id.imageGrid);

            search(box, "zebra");
            assertEquals(0, grid.getAdapter().getCount());

            search(box, "Lion");
            assertEquals("100%", text(searchScreen, R.id.lblPerc));
            assertEquals(2, grid.getAdapter().getCount());
            assertNotNull(grid.getAdapter().getItem(1));
            tap(grid, 1);
            assertTrue(searchScreen.isFinishing());

            shadowOf(edit.get()).receiveResult(intent, shadowOf(searchScreen).getResultCode(), shadowOf(searchScreen).getResultIntent());
            shadowOf(edit.get()).clickMenuItem(R.id.menu_item_save);
            assertNotNull(new tools_generic(RuntimeEnvironment.getApplication()).getBitmap(db().getTeamRecord(1).teamImage));
        } finally {
            server.stop();
        }
    }
}
