/*
 * Stores and reads the scoreboard's data in SQLite: teams, sports, and the sets of each sport,
 * where each sportSet row points to its sport through codSport and holds that set's target, margin
 * and current points. Each public method builds one SQL string, gets the database from the helper,
 * runs the SQL and closes the database before returning. So no connection or cursor outlives a
 * call. Record classes carry the rows between the tables and the callers. The list methods wrap
 * the records in the adapters, sometimes with an extra title or blank row that is not in the
 * database.
 */
package com.elrotia.scoreboard;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * SQLiteOpenHelper calls onCreate only when the database file does not exist yet. It calls
 * onUpgrade only when DB_VERSION is higher than the stored version, so schema changes also need a
 * version bump.
 */
public class database extends SQLiteOpenHelper {

	/**
	 * An idTeam of 0 means the row is not stored yet: teamSAVE inserts instead of updating. The
	 * blank row added by getTeamAdapter keeps this value.
	 */
	public static class teamRecord {
		public int idTeam = 0;
		public String teamName = "";
		public String teamImage = "";
	}
	
	/**
	 * setTotal is not a column. It is the count of sportSet rows of the sport, filled by
	 * getSportRecord and getSportAdapter.
	 */
	public static class sportRecord {
		public int idSport = 0;
		public String sportName = "";
		public int setTotal = 1;
		public boolean reverseService = false;
		public boolean tennisScore = false;
	}
	
	/**
	 * serial is not stored. The list methods set it to the 1-based position of the set in id
	 * order. An idSportSet of -1 marks the title row of getSportSetAdapter, and 0 marks a set not
	 * stored yet.
	 */
	public static class sportSetRecord {
		public int idSportSet = 0;
		public int codSport = 0;
		public int setPoint = 0;
		public int margin = 2;
		public int point1 = 0;
		public int point2 = 0;
		public int serial = 0;
		
		
		/**
		 * A set ends when either side has reached setPoint and the gap is at least margin. With
		 * tennis scoring and both sides at setPoint, the gap needed drops to 1. Examples with
		 * setPoint 25 and margin 2: 25-23 ends the set, 25-24 does not, and 26-24 does. Tennis
		 * with setPoint 6: 6-5 needs a gap of 2 so it does not end; 6-6 is a tie-break and does
		 * not end; 7-6 ends.
		 */
		public boolean isSetComplete(boolean tennisScore) {
			int margin = this.margin;
			if (tennisScore && isTieBreak()) margin = 1;
			
			return (point1 >= setPoint || point2 >= setPoint) && 
					Math.abs(point1 - point2) >= margin;
		}
		
		/**
		 * Both sides at or past setPoint, for example 6-6 with setPoint 6. Only isSetComplete uses
		 * this, and only when tennis scoring is on.
		 */
		public boolean isTieBreak() {
			return point1 >= setPoint && point2 >= setPoint;
		}
	}
		
	/**
	 * Kept only to hand to the adapters built by the get...Adapter methods.
	 */
	private final Context context;
	private static final String DB_NAME = "database_scoreboard"; 
	private static final int DB_VERSION = 1;
	
	private static final String TB_teams = "teams";
	private static final String TB_sports = "sports";
	private static final String TB_sportSet = "sportSet";
	
	
	private static final String CREATE_TABLE_teams =
			"CREATE TABLE " + TB_teams + "(" +
				"idTeam INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"teamName TEXT, " +
				"teamImage BLOB" +
			")";
	
	private static final String CREATE_TABLE_sports =
			"CREATE TABLE " + TB_sports + "(" +
				"idSport INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"sportName TEXT, " +
				"reverseService BOOLEAN DEFAULT 0, " +
				"tennisScore BOOLEAN  DEFAULT 0"
			+ ")";
	
	
	/**
	 * One row per set of a sport, in idSportSet order. The number of rows with a given codSport is
	 * the sport's number of sets. point1 and point2 hold the live score of that set.
	 */
	private static final String CREATE_TABLE_sportSet =
			"CREATE TABLE " + TB_sportSet + "(" +
				"idSportSet INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"codSport INTEGER, " +				
				"setPoint INTEGER, " +
				"margin INTEGER DEFAULT 2, " +
				"point1 INTEGER DEFAULT 0, " +
				"point2 INTEGER DEFAULT 0" +
			")";
	

	public database(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		
    	this.context = context;
	}

