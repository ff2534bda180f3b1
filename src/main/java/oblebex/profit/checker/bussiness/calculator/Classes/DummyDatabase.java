/*
 * Stores the app's records in an SQLite file through SQLiteOpenHelper, in three tables:
 * product_table for profit checks, bills_table for bill headers and billsList_table for bill line
 * items. Every value column is TEXT, so numbers go in and come out as strings. A bill's line items
 * point to it by holding the bill's date_time in date_time_list; storeBillInfooList,
 * getExtraTitleUniqueBill and deleteItemBilllist all use that key, and product rows are likewise
 * looked up and deleted by date_time. Each read method copies every cursor row into a fresh model
 * object and closes the cursor before returning the list.
 */
package oblebex.profit.checker.bussiness.calculator.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import oblebex.profit.checker.bussiness.calculator.ModelClasses.AddBillItemModel;
import oblebex.profit.checker.bussiness.calculator.ModelClasses.ModalDummy;
import oblebex.profit.checker.bussiness.calculator.ModelClasses.ModelBilInfo;

import java.util.ArrayList;
import java.util.List;

public class DummyDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "product_db.db";
    public static final String TABLE_NAME = "product_table";
    public static final String billList_TABLE_NAME="billsList_table";

    public static final String ItemTitle="item_title";
    public static final String ItemPurchasePrice="item_purchase_price";
    public static final String ItemSalePrice="item_sale_price";
    public static final String ItemQuantity="item_quantity";
    public static final String ItemGstTex="item_gst_tex";
    public static final String ItemIncomeTex="item_income_tex";
    public static final String ItemTransportCharges="item_transport_charges";
    public static final String ItemLabourCharges="item_labour_charges";
    public static final String ItemCmaDetuction="item_cma_detuction";
    public static final String ProfiteOrLoss="profite_or_loss";
    public static final String DateTime="date_time";
    public static final String itemName="item_name";
    public static final String itemPrice="item_price";
    /**
     * Same text as ItemQuantity; the two constants name columns in different tables.
     */
    public static final String itemQuantity="item_quantity";
    public static final String itemTotal="item_total";
    public static final String dateTimelist="date_time_list";

    /**
     * Unlike the other column names these are instance fields. dateTime has the same text as
     * DateTime, so the product and bill tables both key on a column named date_time.
     */
    public String customerName="customer_name";
    public String dateTime="date_time";
    public String subTotal="sub_total";
    public String genratedName="genrated_name";
    public String discountTotal="discount_total";
    public String discountPercent="discount_percent";
    public String discountedAmount="discounted_amount";

    public static final String bill_TABLE_NAME="bills_table";

    /**
     * Schema version 1; raising it makes SQLiteOpenHelper run onUpgrade on the next open, which
     * wipes and recreates all three tables.
     */
    public DummyDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, the first time getWritableDatabase or getReadableDatabase finds no database
        // file. Each table gets an INTEGER PRIMARY KEY id, which SQLite fills in on insert because
        // no method here supplies it.
        db.execSQL("create table "+TABLE_NAME+" (id INTEGER PRIMARY KEY, "+ItemTitle+" TEXT, "+
                ItemPurchasePrice+" TEXT, "+
                ItemSalePrice+" TEXT, "+
                ItemQuantity+" TEXT, "+
                ItemGstTex+" TEXT, "+
                ItemIncomeTex+" TEXT, "+
                ItemTransportCharges+" TEXT, "+
                ItemLabourCharges+" TEXT, "+
                ItemCmaDetuction+" TEXT, "+
                ProfiteOrLoss+" TEXT, "+
                DateTime+" TEXT)");


        db.execSQL("create table "+bill_TABLE_NAME+" (id INTEGER PRIMARY KEY, "+
                customerName+" TEXT, "+
                dateTime+" TEXT, "+
                subTotal+" TEXT, "+
                genratedName+" TEXT, "+
                discountTotal+" TEXT, "+
                discountPercent+" TEXT, "+
                discountedAmount+" TEXT)");



        db.execSQL("create table "+billList_TABLE_NAME+" (id INTEGER PRIMARY KEY, "+itemName+" TEXT, "+
                itemPrice+" TEXT, "+
                itemQuantity+" TEXT, "+
                itemTotal+" TEXT, "+
                dateTimelist+" TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drops all three tables with their stored records before onCreate recreates them empty.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS "+bill_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS "+billList_TABLE_NAME);
        onCreate(db);

    }

    public boolean storeProductInfoo(ModalDummy modalDummy) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cV = new ContentValues();



        cV.put(ItemTitle,modalDummy.getItem_title());
        cV.put(ItemPurchasePrice,modalDummy.getItem_purchase_price());
        cV.put(ItemSalePrice,modalDummy.getItem_sale_price());
        cV.put(ItemQuantity,modalDummy.getItem_quantity());
        cV.put(ItemGstTex,modalDummy.getItem_gst_tex());
        cV.put(ItemIncomeTex,modalDummy.getItem_income_tex());
        cV.put(ItemTransportCharges,modalDummy.getItem_transport_charges());
        cV.put(ItemLabourCharges,modalDummy.getItem_labour_charges());
        cV.put(ItemCmaDetuction,modalDummy.getItem_cma_detuction());
        cV.put(ProfiteOrLoss,modalDummy.getProfite_or_loss());
        cV.put(DateTime,modalDummy.getDate_time());
        // The row id returned by insert is not read; the method returns true in every case.
        db.insert(TABLE_NAME, null, cV);
        return true;
    }


    public ArrayList<ModalDummy> getExtraTitleUnique(String via){

        SQLiteDatabase db = this.getReadableDatabase();
        // Exact match on date_time, so the list holds every row with that timestamp and is empty
        // when none matches. String.valueOf turns a null argument into the text "null".
        Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_NAME+" where date_time = ?", new String[]{String.valueOf(via)});
        ArrayList<ModalDummy> array_list = new ArrayList<>();

        while (cursor.moveToNext()) {
            ModalDummy modalDummy = new ModalDummy();

            // getColumnIndex finds each column by name, so the order of columns in SELECT * does
            // not matter.
            modalDummy.setItem_title(cursor.getString(cursor.getColumnIndex(ItemTitle)));
            modalDummy.setItem_purchase_price(cursor.getString(cursor.getColumnIndex(ItemPurchasePrice)));
            modalDummy.setItem_sale_price(cursor.getString(cursor.getColumnIndex(ItemSalePrice))); modalDummy.setItem_quantity(cursor.getString(cursor.getColumnIndex(ItemQuantity)));
            modalDummy.setItem_gst_tex(cursor.getString(cursor.getColumnIndex(ItemGstTex)));
            modalDummy.setItem_income_tex(cursor.getString(cursor.getColumnIndex(ItemIncomeTex))); modalDummy.setItem_transport_charges(cursor.getString(cursor.getColumnIndex(ItemTransportCharges)));
            modalDummy.setItem_labour_charges(cursor.getString(cursor.getColumnIndex(ItemLabourCharges)));
            modalDummy.setItem_cma_detuction(cursor.getString(cursor.getColumnIndex(ItemCmaDetuction))); modalDummy.setProfite_or_loss(cursor.getString(cursor.getColumnIndex(ProfiteOrLoss)));
            modalDummy.setDate_time(cursor.getString(cursor.getColumnIndex(DateTime)));

            array_list.add(modalDummy);
        }
        cursor.close();
        return array_list;
    }



    public List<ModalDummy> getExtraTitle() {
        SQLiteDatabase db = this.getReadableDatabase();
        // date_time is TEXT, so rows sort by string comparison; values of equal length, such as
        // 13-digit millisecond counts, come out newest first.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY " + DateTime + " DESC", null);
        List<ModalDummy> array_list = new ArrayList<>();

        while (cursor.moveToNext()) {
            ModalDummy modalDummy = new ModalDummy();

            modalDummy.setItem_title(cursor.getString(cursor.getColumnIndex(ItemTitle)));
            modalDummy.setItem_purchase_price(cursor.getString(cursor.getColumnIndex(ItemPurchasePrice)));
            modalDummy.setItem_sale_price(cursor.getString(cursor.getColumnIndex(ItemSalePrice)));
            modalDummy.setItem_quantity(cursor.getString(cursor.getColumnIndex(ItemQuantity)));
            modalDummy.setItem_gst_tex(cursor.getString(cursor.getColumnIndex(ItemGstTex)));
            modalDummy.setItem_income_tex(cursor.getString(cursor.getColumnIndex(ItemIncomeTex)));
            modalDummy.setItem_transport_charges(cursor.getString(cursor.getColumnIndex(ItemTransportCharges)));
            modalDummy.setItem_labour_charges(cursor.getString(cursor.getColumnIndex(ItemLabourCharges)));
            modalDummy.setItem_cma_detuction(cursor.getString(cursor.getColumnIndex(ItemCmaDetuction)));
            modalDummy.setProfite_or_loss(cursor.getString(cursor.getColumnIndex(ProfiteOrLoss)));
            modalDummy.setDate_time(cursor.getString(cursor.getColumnIndex(DateTime)));

            array_list.add(modalDummy);
        }
        cursor.close();
        return array_list;
    }


    public List<ModalDummy> getExtraTitleSearch(String via) {
        SQLiteDatabase db = this.getReadableDatabase();
        // via is bound as %via%, so a title matches when it contains via anywhere: via "ice"
        // matches "Rice". SQLite LIKE ignores case for ASCII letters, and a % or _ inside via acts
        // as a wildcard. Binding keeps via out of the SQL text.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + ItemTitle + " like ? ORDER BY " + DateTime + " DESC", new String[]{"%" + via + "%"});
        List<ModalDummy> array_list = new ArrayList<>();

        while (cursor.moveToNext()) {
            ModalDummy modalDummy = new ModalDummy();
            modalDummy.setItem_title(cursor.getString(cursor.getColumnIndex(ItemTitle)));
            modalDummy.setItem_purchase_price(cursor.getString(cursor.getColumnIndex(ItemPurchasePrice)));
            modalDummy.setItem_sale_price(cursor.getString(cursor.getColumnIndex(ItemSalePrice)));
            modalDummy.setItem_quantity(cursor.getString(cursor.getColumnIndex(ItemQuantity)));
            modalDummy.setItem_gst_tex(cursor.getString(cursor.getColumnIndex(ItemGstTex)));
            modalDummy.setItem_income_tex(cursor.getString(cursor.getColumnIndex(ItemIncomeTex)));
            modalDummy.setItem_transport_charges(cursor.getString(cursor.getColumnIndex(ItemTransportCharges)));
            modalDummy.setItem_labour_charges(cursor.getString(cursor.getColumnIndex(ItemLabourCharges)));
            modalDummy.setItem_cma_detuction(cursor.getString(cursor.getColumnIndex(ItemCmaDetuction)));
            modalDummy.setProfite_or_loss(cursor.getString(cursor.getColumnIndex(ProfiteOrLoss)));
            modalDummy.setDate_time(cursor.getString(cursor.getColumnIndex(DateTime)));
            array_list.add(modalDummy);
        }
        cursor.close();
        return array_list;
    }



    public Boolean deleteItem(String via){

        SQLiteDatabase db=getWritableDatabase();
        // delete returns the number of removed rows; every row sharing the date_time goes, and the
        // result is true when at least one did.
        return db.delete(TABLE_NAME,"date_time=?",new String[]{via})>0;

    }








    /**
     * Writes one bill header row; its date_time value is the key that its line items store in
     * date_time_list.
     */
    public boolean storeBillInfoo(ModelBilInfo modelBillInfo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cV = new ContentValues();
        cV.put(customerName, modelBillInfo.getCustomerName());
        cV.put(dateTime, modelBillInfo.getDateTime());
        cV.put(subTotal, modelBillInfo.getSubTotal());
        cV.put(genratedName, modelBillInfo.getGenratedName());
        cV.put(discountTotal, modelBillInfo.getDiscountTotal());
        cV.put(discountPercent, modelBillInfo.getDiscountPercent());
        cV.put(discountedAmount, modelBillInfo.getDiscountedamount_d());
        // As in storeProductInfoo, the insert result is not read and true is returned.
        db.insert(bill_TABLE_NAME, null, cV);
        return true;
    }




    /**
     * Writes one line item row tagged with date_time, so getExtraTitleUniqueBill and
     * deleteItemBilllist can find it by the bill it belongs to.
     */
    public boolean storeBillInfooList(String date_time,AddBillItemModel modelBillInfo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cV = new ContentValues();
        cV.put(itemName, modelBillInfo.getItemname());
        cV.put(itemPrice, modelBillInfo.getSoldprice());
        cV.put(itemQuantity, modelBillInfo.getQuantity());
        cV.put(itemTotal, modelBillInfo.getTotalprice());
        cV.put(dateTimelist, date_time);

        db.insert(billList_TABLE_NAME, null, cV);
        return true;
    }

    public List<ModelBilInfo> getExtraTitleForBills() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Newest bills first, under the same string ordering as getExtraTitle.
        Cursor cursor = db.rawQuery("SELECT * FROM " + bill_TABLE_NAME + " ORDER BY " + dateTime + " DESC", null);
        List<ModelBilInfo> array_list = new ArrayList<>();

        while (cursor.moveToNext()) {
            ModelBilInfo modelBilInfo = new ModelBilInfo();

            modelBilInfo.setCustomerName(cursor.getString(cursor.getColumnIndex(customerName)));
            modelBilInfo.setDateTime(cursor.getString(cursor.getColumnIndex(dateTime)));
            modelBilInfo.setSubTotal(cursor.getString(cursor.getColumnIndex(subTotal)));
            modelBilInfo.setGenratedName(cursor.getString(cursor.getColumnIndex(genratedName)));
            modelBilInfo.setDiscountTotal(cursor.getString(cursor.getColumnIndex(discountTotal)));
            modelBilInfo.setDiscountPercent(cursor.getString(cursor.getColumnIndex(discountPercent)));
            modelBilInfo.setDiscountedamount_d(cursor.getString(cursor.getColumnIndex(discountedAmount)));

            array_list.add(modelBilInfo);
        }
        cursor.close();
        return array_list;
    }

    /**
     * Searches bills by customer name, filling every field as getExtraTitleForBills does.
     */
    public List<ModelBilInfo> getExtraTitleSearchBills(String via) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Same %via% LIKE matching as getExtraTitleSearch, applied to customer_name instead of the
        // item title.
        Cursor cursor = db.rawQuery("SELECT * FROM " + bill_TABLE_NAME + " where " + customerName + " like ? ORDER BY " + dateTime + " DESC", new String[]{"%" + via + "%"});
        List<ModelBilInfo> array_list = new ArrayList<>();

        while (cursor.moveToNext()) {
            ModelBilInfo modelBilInfo = new ModelBilInfo();

            modelBilInfo.setCustomerName(cursor.getString(cursor.getColumnIndex(customerName)));
            modelBilInfo.setDateTime(cursor.getString(cursor.getColumnIndex(dateTime)));
            modelBilInfo.setSubTotal(cursor.getString(cursor.getColumnIndex(subTotal)));
            modelBilInfo.setGenratedName(cursor.getString(cursor.getColumnIndex(genratedName)));
            modelBilInfo.setDiscountTotal(cursor.getString(cursor.getColumnIndex(discountTotal)));
            modelBilInfo.setDiscountPercent(cursor.getString(cursor.getColumnIndex(discountPercent)));
            modelBilInfo.setDiscountedamount_d(cursor.getString(cursor.getColumnIndex(discountedAmount)));

            array_list.add(modelBilInfo);
        }
        cursor.close();
        return array_list;
    }

    public ArrayList<AddBillItemModel> getExtraTitleUniqueBill(String via){

        SQLiteDatabase db = this.getReadableDatabase();
        // Copies only name, price, quantity and total from each line item; the id and
        // date_time_list columns are left out of the model.
        Cursor cursor = db.rawQuery("SELECT * FROM "+billList_TABLE_NAME+" where date_time_list = ?", new String[]{String.valueOf(via)});
        ArrayList<AddBillItemModel> array_list = new ArrayList<>();

        while (cursor.moveToNext()) {
            AddBillItemModel addBillItemModel = new AddBillItemModel();

            addBillItemModel.setItemname(cursor.getString(cursor.getColumnIndex(itemName)));
            addBillItemModel.setSoldprice(cursor.getString(cursor.getColumnIndex(itemPrice)));
            addBillItemModel.setQuantity(cursor.getString(cursor.getColumnIndex(itemQuantity)));
            addBillItemModel.setTotalprice(cursor.getString(cursor.getColumnIndex(itemTotal)));

            array_list.add(addBillItemModel);
        }
        cursor.close();
        return array_list;
    }



    public Boolean deleteItemBill(String via){

        SQLiteDatabase db=getWritableDatabase();
        // Removes only bill header rows with this date_time; their line items stay in
        // billsList_table until deleteItemBilllist is called with the same value.
        return db.delete(bill_TABLE_NAME,"date_time=?",new String[]{via})>0;

    }

    public Boolean deleteItemBilllist(String via){

        SQLiteDatabase db=getWritableDatabase();
        // True when at least one line item row for the bill was removed, so a bill that had no
        // items gives false.
        return db.delete(billList_TABLE_NAME,"date_time_list=?",new String[]{via})>0;

    }







}
