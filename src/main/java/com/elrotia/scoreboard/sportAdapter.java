/*
 * Feeds a list of sports to an Android list view, one row per record in the given table. A record
 * whose idSport is 0 becomes an add row that opens sportEditActivity with no id, while every other
 * record shows its name and set count and has an edit button that opens sportEditActivity with
 * that sport's id.
 */
package com.elrotia.scoreboard;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class sportAdapter extends BaseAdapter {

    private final ArrayList<database.sportRecord> mySportTable;
    private final Context context;
    private final tools_generic myTools;

    public sportAdapter(Context contestoRicevuto, ArrayList sportTable) {
        mySportTable = sportTable;
        context = contestoRicevuto;
        myTools = new tools_generic(context);
    }

    @Override
    public int getCount() {
        return mySportTable.size();
    }

    @Override
    public Object getItem(int position) {
        return mySportTable.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The sport's own id is used as the row id, so the add row has id 0.
        return mySportTable.get(position).idSport;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View sportRowView;

        // A new row view is inflated on each call, picking the layout from whether this record is
        // the add entry.
        if (mySportTable.get(position).idSport == 0) {
            sportRowView = LayoutInflater.from(context).inflate(R.layout.listview_add, parent, false);

            View myCell = sportRowView.findViewById(R.id.layoutAdd);

            myCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTools.openActivity(sportEditActivity.class);
                }
            });

        } else {
            sportRowView = LayoutInflater.from(context).inflate(R.layout.listview_sport_item, parent, false);

            TextView lblSportName = sportRowView.findViewById(R.id.lblSportName);
            TextView lblSetTotal = sportRowView.findViewById(R.id.lblSetTotal);

            lblSportName.setText(mySportTable.get(position).sportName);
            // setTotal is shown as the number of sets; for exactly one set the label beside it
            // switches to the singular string.
            lblSetTotal.setText(String.valueOf(mySportTable.get(position).setTotal));

            if (mySportTable.get(position).setTotal == 1) {
                TextView lblLabel = sportRowView.findViewById(R.id.lblSetLabel);
                lblLabel.setText(context.getResources().getString(R.string.singleSet));
            }

            ImageView btEdit = sportRowView.findViewById(R.id.btEdit);

            btEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e("scoreboardTest", "idSport " + mySportTable.get(position).idSport);

                    // position is final so the listener opens the editor for the sport of the row
                    // that was tapped.
                    myTools.openActivityWithID(sportEditActivity.class, mySportTable.get(position).idSport);
                }
            });

        }

        return sportRowView;
    }
}