	/**
	 * The seed rows use codSport 1 to 5. This relies on AUTOINCREMENT giving the five sports ids 1
	 * to 5 in insertion order on the fresh table. Inserting the sports in another order would
	 * attach the sets to the wrong sport.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// table
		db.execSQL(CREATE_TABLE_teams);
		db.execSQL(CREATE_TABLE_sports);
		db.execSQL(CREATE_TABLE_sportSet);
		
		// default sport

		db.execSQL("INSERT INTO " + TB_sports +
				"(sportName, reverseService, tennisScore) " +
				"VALUES('Volley', 0, 0);");
		db.execSQL("INSERT INTO " + TB_sportSet +
				"(codSport, setPoint, margin) " +
				"VALUES(1, 25, 2);");
		db.execSQL("INSERT INTO " + TB_sportSet +
				"(codSport, setPoint, margin) " +
				"VALUES(1, 25, 2);");
		db.execSQL("INSERT INTO " + TB_sportSet +
				"(codSport, setPoint, margin) " +
				"VALUES(1, 25, 2);");
		db.execSQL("INSERT INTO " + TB_sportSet +
				"(codSport, setPoint, margin) " +
				"VALUES(1, 25, 2);");
		db.execSQL("INSERT INTO " + TB_sportSet +
				"(codSport, setPoint, margin) " +
				"VALUES(1, 15, 2);");
		
		db.execSQL("INSERT INTO " + TB_sports + 
				"(sportName, reverseService, tennisScore) " +
				"VALUES('Beach volley', 0, 0);");
		db.execSQL("INSERT INTO " + TB_sportSet + 
				"(codSport, setPoint, margin) " +
				"VALUES(2, 21, 2);");
		db.execSQL("INSERT INTO " + TB_sportSet + 
				"(codSport, setPoint, margin) " +
				"VALUES(2, 21, 2);");
		db.execSQL("INSERT INTO " + TB_sportSet + 
				"(codSport, setPoint, margin) " +
				"VALUES(2, 15, 2);");
		
		db.execSQL("INSERT INTO " + TB_sports + 
				"(sportName, reverseService, tennisScore) " +
				"VALUES('Table tennis', 0, 0);");
		db.execSQL("INSERT INTO " + TB_sportSet + 
				"(codSport, setPoint, margin) " +
				"VALUES(3, 11, 2);");
		db.execSQL("INSERT INTO " + TB_sportSet + 
				"(codSport, setPoint, margin) " +
				"VALUES(3, 11, 2);");
		db.execSQL("INSERT INTO " + TB_sportSet + 
				"(codSport, setPoint, margin) " +
				"VALUES(3, 11, 2);");
		db.execSQL("INSERT INTO " + TB_sportSet + 
				"(codSport, setPoint, margin) " +
				"VALUES(3, 11, 2);");
		db.execSQL("INSERT INTO " + TB_sportSet + 
					"(codSport, setPoint, margin) " +
					"VALUES(3, 11, 2);");
		
		db.execSQL("INSERT INTO " + TB_sports +
				"(sportName, reverseService, tennisScore) " +
				"VALUES('Basket', 1, 0);");
		db.execSQL("INSERT INTO " + TB_sportSet +
				"(codSport, setPoint, margin) " +
				"VALUES(4, 999, 0);");
		
		db.execSQL("INSERT INTO " + TB_sports +
				"(sportName, reverseService, tennisScore) " +
				"VALUES('Tennis', 0, 1);");
		db.execSQL("INSERT INTO " + TB_sportSet +
				"(codSport, setPoint, margin) " +
				"VALUES(5, 6, 2);");
		db.execSQL("INSERT INTO " + TB_sportSet +
				"(codSport, setPoint, margin) " +
				"VALUES(5, 6, 2);");
		db.execSQL("INSERT INTO " + TB_sportSet +
				"(codSport, setPoint, margin) " +
				"VALUES(5, 6, 2);");
		
		// default team
		
		db.execSQL("INSERT INTO " + TB_teams +
				"(teamName) " +
				"VALUES('Team 1');");
		db.execSQL("INSERT INTO " + TB_teams +
				"(teamName) " +
				"VALUES('Team 2');");
		
	}

	/**
	 * Empty, so a raised DB_VERSION would keep the old tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	/**
	 * When idTeam is 0 a new row is inserted; otherwise the row with that id is updated. Single
	 * quotes are doubled so they survive inside the SQL literal, so Rock'n becomes Rock''n. Then
	 * the value is trimmed. teamName and teamImage must not be null, because replace would throw.
	 * The record defaults of "" meet this.
	 */
	public void teamSAVE(teamRecord rec) {
		int idTeam = rec.idTeam; 
		String teamName = rec.teamName; 
		String teamImage = rec.teamImage;
		String sql = "";
		
		teamName = teamName.replace("'", "''");
		teamName	= teamName.trim();
		
		teamImage = teamImage.replace("'", "''");
		teamImage = teamImage.trim();
		

		if (idTeam == 0) {		
		sql = "INSERT INTO " + TB_teams + 
				" (teamName, teamImage) VALUES " +
				"('" + teamName + "', '" + teamImage  + "');";				
		} else {
			sql = "UPDATE " + TB_teams + 
				" SET teamName = '" + teamName + "', " +
				"teamImage = '" + teamImage + "'" +
				"WHERE idTeam = " + idTeam + ";";
		}

		Log.d("updateTeamItem", sql);
		
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL(sql);
		db.close();
	}
	
