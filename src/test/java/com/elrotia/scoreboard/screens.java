package com.elrotia.scoreboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helpers that move between the screens as Android does: the opening screen pauses, the
 * opened one starts from the intent the app sent.
 */
class screens {

    static ActivityController<mainActivity> main() {
        return Robolectric.buildActivity(mainActivity.class).setup();
    }

    /** The screen that `from` started last, created from its intent. */
    static <T extends Activity> ActivityController<T> open(ActivityController<?> from, Class<T> screen) {
        from.pause();
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(mainActivity.prefName, Context.MODE_PRIVATE);
    }

    static database db() {
        return new database(RuntimeEnvironment.getApplication());
    }

    /** Stores the points of a set (0 the first) of a sport. */
    static void setScore(int codSport, int set, int point1, int point2) {
        database.sportSetRecord rec = db().getSportSetTable(codSport).get(set);
        rec.point1 = point1;
        rec.point2 = point2;
        db().sportSetSAVE(rec);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A list row as drawn, made by the list's adapter. */
    static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of a row, joined by spaces. */
    static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        StringBuilder row = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            row.append(' ').append(texts(((ViewGroup) view).getChildAt(i)));
        return row.toString().trim();
    }

    /** The position of the first row whose texts start with the given text, or -1. */
    static int find(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (texts(row(list, i)).startsWith(text))
                return i;
        return -1;
    }

    /** A tap on a row, as the user's finger gives it. */
    static void tap(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
    }
}
