package com.elrotia.scoreboard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: boots Robolectric, the app's host here, creates the launcher activity and prints
 * what the main screen shows. Not part of the test run (its name does not end in Test).
 */
public class startScoreboard {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(host.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class host {
        @Test
        public void showMainScreen() {
            Activity main = Robolectric.buildActivity(mainActivity.class).setup().get();
            System.out.println("== " + main.getTitle());
            print(main.getWindow().getDecorView().findViewById(android.R.id.content), "");
        }

        /** Prints each text with its view id; a list prints a line a row through its adapter. */
        private static void print(View view, String indent) {
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            if (view instanceof TextView)
                System.out.println(indent + id + ": " + ((TextView) view).getText());
            else if (!id.isEmpty())
                System.out.println(indent + id);
            if (view instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view;
                for (int i = 0; i < list.getAdapter().getCount(); i++)
                    System.out.println(indent + "  row " + i + ": " + screens.texts(list.getAdapter().getView(i, null, list)));
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                    print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