	/**
	 * Removes only the team row. Nothing else in these tables refers to teams.
	 */
	public void teamDELETE(int id) {

		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "DELETE FROM " + TB_teams + 
				" WHERE idTeam=" + id + ";";
				
		Log.d("deleteTeamItem", sql);
		db.execSQL(sql);
		db.close();		
	}
	
	
	/**
	 * If no row has this id, the returned record keeps idTeam 0 and empty strings, so passing it
	 * to teamSAVE inserts a new team. A NULL image, as in the seeded teams, becomes "".
	 */
	public teamRecord getTeamRecord(int idTeam) {
		
		teamRecord rec = new teamRecord();
		
		String s = "SELECT idTeam, teamName, teamImage " +		    		
		"FROM " + TB_teams + " " + 
		"WHERE idTeam = " + idTeam + ";";
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(s, null);
		if (c.moveToFirst()) {    		
			rec.idTeam = c.getInt(0);
			rec.teamName = c.getString(1);
			rec.teamImage = c.isNull(2) ? "" : c.getString(2);
		}
		c.close();
		db.close();
		
		return rec;
	}

	

	/**
	 * Booleans are written as 1 or 0 and sportName is escaped like in teamSAVE. Inserting a sport
	 * creates no sets. The new id is not returned; getLastSportID reads the highest id afterwards.
	 */
	public void sportSAVE(sportRecord rec) {
		int idSport =  rec.idSport; 
		String sportName = rec.sportName;
		String sql = "";
		
		sportName = sportName.replace("'", "''");
		sportName = sportName.trim();
	
		if (idSport == 0) {
			sql = "INSERT INTO " + TB_sports + 
					" (sportName, reverseService, tennisScore) VALUES " +
					"('" + sportName + "', " + (rec.reverseService? 1:0) + ", " + (rec.tennisScore? 1:0) + ");";				
		} else {
			sql = "UPDATE " + TB_sports + 
				" SET sportName = '" + sportName + "', " +
				"reverseService = " + (rec.reverseService? 1:0) + ", " +
				"tennisScore = " + (rec.tennisScore? 1:0) + " " +
				"WHERE idSport = " + idSport + ";";
		}

		Log.e("updateSportItem", sql);
		
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL(sql);
		db.close();
	}

	/**
	 * The sport's sets are deleted first and then the sport itself, both on the same connection.
	 * This leaves no sportSet row pointing at a missing idSport.
	 */
	public void sportDELETE(int id) {
		String sql = "";
		SQLiteDatabase db = this.getReadableDatabase();
		
		sql = "DELETE FROM " + TB_sportSet + 
				" WHERE codSport=" + id + ";";		
		Log.d("deleteSportSetItem", sql);
		db.execSQL(sql);
		
		sql = "DELETE FROM " + TB_sports + 
				" WHERE idSport=" + id + ";";		
		Log.d("deleteSportItem", sql);
		db.execSQL(sql);
		
		db.close();		
	}
	
