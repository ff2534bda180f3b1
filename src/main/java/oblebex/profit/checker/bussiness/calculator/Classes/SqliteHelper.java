/*
 * Saves and reads product profit records in a local SQLite database, keeping every value as a
 * string. storeProductInfoo writes one productTable row per call. getExtraTitle reads those rows
 * back as ModalDummy objects, and getExtraTitleUnique returns one row as a flat list of column
 * values. Other methods query extraInfo by title, tag, dat or fulldate, and the favTitle methods
 * add, check, list and remove titles. Most methods open their own database handle and close it
 * before returning, so no connection is held between calls.
 */
package oblebex.profit.checker.bussiness.calculator.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import oblebex.profit.checker.bussiness.calculator.ModelClasses.ModalDummy;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the "ProductHistory" database at schema version 4. onCreate below builds productTable,
 * TitleTable, extraInfo and favTitle, and every other method reads or writes through this helper.
 */
public class SqliteHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper opens the database lazily, so onCreate runs on the first
     * getReadableDatabase or getWritableDatabase call, not here.
     */
    public SqliteHelper(Context context) {
        super(context, "ProductHistory", null, 4);
        this.context = context;
    }
    /**
     * Used by the Toast calls in storeProductInfoo, so it must be a context that can show toasts.
     */
    public Context context;
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Every column except id is declared String, which gives it NUMERIC affinity in SQLite, so
        // numeric-looking text is stored as a number. For example, "05" is stored as 5 and
        // getString later returns "5".
        String createEXTRATABLE = "create table productTable (id INTEGER PRIMARY KEY AUTOINCREMENT, Itemtitle String , Itempurchaseprice String , Itemsaleprice String , Itemquantity String, Itemgsttex String , Itemincometax String , Itemtransportcharges String , Itemlabourharges String , ItemcmaDetuction String, profiteOrLoss String, dateTime String)";
        sqLiteDatabase.execSQL(createEXTRATABLE);
        // Only storeProductTitle writes this table, and no method here reads it.
        String createTITLETABLE = "create table TitleTable (id INTEGER PRIMARY KEY AUTOINCREMENT, Itemtitle String , profiteOrLoss String , dateTime String)";
        sqLiteDatabase.execSQL(createTITLETABLE);
        // No method in this class inserts into extraInfo; it is only queried, by title, tag, dat
        // or fulldate.
        String createEXTRAINFO = "create table extraInfo (id INTEGER PRIMARY KEY AUTOINCREMENT, title String , mood String , dat String , stor String , location String , tag String , day String , fulldate String)";
        sqLiteDatabase.execSQL(createEXTRAINFO);
        // title has no UNIQUE constraint, so adding the same title twice stores two rows;
        // isExistInFav can be checked before adding.
        String createFAVTITLE = "create table favTitle (id INTEGER PRIMARY KEY AUTOINCREMENT, title String)";
        sqLiteDatabase.execSQL(createFAVTITLE);
    }

    /**
     * An install whose stored version is below 4 keeps its existing tables, because nothing runs
     * here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
//save product info...
   public void storeProductInfoo(String title,String purchase_price, String sale_price, String quantity, String gst,String income_tax, String transport_charges, String labour_charges,String cma_deduction, String profite_loss, String date_time){
       // The parameters map one-to-one onto productTable columns. An exception while opening or
       // inserting is shown as a Toast with its message instead of being thrown.
       try (SQLiteDatabase db = this.getWritableDatabase()) {

           ContentValues contentValues = new ContentValues();
           contentValues.put("Itemtitle", title);
           contentValues.put("Itempurchaseprice", purchase_price);
           contentValues.put("Itemsaleprice", sale_price);
           contentValues.put("Itemquantity", quantity);
           contentValues.put("Itemgsttex", gst);
           contentValues.put("Itemincometax", income_tax);
           contentValues.put("Itemtransportcharges", transport_charges);
           contentValues.put("Itemlabourharges", labour_charges);
           contentValues.put("ItemcmaDetuction", cma_deduction);
           contentValues.put("profiteOrLoss", profite_loss);
           contentValues.put("dateTime", date_time);

           db.insert("productTable", null, contentValues);
           Toast.makeText(context, "done", Toast.LENGTH_SHORT).show();
       }catch (Exception e){
           Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
       }
    }


    //save history..
    public void storeProductTitle(String itemTitle, String account, String creator){
        // Unlike storeProductInfoo, exceptions here reach the caller. account is stored in
        // profiteOrLoss and creator in dateTime.
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("Itemtitle", itemTitle);
            contentValues.put("profiteOrLoss", account);
            contentValues.put("dateTime", creator);

            db.insert("TitleTable", null, contentValues);
        }
    }

    // get Main title..
    public ArrayList<ModalDummy> getExtraTitle(String tag) {
       ArrayList<ModalDummy> array_list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Log.d("newlog", " qwery kay oper ");
        // Rows are sorted by the stored dateTime value, not a parsed date. With DESC, "9/01" comes
        // before "10/01" because the character '9' sorts above '1'.
        Cursor res = db.rawQuery("SELECT * FROM productTable ORDER BY dateTime DESC", null);
        Log.d("newlog", " res kay nichay ");

            // Adds one entry per productTable row, filled from its columns, so the list size equals
            // the row count.
            while (res.moveToNext()) {
                ModalDummy modalDummy = new ModalDummy();
                Log.d("newlog", " object kay ander ");
                modalDummy.setItem_title(res.getString(res.getColumnIndex("Itemtitle")));
                modalDummy.setItem_purchase_price(res.getString(res.getColumnIndex("Itempurchaseprice")));
                modalDummy.setItem_sale_price(res.getString(res.getColumnIndex("Itemsaleprice")));
                modalDummy.setItem_quantity(res.getString(res.getColumnIndex("Itemquantity")));
                modalDummy.setItem_gst_tex(res.getString(res.getColumnIndex("Itemgsttex")));
                modalDummy.setItem_income_tex(res.getString(res.getColumnIndex("Itemincometax")));
                modalDummy.setItem_transport_charges(res.getString(res.getColumnIndex("Itemtransportcharges")));
                modalDummy.setItem_labour_charges(res.getString(res.getColumnIndex("Itemlabourharges")));
                modalDummy.setItem_cma_detuction(res.getString(res.getColumnIndex("ItemcmaDetuction")));
                modalDummy.setProfite_or_loss(res.getString(res.getColumnIndex("profiteOrLoss")));
                modalDummy.setDate_time(res.getString(res.getColumnIndex("dateTime")));
                array_list.add(modalDummy);
            }
        // Closed by hand because this method does not use try-with-resources.
        res.close();
        db.close();

        Log.e("newlog", " array_list : " + array_list.size());
        return array_list;
    }

    /**
     * Only the first row whose dateTime equals productDate is read, so other rows with the same
     * dateTime are ignored, and no match gives an empty list. Values come in column order, from
     * index 0 (title) to index 10 (dateTime), so callers must read them by position.
     */
    public ArrayList<String> getExtraTitleUnique(String productDate) {
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            ArrayList<String> media = new ArrayList<String>();
            Cursor extraInfo = db.rawQuery("select * from productTable where dateTime=?", new String[]{productDate});
            if (extraInfo.moveToFirst()) {
                media.add(extraInfo.getString(extraInfo.getColumnIndex("Itemtitle")));
                media.add(extraInfo.getString(extraInfo.getColumnIndex("Itempurchaseprice")));
                media.add(extraInfo.getString(extraInfo.getColumnIndex("Itemsaleprice")));
                media.add(extraInfo.getString(extraInfo.getColumnIndex("Itemquantity")));
                media.add(extraInfo.getString(extraInfo.getColumnIndex("Itemgsttex")));
                media.add(extraInfo.getString(extraInfo.getColumnIndex("Itemincometax")));
                media.add(extraInfo.getString(extraInfo.getColumnIndex("Itemtransportcharges")));
                media.add(extraInfo.getString(extraInfo.getColumnIndex("Itemlabourharges")));
                media.add(extraInfo.getString(extraInfo.getColumnIndex("ItemcmaDetuction")));
                media.add(extraInfo.getString(extraInfo.getColumnIndex("profiteOrLoss")));
                media.add(extraInfo.getString(extraInfo.getColumnIndex("dateTime")));
            }
            extraInfo.close();
            return media;
        }
    }

    /**
     * Returns six values from the first extraInfo row whose dat equals date, in the order mood,
     * dat, stor, location, tag, day. Returns an empty list when no row matches; title and fulldate
     * are not included.
     */
    public ArrayList<String> getExtraByDate(String date) {
    try (SQLiteDatabase db = this.getReadableDatabase()) {
        ArrayList<String> media = new ArrayList<String>();
        Cursor extraInfo = db.rawQuery("select * from extraInfo where dat=?", new String[]{date});
        if (extraInfo.moveToFirst()) {
            media.add(extraInfo.getString(extraInfo.getColumnIndex("mood")));
            media.add(extraInfo.getString(extraInfo.getColumnIndex("dat")));
            media.add(extraInfo.getString(extraInfo.getColumnIndex("stor")));
            media.add(extraInfo.getString(extraInfo.getColumnIndex("location")));
            media.add(extraInfo.getString(extraInfo.getColumnIndex("tag")));
            media.add(extraInfo.getString(extraInfo.getColumnIndex("day")));


        }
        extraInfo.close();
        return media;
    }
}



    /**
     * Lists each extraInfo title with the newest fulldate first. getTitleListByDate and
     * getTrendList run the same query but return fulldate and tag instead.
     */
    public List<String> getTitleList() {
        try (SQLiteDatabase db = this.getWritableDatabase())  {
            List<String> detail = new ArrayList<>();
            Cursor res = db.rawQuery("select * from extraInfo ORDER BY fulldate DESC", null);
            // This pattern also handles an empty result: with no rows, moveToFirst returns false
            // and isAfterLast is already true, so the loop body never runs.
            res.moveToFirst();

            while (!res.isAfterLast()) {
                detail.add(res.getString(res.getColumnIndex("title")));

                res.moveToNext();
            }
            res.close();
            return detail;
        }

    }

    public List<String> getTitleListByDate() {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            List<String> detail = new ArrayList<>();
            Cursor res = db.rawQuery("select * from extraInfo ORDER BY fulldate DESC", null);
            res.moveToFirst();

            while (!res.isAfterLast()) {
                detail.add(res.getString(res.getColumnIndex("fulldate")));

                res.moveToNext();
            }
            res.close();
            return detail;
        }

    }

    /**
     * searchBy is bound to both placeholders, so a row matches when either its tag or its dat
     * equals it exactly. The query has no ORDER BY, so the result order is not fixed.
     */
    public List<String> getSpecificTitle(String searchBy) {

        try (SQLiteDatabase db = this.getWritableDatabase())  {
            List<String> detail = new ArrayList<>();
            Cursor res = db.rawQuery("select * from extraInfo where tag=? OR dat=?", new String[]{searchBy, searchBy});
            res.moveToFirst();

            while (!res.isAfterLast()) {
                detail.add(res.getString(res.getColumnIndex("title")));

                res.moveToNext();
            }
            res.close();
            return detail;
        }

    }

    public List<String> getTrendList() {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            List<String> detail = new ArrayList<>();
            Cursor res = db.rawQuery("select * from extraInfo ORDER BY fulldate DESC", null);
            res.moveToFirst();

            while (!res.isAfterLast()) {
                detail.add(res.getString(res.getColumnIndex("tag")));
                res.moveToNext();
                // Logs the whole list built so far on every row, so n rows produce n log lines of
                // growing length.
                Log.d("newlog", " serach by tag " + detail);
            }
            res.close();
            return detail;
        }

    }

    /**
     * moveToFirst succeeds only when at least one extraInfo row has this title. SQLite's default
     * BINARY comparison makes the match exact and case-sensitive.
     */
    public Boolean isTitleExists(String title) {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            Cursor cursor = db.rawQuery("select * from extraInfo where title=?", new String[]{title});
            boolean exists = cursor.moveToFirst();
            cursor.close();
            return exists;
        }


    }
    /**
     * Returns every favTitle title, duplicates included, in whatever order SQLite returns them.
     */
    public List<String> getFavTitle() {
        try (SQLiteDatabase db = this.getWritableDatabase())  {
            List<String> detail = new ArrayList<>();
            Cursor res = db.rawQuery("select * from favTitle", null);

            res.moveToFirst();

            while (!res.isAfterLast()) {
                detail.add(res.getString(res.getColumnIndex("title")));

                res.moveToNext();
            }
            res.close();
            return detail;
        }
    }
    /**
     * Returns true when favTitle holds at least one row with exactly this title.
     */
    public Boolean isExistInFav(String title) {
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery("select * from favTitle where title=?", new String[]{title});
            boolean exists = cursor.moveToFirst();
            cursor.close();
            return exists;
        }
    }


    //delete data
    public Boolean deleteFavTitle(String title)
    {
        // Removes every favTitle row with this title, so duplicates are removed together. The
        // result is true when at least one row was deleted; for example, two matching rows give
        // row 2 and true.
        SQLiteDatabase db = this.getWritableDatabase();
        int row = db.delete("favTitle","title=?",new String[]{title});
        if(row>0)
        {
            return true;
        }
        else {
            return false;
        }
    }
    public Boolean addFavTitle(String title)
    {
        // This method does not check for an existing entry first, so repeated calls with the same
        // title all return true.
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", title);
            // insert returns -1 when the row could not be stored, and then this returns false.
            return db.insert("favTitle", null, contentValues) != -1;
        }
    }
}
