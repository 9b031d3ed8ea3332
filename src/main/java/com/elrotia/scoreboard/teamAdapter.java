package com.elrotia.scoreboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for the team list. A record with idTeam 0 is shown as an "add" row rather than a team.
 */
public class teamAdapter extends BaseAdapter {

    private final ArrayList<database.teamRecord> myTeamTable;
    private final Context context;
    private final tools_generic myTools;

    public teamAdapter(Context context, ArrayList teamTable) {
        myTeamTable = teamTable;
        this.context = context;
        myTools = new tools_generic(context);
    }

    @Override
    public int getCount() {
        return myTeamTable.size();
    }

    @Override
    public Object getItem(int position) {
        return myTeamTable.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the team's idTeam.
        return myTeamTable.get(position).idTeam;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View teamRowView;

        if (myTeamTable.get(position).idTeam == 0) {
            teamRowView = LayoutInflater.from(context).inflate(R.layout.listview_add, parent, false);

            teamRowView.findViewById(R.id.layoutAdd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the edit screen without an id, so a new team is created.
                    myTools.openActivity(teamEditActivity.class);
                }
            });

        } else {
            teamRowView = LayoutInflater.from(context).inflate(R.layout.listview_team_item, parent, false);

            ((TextView) teamRowView.findViewById(R.id.lblTeamName)).setText(myTeamTable.get(position).teamName);
            ((ImageView) teamRowView.findViewById(R.id.imgTeam)).setImageBitmap(myTools.getBitmap(myTeamTable.get(position).teamImage));

            teamRowView.findViewById(R.id.btEdit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTools.openActivityWithID(teamEditActivity.class, myTeamTable.get(position).idTeam);
                }
            });
        }

        return teamRowView;
    }
}