	/**
	 * The LEFT JOIN keeps a sport that has no sets. COUNT(idSportSet) skips the NULLs the join
	 * produces, so setTotal is 0 for such a sport, not 1. If the id does not exist, the defaults
	 * are returned: idSport 0 and setTotal 1.
	 */
	public sportRecord getSportRecord(int idSport) {
		
		sportRecord rec = new sportRecord();
		String s = "SELECT idSport, sportName, reverseService, tennisScore, COUNT(idSportSet) AS setTotal " +
				"FROM " + TB_sports + " LEFT JOIN " + TB_sportSet + " " +
				"ON idSport = codSport  WHERE idSport = " + idSport + " GROUP BY idSport;";  
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(s, null);

		if (c.moveToFirst()) {    		
			rec.idSport = idSport;
			rec.sportName = c.getString(1);
			rec.reverseService = c.getInt(2) > 0;
			rec.tennisScore = c.getInt(3) > 0;
			rec.setTotal = c.getInt(4);
		}
		c.close();
		db.close();
		
		return rec;
	}
	
	/**
	 * The newest sport, as the highest idSport; 0 when the table is empty.
	 */
	public int getLastSportID() {
		
		String s = "SELECT idSport " +
				"FROM " + TB_sports + " " +
				"ORDER BY idSport DESC;";
		int id = 0;
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(s, null);

		if (c.moveToFirst()) {    		
			id = c.getInt(0);
		}
		c.close();
		db.close();
		
		return id;
	}
	
	
	/**
	 * An insert writes no points, so the new set starts at the column defaults 0-0. An update also
	 * writes point1 and point2, so this is how the live score of a set is stored.
	 */
	public void sportSetSAVE(sportSetRecord rec) {
		int idSportSet = rec.idSportSet; 
		int codSport = rec.codSport; 
		int setPoint = rec.setPoint; 
		int margin = rec.margin; 
		String sql = "";
		
		if (idSportSet == 0) {
			sql = "INSERT INTO " + TB_sportSet + 
					" (codSport, setPoint, margin) " +
					" VALUES " +
					"(" + codSport + ", " + setPoint + ", "  + margin +  ");";				
		} else {
			sql = "UPDATE " + TB_sportSet + 
					" SET codSport = " + codSport + ", " +
					"setPoint = " + setPoint + ", " +
					"margin = " + margin + ", " +
					"point1 = " + rec.point1 + ", " +
					"point2 = " + rec.point2 + " " +
					"WHERE idSportSet = " + idSportSet + ";";
		}

		Log.e("updateSportSetItem", sql);
		
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL(sql);
		db.close();
	}

	
	public void sportSetDELETE(int id) {

		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "DELETE FROM " + TB_sportSet +  
				" WHERE idSportSet=" + id + ";";
		
				
		Log.d("deleteSportSetItem", sql);
		db.execSQL(sql);
		db.close();		
	}

	
	
	/**
	 * If the id is missing, the record keeps its defaults: idSportSet 0, setPoint 0, margin 2 and
	 * points 0-0.
	 */
	public sportSetRecord getSportSetRecord(int idSportSet) {
		sportSetRecord rec = new sportSetRecord();

		String s = "SELECT " +
					"idSportSet, codSport, setPoint, margin, point1, point2 " + 
					"FROM " + TB_sportSet + " " +					
					"WHERE idSportSet = " + idSportSet + ";";
    	
    	SQLiteDatabase db = this.getReadableDatabase();    	
    	Cursor c = db.rawQuery(s, null);
    	if (c.moveToFirst()) {    		
    		rec.idSportSet = c.getInt(0);
    		rec.codSport = c.getInt(1);
    		rec.setPoint = c.getInt(2);
    		rec.margin = c.getInt(3);
    		rec.point1 = c.getInt(4);
    		rec.point2 = c.getInt(5);
    	}
    	c.close();
    	db.close();  
		
    	return rec;
	}
	
		
	/**
	 * Appends a set that copies setPoint and margin from the sport's set with the highest id. For
	 * example, a tennis row with 6 and 2 gives a new row with 6 and 2. If the sport has no sets,
	 * the record defaults are used: setPoint 0, margin 2. The cursor is closed before the insert
	 * runs on the same connection.
	 */
	public void addSet(int codSport) {
		
		sportSetRecord rec = new sportSetRecord();

		String s = "SELECT " +
				"idSportSet, codSport, setPoint, margin " + 
				"FROM " + TB_sportSet + " " +					
				"WHERE codSport = " + codSport + " " +
				"ORDER BY idSportSet DESC;";             		
    	
    	SQLiteDatabase db = this.getReadableDatabase();    	
    	Cursor c = db.rawQuery(s, null);
    	if (c.moveToFirst()) {    		
    		rec.setPoint = c.getInt(2);
    		rec.margin = c.getInt(3);
    	}
    	c.close();
    	
    	String sql = "INSERT INTO " + TB_sportSet + 
				" (codSport, setPoint, margin) " +
				" VALUES " +
				"(" + codSport + ", " + rec.setPoint + ", "  + 
				rec.margin +  ");";     	
    	Log.e("updateSportSetItem", sql);
    	db.execSQL(sql);


    	db.close();  
	}
	
