/*
 * Lets the user search the web for an image and hand one back to the caller as a bitmap result.
 * Submitting a query builds a search URL from a preference, fetches the page on a background
 * thread, then on the UI thread scans its HTML for .jpg or .png links and starts a download task
 * for each. idImage and imageIcon are parallel lists shared by the scan, the download tasks and
 * the grid adapter; each found link reserves a null slot that its task fills later. imgCount
 * counts pending downloads: a timer rebuilds the grid while they run, and the search box returns
 * when the count reaches zero. Tapping a cell returns its bitmap.
 */
package com.elrotia.scoreboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class iconSearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    private static final String TAG = "scoreboardTest";
    /**
     * Cap on images started per search.
     */
    private static final int max_img = 40;
    /**
     * One sequence number per found link, index-aligned with imageIcon; the adapter takes the grid
     * size from this list.
     */
    private final ArrayList<Integer> idImage = new ArrayList<>();
    /**
     * Bitmaps by slot; a slot stays null until its download finishes, and stays null for good if
     * the download or decode fails.
     */
    private final ArrayList<Bitmap> imageIcon = new ArrayList<>();
    private final tools_generic myTools = new tools_generic(this);
    CountDownTimer timerUpdate;
    /**
     * Downloads still pending: the scan adds one per link started and each finished task removes
     * one. The scan and every onPostExecute run on the UI thread, so no decrement happens in the
     * middle of a scan.
     */
    private int imgCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_search);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.title_activity_iconSearch));

        SearchView searchView = findViewById(R.id.searchGetWebImage);
        searchView.setOnQueryTextListener(this);
        searchView.setIconified(false);

        // Rebuilds the grid about every 5 seconds for 30 seconds, and once more at the end, so
        // bitmaps appear while downloads are still running; updateSearchIcon cancels it early once
        // nothing is pending.
        timerUpdate = new CountDownTimer(30 * 1000, 5 * 1000) {
            @Override
            public void onTick(long l) {
                imageGridUpdate();
            }

            @Override
            public void onFinish() {
                imageGridUpdate();
            }
        };

        Bundle extras = getIntent().getExtras();

        // The caller may pass a starting "text" extra; without one the search box starts empty.
        String text = "";
        if (extras != null)
            text = extras.getString("text");

        Log.d("text", String.valueOf(text));
        // Passing false only fills in the box; the user still has to submit before any search
        // runs.
        if (text != null && !text.isEmpty())
            searchView.setQuery(text, false);

        GridView gridviewImage = findViewById(R.id.imageGrid);
        gridviewImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The adapter's item at this position is the imageIcon bitmap for that slot, which
                // myTools.scaleDown resizes before it goes into the result intent.
                Bitmap imageSelect = myTools.scaleDown((Bitmap) parent.getItemAtPosition(position), 300f, true);

                Intent intent = new Intent();
                intent.putExtra("image", imageSelect);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The home arrow finishes without calling setResult, so the caller receives the default
     * RESULT_CANCELED and no image.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Emptying both lists makes the slot indices of the new search start again at 0.
        idImage.clear();
        imageIcon.clear();

        // Only spaces are encoded, with other characters left as typed, and the fixed image-search
        // parameters are appended. For example " red ball " becomes "red%20ball". The prefix comes
        // from the "searchUrl" preference in the file named by mainActivity.prefName.
        String url_s = getSharedPreferences(mainActivity.prefName, MODE_PRIVATE).getString("searchUrl", "https://www.google.com/search?q=") + query.trim().replace(" ", "%20") + "&tbm=isch&tbs=isz:m&start=0";

        findViewById(R.id.searchGetWebImage).setVisibility(View.INVISIBLE);
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        findViewById(R.id.lblPerc).setVisibility(View.VISIBLE);

        // The fetch is asynchronous, so the timer starts before any link has been found.
        getBodyText(url_s);
        timerUpdate.start();

        // Returning false leaves SearchView to apply its own default handling of the submit.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    private void getBodyText(final String url) {
        Log.e(TAG, url);

        // Jsoup does network I/O, which Android forbids on the main thread, so the page is fetched
        // on a plain thread.
        new Thread(new Runnable() {
            public void run() {
                final StringBuilder builder = new StringBuilder();

                try {
                    Document doc = Jsoup.connect(url).get();
                    builder.append(doc.html());
                    Log.e(TAG, "OK");
                } catch (Exception e) {
                    // On failure this error text is shown, and scanned as if it were the page.
                    builder.append("Error : ").append(e.getMessage()).append("\n");
                    Log.e(TAG, "ERROR");
                }

                // The lists and imgCount are only touched on the UI thread, the same thread as the
                // download callbacks and the adapter.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Log.e(TAG, "runOnUiThread");
                        String html = builder.toString();
                        if (html.startsWith("Error : "))
                            Toast.makeText(iconSearchActivity.this, html, Toast.LENGTH_LONG).show();
                        String nURL;
                        // r is where the current "http" starts and s is its closing quote, which
                        // is also where the next search begins. t caps the loop at 1000
                        // iterations, so a page with many non-image links still ends the scan.
                        int r = 0, s = 0, t = 1000;

                        // Scans the page for quoted links ending in .jpg or .png and downloads each one.
                        while (r >= 0 && t > 0 && imgCount < max_img) {
                            t--;
                            // Searching from s + 1 moves past the previous link, and r > 0 treats
                            // both "not found" (-1) and position 0 as no match.
                            r = html.indexOf("http", s + 1);
                            if (r > 0) {
                                s = html.indexOf('"', r);
                                if (s > 0) {
                                    nURL = html.substring(r, s);
                                    // Each candidate starts with "http" and ends before a quote,
                                    // so it has at least four characters. ".PNG" matches because
                                    // case is ignored, but ".jpeg" or a link ending in a query
                                    // string does not.
                                    String ext = nURL.substring(nURL.length() - 4);
                                    Log.e(TAG, ext);
                                    if (ext.equalsIgnoreCase(".jpg") || ext.equalsIgnoreCase(".png")) {
                                        Log.e(TAG, nURL);
                                        // A link reserves the next slot, and that slot's index is
                                        // passed as text to the task. For example, the third link
                                        // found in a fresh search gets idImage 3 and slot index 2.
                                        imgCount++;
                                        idImage.add(imgCount);
                                        imageIcon.add(null);
                                        new downloadIconImg().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, nURL, String.valueOf(idImage.size() - 1));
                                    }
                                }
                            }
                        }

                        Log.e(TAG, String.valueOf(imgCount));
                        // When nothing was found imgCount is still 0, so the search box comes back
                        // at once.
                        updateSearchIcon();
                    }
                });
            }
        }).start();

    }

    /**
     * A fresh adapter over the same lists picks up whatever bitmaps have arrived; empty slots show
     * as blank cells.
     */
    private void imageGridUpdate() {
        GridView gridviewImage = findViewById(R.id.imageGrid);
        iconSearchAdapter iconAdapter = new iconSearchAdapter(this, idImage, imageIcon);
        gridviewImage.setAdapter(iconAdapter);
    }

    /**
     * Acts only when no download is pending, so only the last completion restores the search view.
     */
    private void updateSearchIcon() {
        if (imgCount == 0) {
            timerUpdate.cancel();
            findViewById(R.id.searchGetWebImage).setVisibility(View.VISIBLE);
            findViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
            findViewById(R.id.lblPerc).setVisibility(View.INVISIBLE);
            imageGridUpdate();
        }
    }

    /**
     * Downloads one image. Its two parameters are the URL and the slot index as a string.
     */
    class downloadIconImg extends AsyncTask<String, Void, Bitmap> {
        int index = -1;

        @Override
        protected void onPreExecute() {
            Log.d("AsyncTask", "onPreExecute");
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            Log.d("AsyncTask", "doInBackground");

            Bitmap imgIcon = null;
            // The index is saved in a field so onPostExecute, which receives only the bitmap,
            // knows which slot to fill.
            index = Integer.parseInt(urls[1]);

            try {
                URL aURL = new URL(urls[0]);
                HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
                try (InputStream in = conn.getInputStream()) {
                    // decodeStream gives null for data it cannot decode, just as a caught
                    // IOException leaves null; either way the task still finishes and counts as
                    // done.
                    imgIcon = BitmapFactory.decodeStream(in);
                } finally {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return imgIcon;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            Log.d("AsyncTask", "onPostExecute");
            if (index > -1) {
                imageIcon.set(index, bitmap);
                // The pending count drops, so with 30 of the 40 found still pending the label reads
                // (40-30)*100/40 = 25%.
                imgCount--;
                ((TextView) findViewById(R.id.lblPerc)).setText(((idImage.size() - imgCount) * 100) / idImage.size() + "%");
            }
            // Called after every completion, so whichever task finishes last brings the search box
            // back.
            updateSearchIcon();
        }
    }

}
