package com.elrotia.scoreboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Adattatore per la gestione di Gridview icone delle immagini web.
 */
public class iconSearchAdapter extends BaseAdapter {
    /**
     * These are the activity's own lists. itemIcon must be at least as long as itemID, since
     * getCount uses itemID.
     */
    private final ArrayList itemID;
    private final ArrayList<Bitmap> itemIcon;

    private final Context context;

    /**
     * Costruttore, usato per creare l'adattatore con tutte le impostazioni necessarie.
     *
     * @param context   Activity nella quale viene usato l'adattatore.
     * @param itemID    Lista degli ID delle immagini.
     * @param itemIcon  Lista delle icone.
     */
    public iconSearchAdapter(Context context, ArrayList itemID, ArrayList itemIcon) {
        this.itemID = itemID;
        this.itemIcon = itemIcon;
        this.context = context;
    }

    @Override
    public int getCount() {
        return itemID.size();
    }

    @Override
    public Bitmap getItem(int index) {
        return this.itemIcon.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Ids are stored as Integer and converted through their text form.
        return Long.valueOf(itemID.get(index).toString());
    }

    @Override
    public View getView(int index, View view, ViewGroup parents) {
        // A new view is inflated on every call; the recycled view is not reused.
        view = LayoutInflater.from(context).inflate(R.layout.icon_search_gridview, parents, false);

        ImageView imageView = view.findViewById(R.id.icon);

        // Null entries, from downloads not finished or failed, leave the cell empty.
        if (itemIcon != null)
            imageView.setImageBitmap(this.itemIcon.get(index));

        return view;
    }

}