	/**
	 * Sets every set of the sport back to 0-0 and leaves setPoint and margin as they are.
	 */
	public void resetGame(int codSport) {
		String sql = "UPDATE " + TB_sportSet + 
				" SET point1 = 0, " +
				"point2 = 0 " +				
				"WHERE codSport = " + codSport + ";";
		
		Log.e("resetGame", sql);
		SQLiteDatabase db = this.getReadableDatabase();    	    	
    	db.execSQL(sql);
    	db.close();  
		
		
		
	}
	/**
	 * Rows come in idSportSet order, so serial 1 is the oldest set. A sport with no sets gives an
	 * empty list, not null.
	 */
	public ArrayList<sportSetRecord> getSportSetTable(int codSport) {
		
		ArrayList<sportSetRecord> al = new ArrayList<database.sportSetRecord>();
		sportSetRecord rec;
		int serial = 1;

		String s = "SELECT " +
					"idSportSet, codSport, setPoint, margin, point1, point2 " + 
					"FROM " + TB_sportSet + " " +					
					"WHERE codSport = " + codSport + " " +
					"ORDER BY idSportSet;";
    	
    	SQLiteDatabase db = this.getReadableDatabase();    	
    	Cursor c = db.rawQuery(s, null);
    	if (c.moveToFirst()) {    		
    		do {
    			rec = new sportSetRecord();
	    		rec.idSportSet = c.getInt(0);
	    		
	    		rec.codSport = c.getInt(1);
	    		rec.setPoint = c.getInt(2);
	    		rec.margin = c.getInt(3);
	    		rec.point1 = c.getInt(4);
	    		rec.point2 = c.getInt(5);    		    		
	    		
	    		rec.serial = serial++;
	    		
	    		al.add(rec);    			
    		} while (c.moveToNext());
    	}
    	
    	c.close();
    	db.close();  
		
    	return al;    			
	}
	
	/**
	 * Index 0 is always a title record with idSportSet -1. The stored sets follow with serials
	 * from 1. When blanks is true, an unsaved record with idSportSet 0 and this codSport comes
	 * last. Example: beach volley's three sets give four items, or five with blanks.
	 */
	public sportSetAdapter getSportSetAdapter(int codSport, boolean blanks) {
		
		ArrayList<sportSetRecord> al = new ArrayList<database.sportSetRecord>();
		sportSetRecord rec;
		int serial = 1;
		
		// title
		rec = new sportSetRecord();
		rec.idSportSet = -1;
		al.add(rec);
		
		// record
		String s = "SELECT " +
					"idSportSet, codSport, setPoint, margin, point1, point2 " + 
					"FROM " + TB_sportSet + " " +					
					"WHERE codSport = " + codSport + " " +
					"ORDER BY idSportSet;";
    	
    	SQLiteDatabase db = this.getReadableDatabase();    	
    	Cursor c = db.rawQuery(s, null);
    	if (c.moveToFirst()) {    		
    		do {
    			rec = new sportSetRecord();
	    		rec.idSportSet = c.getInt(0);	    		
	    		rec.codSport = c.getInt(1);
	    		rec.setPoint = c.getInt(2);
	    		rec.margin = c.getInt(3);
	    		rec.point1 = c.getInt(4);
	    		rec.point2 = c.getInt(5);    		    		
	    		
	    		rec.serial = serial++;
	    		
	    		al.add(rec);    			
    		} while (c.moveToNext());
    	}
    	
    	c.close();
    	db.close();  
    	
    	if (blanks) {
			// blank
			rec = new sportSetRecord();
			rec.codSport = codSport;
			al.add(rec);
    	}
		
    	return new sportSetAdapter(context, al, blanks);    			
	}
	
