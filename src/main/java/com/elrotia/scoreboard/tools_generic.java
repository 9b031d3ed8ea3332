package com.elrotia.scoreboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;

/**
 * Helpers shared by the screens: the ad banner, opening screens and the team pictures.
 */
public class tools_generic {
    private final Context context;

    public tools_generic(Context context) {
        this.context = context;
    }

    /**
     * Asks the banner for an ad.
     */
    public void initAdView(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void openActivity(Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }

    /**
     * The opened screen reads the number as the "id" extra.
     */
    public void openActivityWithID(Class<?> activity, int id) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Turns a team's stored picture (teams.teamImage, Base64 of a PNG) back into a Bitmap. Null or
     * empty text gives null.
     */
    public Bitmap getBitmap(String image) {
        if (image == null || image.isEmpty())
            return null;
        byte[] bytes = Base64.decode(image, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The reverse of getBitmap: a PNG in Base64, and empty text for no picture.
     */
    public String getStringFromBitmap(Bitmap image) {
        if (image == null)
            return "";
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Scales the image so that its larger side is maxImageSize, keeping the ratio.
     */
    public Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());
        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }
}
