/*
 * Keeps per-game records in a local SQLite database through Android's SQLiteOpenHelper. One table,
 * keyed by game id, holds a high score and a high level. A second table, also keyed by game id,
 * holds a user name. Rows must be created with insert or insertUser before the update methods can
 * change them, because each update only matches an existing game id. The getters return sentinel
 * values when no row exists.
 */
package zenlario.database_operations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBConnection extends SQLiteOpenHelper {

    private static String DATABASE="BRAINSHARPENER3";
    private static String TABLE1="DATA3";
    private static String TABLE2="DATA4";
    private static String GAMEID="GAMEID";
    private static String HIGHSCORE="HIGHSCORE";
    private static String HIGHLEVEL="HIGHLEVEL";
    private static String USERNAME="USERNAME";
    private static int VERSION=1;

    public DBConnection(Context c) {
        // The helper opens the file lazily, so onCreate runs on the first getReadableDatabase or
        // getWritableDatabase call, not here.
        super(c,DATABASE,null,VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        String sqlquery;
        // Because GAMEID is the primary key, a second insert for the same game id fails, and
        // SQLiteDatabase.insert then returns -1 instead of a row id.
        sqlquery = "CREATE TABLE "+TABLE1 +" ("+GAMEID+" INTEGER PRIMARY KEY,"+ HIGHSCORE + " INTEGER,"+HIGHLEVEL + " INTEGER)";
        db.execSQL(sqlquery);
        String sqlquery2 ="CREATE TABLE "+TABLE2 +" ("+GAMEID+" INTEGER PRIMARY KEY,"+ USERNAME + " VARCHAR )";
        db.execSQL(sqlquery2);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion) {

    }
    /**
     * If insertUser was never called for this game id, no row matches and nothing is written.
     */
    public void updateUser(String name, int gameid ){
        SQLiteDatabase db=this.getWritableDatabase();
        String where=GAMEID + " =?";
        ContentValues cv=new ContentValues();
        cv.put(USERNAME, name);
        String [] whereArgs = {Integer.toString(gameid)};
        db.update(TABLE2,cv,where,whereArgs);
    }
    public String getUser( int gameid  ) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = {USERNAME};
        String where=GAMEID + "=?";
        String[] selectionArgs = {Integer.toString(gameid)};
        Cursor c= db.query(TABLE2,columns,where,selectionArgs,null,null,null);
        // Game ids are unique, so at most one row comes back, and only the first row is read.
        if(c.moveToFirst()) {
            String x = c.getString(0);
            if(c != null && ! c.isClosed()){

                c.close();
            }
            return x;
        }
        if(c != null && ! c.isClosed()){

            c.close();
        }
        // With no row, the result is the four-letter text "null", not a Java null reference, so
        // callers must compare strings.
        return "null";

    }
    public long insert(int gameid){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(GAMEID,gameid);


            // The starting score depends on the id. For example, game 12 starts at 20, games 10,
            // 11, 13, 14 and 36 start at 0, and any other id, such as 5, starts at -100.
            if(gameid==12)
            {
                cv.put(HIGHSCORE,20);
            }

            else if(gameid==13  ||gameid==14  || gameid==10  || gameid==11  || gameid==36 )
            {
                cv.put(HIGHSCORE,0);
            }
            else
            {
                cv.put(HIGHSCORE,-100);
            }

        // Only games 10 and 11 start at level 1; every other id gets -100 in the level column.
        if(gameid==10 || gameid==11)
        {
            cv.put(HIGHLEVEL,1);
        }
        else
        {
            cv.put(HIGHLEVEL,-100);
        }
        return db.insert(TABLE1,null,cv);
    }

    public int gethigh(int gameid){
        SQLiteDatabase db=this.getReadableDatabase();
        String[] columns={HIGHSCORE};
        String where=GAMEID + "=?";
        String[] selectionArgs = {Integer.toString(gameid)};
        Cursor c= db.query(TABLE1,columns,where,selectionArgs,null,null,null);
        if(c.moveToFirst()) {
            String x = c.getString(0);
            if(c != null && ! c.isClosed()){

                c.close();
            }
            // The stored integer is read as text and parsed back to an int.
            return Integer.valueOf(x);
        }
        if(c != null && ! c.isClosed()){

            c.close();
        }
        // A return of -1 means no row was found, which differs from the -100 default that insert
        // stores.
        return -1;

    }


    public int getlevel(int gameid){
        SQLiteDatabase db=this.getReadableDatabase();
        String[] columns={HIGHLEVEL};
        String where=GAMEID + "=?";
        String[] selectionArgs = {Integer.toString(gameid)};
        Cursor c= db.query(TABLE1,columns,where,selectionArgs,null,null,null);
        if(c.moveToFirst()) {
            String x = c.getString(0);
            if(c != null && ! c.isClosed()){
                c.close();
            }
            return Integer.valueOf(x);
        }
        if(c != null && ! c.isClosed()){
            c.close();
        }
        // As in gethigh, -1 here means the game id has no row, not a stored level.
        return -1;

    }

    /**
     * Without an existing row for this game id, nothing is written.
     */
    public void updatehighscore(int high, int gameid){
        SQLiteDatabase db=this.getWritableDatabase();
        String where=GAMEID + " =?";
        ContentValues cv=new ContentValues();
        cv.put(HIGHSCORE,high);
        String [] whereArgs = {Integer.toString(gameid)};
        db.update(TABLE1,cv,where,whereArgs);
    }

    public void updatehighlevel(int level, int gameid){
        SQLiteDatabase db=this.getWritableDatabase();
        String where=GAMEID + " =?";
        ContentValues cv=new ContentValues();
        cv.put(HIGHLEVEL,level);
        String [] whereArgs = {Integer.toString(gameid)};
        db.update(TABLE1,cv,where,whereArgs);
    }


    /**
     * Only USERNAME and GAMEID are written. A duplicate game id makes the insert fail with -1, so
     * change an existing name with updateUser.
     */
    public long insertUser(String name,int gameid){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(USERNAME,name);
        cv.put(GAMEID,gameid);
        return db.insert(TABLE2,null,cv);
    }

}
