package com.elrotia.scoreboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for the set list of a sport. The first row (idSportSet -1) is the title with the column
 * heads; with blanks the last row (idSportSet 0) is an "add" row.
 */
public class sportSetAdapter extends BaseAdapter {

    private final ArrayList<database.sportSetRecord> mySportSetTable;
    private final Context context;
    private final boolean blanks;

    public sportSetAdapter(Context context, ArrayList mySportSetTable, boolean blanks) {
        this.mySportSetTable = mySportSetTable;
        this.context = context;
        this.blanks = blanks;
    }

    @Override
    public int getCount() {
        return mySportSetTable.size();
    }

    @Override
    public Object getItem(int index) {
        return mySportSetTable.get(index);
    }

    @Override
    public long getItemId(int index) {
        return mySportSetTable.get(index).idSportSet;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        database.sportSetRecord rec = mySportSetTable.get(index);

        if (blanks && rec.idSportSet == 0)
            return LayoutInflater.from(context).inflate(R.layout.listview_add, parent, false);

        // The layout's texts are the column heads, kept by the title row.
        view = LayoutInflater.from(context).inflate(R.layout.listview_sport_set_item, parent, false);
        if (rec.idSportSet > 0) {
            ((TextView) view.findViewById(R.id.lblSerial)).setText(String.valueOf(rec.serial));
            ((TextView) view.findViewById(R.id.lblSetPoint)).setText(String.valueOf(rec.setPoint));
            ((TextView) view.findViewById(R.id.lblMargin)).setText(String.valueOf(rec.margin));
        }
        return view;
    }
}