	/**
	 * Builds the adapter of the completed sets of a sport, stopping at the
	 * first set that is not complete yet.
	 *
	 * @param codSport id of the sport
	 * @param swapPoints true to swap the points of the two teams
	 */
	public scoreAdapter getScoreAdapter(int codSport, boolean swapPoints) {
		
		// The swap happens before the completion check. This does not change the outcome, because
		// isSetComplete treats both sides alike. It does change the point order seen by the
		// adapter.
		ArrayList<sportSetRecord> al = new ArrayList<database.sportSetRecord>();
		sportSetRecord rec;
		int serial = 1;
		int point;
			        		
		
		String s = "SELECT " +
					"idSportSet, codSport, setPoint, margin, point1, point2 " + 
					"FROM " + TB_sportSet + " " +					
					"WHERE codSport = " + codSport + " " +
					"ORDER BY idSportSet;";
    	
    	SQLiteDatabase db = this.getReadableDatabase();    	
    	Cursor c = db.rawQuery(s, null);
    	if (c.moveToFirst()) {    		
    		do {
    			rec = new sportSetRecord();
	    		rec.idSportSet = c.getInt(0);

	    		
	    		rec.codSport = c.getInt(1);
	    		rec.setPoint = c.getInt(2);
	    		rec.margin = c.getInt(3);
	    		rec.point1 = c.getInt(4);
	    		rec.point2 = c.getInt(5);
	    		
	    		if (swapPoints) {
	    			point = rec.point1;
	    			rec.point1 = rec.point2;
	    			rec.point2 = point; 
	    		} 
	    		
	    		rec.serial = serial++;
	    		
	    		// The sport's tennisScore flag is read again for each row. The loop ends at the
	    		// first unfinished set, so later rows are never read. Example with volley scores
	    		// 25-20, 18-25, 10-5 and 0-0: the list holds the first two sets, with serials 1
	    		// and 2.
	    		sportRecord sRec = getSportRecord(rec.codSport);
	    		if (! rec.isSetComplete(sRec.tennisScore) ) break;
	    		
	    		al.add(rec);
	    			
    		} while (c.moveToNext());
    	}
    	
    	c.close();
    	db.close();  
    	    	
    	return new scoreAdapter(context, al);    			
	}
	
	/**
	 * Sports are sorted by name. reverseService and tennisScore are not selected, so they stay
	 * false in these records. A final default record is appended: idSport 0, empty name, setTotal
	 * 1.
	 */
	public sportAdapter getSportAdapter() {
		
		ArrayList<sportRecord> al = new ArrayList<database.sportRecord>();
		sportRecord rec;
		
		// record
		String s = "SELECT idSport, sportName, COUNT(idSportSet) AS setTotal " +
		"FROM " + TB_sports + " LEFT JOIN " + TB_sportSet + " " +
		"ON idSport = codSport  GROUP BY idSport ORDER BY sportName;";  
		
		SQLiteDatabase db = this.getReadableDatabase();    	
    	Cursor c = db.rawQuery(s, null);
    	if (c.moveToFirst()) {    		
    		do {
    			rec = new sportRecord();    			
    			rec.idSport = c.getInt(0);
    			rec.sportName = c.getString(1);
    			rec.setTotal = c.getInt(2);    			
    			
	    		al.add(rec);
    		} while (c.moveToNext());
    	}
    	
    	c.close();
    	db.close(); 
    	
    	// blank
    	al.add(new sportRecord());

		
		return new sportAdapter(context, al);    			
	}
	
	/**
	 * Teams are sorted by name and a blank teamRecord with idTeam 0 is appended last. Unlike
	 * getTeamRecord, a NULL teamImage is not turned into "", so the seeded teams arrive with a
	 * null image here.
	 */
	public teamAdapter getTeamAdapter() {
		
		ArrayList<teamRecord> al = new ArrayList<database.teamRecord>();		
		teamRecord rec;
		
		String s = "SELECT idTeam, teamName, teamImage " +		    		
					"FROM " + TB_teams + " " +
					"ORDER BY teamName;"; 
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(s, null);
		
		
	    if (c.moveToFirst()) {	    	
	    	do {
	    		rec = new teamRecord();
	    		
	    		rec.idTeam = c.getInt(0);
	    		rec.teamName = c.getString(1);
	    		rec.teamImage = c.getString(2);
	    		
	    		al.add(rec);    			
	    	} while (c.moveToNext());	    		
	    }
	    
    	c.close();
    	db.close();
    	
    	
    	// blank
    	al.add(new teamRecord());

    	return new teamAdapter(context, al);    	
		
	}
}
