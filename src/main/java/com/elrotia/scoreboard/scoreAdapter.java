/*
 * Turns a list of sportSetRecord into score rows showing point1 and point2. In each row the higher
 * score is drawn in dark red, and a tie leaves both in the default color. Item ids come from
 * idSportSet.
 */
package com.elrotia.scoreboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adattatore apposito usato per la lista dei punteggi.
 */
public class scoreAdapter extends BaseAdapter {
    private final ArrayList<database.sportSetRecord> mySportSetTable;
    private final Context context;

    /**
     * Costruttore, usato per creare l'adattatore con tutte le impostazioni necessarie.
     *
     * @param context         Activity nella quale viene usato l'adattatore.
     * @param mySportSetTable Elenco dei set registrati per lo sport selezionato.
     */
    public scoreAdapter(Context context, ArrayList mySportSetTable) {
        this.mySportSetTable = mySportSetTable;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mySportSetTable.size();
    }

    @Override
    public Object getItem(int index) {
        return this.mySportSetTable.get(index);
    }

    @Override
    public long getItemId(int index) {
        return this.mySportSetTable.get(index).idSportSet;
    }

    @Override
    public View getView(int index, View view, ViewGroup parents) {
        // A new row is inflated on every call, so a red color set on an earlier row can never
        // carry over to another set.
        view = LayoutInflater.from(context).inflate(R.layout.listview_score_item, parents, false);

        TextView lbl = view.findViewById(R.id.lblScore1);
        TextView lbl2 = view.findViewById(R.id.lblScore2);

        lbl.setText(String.valueOf(mySportSetTable.get(index).point1));
        lbl2.setText(String.valueOf(mySportSetTable.get(index).point2));

        // For example a 25-23 set colors only the left score, while 20-20 colors neither.
        if (mySportSetTable.get(index).point1 > mySportSetTable.get(index).point2)
            lbl.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));

        if (mySportSetTable.get(index).point1 < mySportSetTable.get(index).point2)
            lbl2.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));

        return view;
    }
}
