/*
 * Builds a customer bill on screen and saves it. Two text watchers keep a live item total from
 * price times quantity. addBillItem adds that total to a running subtotal and count, and appends
 * the item to an in-memory list. viewBillButton opens a full-screen dialog showing the list with
 * an optional percentage discount, and its save button stores each item row and then the bill
 * summary in DummyDatabase, all under the currentTime key set at start and renewed by
 * refreshClick. A banner ad is loaded and its events logged, and an interstitial is loaded in
 * onCreate and shown when the user leaves.
 */
package oblebex.profit.checker.bussiness.calculator;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import oblebex.profit.checker.bussiness.calculator.Adapter.BillAdapter;
import oblebex.profit.checker.bussiness.calculator.Classes.DummyDatabase;
import oblebex.profit.checker.bussiness.calculator.Classes.HelperClass;
import oblebex.profit.checker.bussiness.calculator.ModelClasses.AddBillItemModel;
import oblebex.profit.checker.bussiness.calculator.ModelClasses.ModelBilInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GenerateBillActivity extends AppCompatActivity {

    EditText et_customername, et_itemname, et_itemquantity, et_itemsoldprice;
    TextView product_datem_bg, product_timem_bg, tv_subtotal, tv_itemtotal, tv_totalitemcount;
    /**
     * Running sums of the items added so far: subTotalVal adds each item's displayed total, and
     * totalitemcount adds one per item. Both go back to zero only in refreshClick.
     */
    float subTotalVal, totalitemcount;
    String currentTime;
    AddBillItemModel addBillItemModel;
    /**
     * Items in the order they were added. The bill dialog's adapter shows this list, and the save
     * button walks it. refreshClick puts a new empty list in its place.
     */
    List<AddBillItemModel> list;
    HelperClass helperClass;
    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails, so every
     * show call is guarded by a null check.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Millisecond timestamp of the bill being built.
     */
    long timeFordb;

    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_bill);

        list = new ArrayList<>();
        helperClass = new HelperClass(GenerateBillActivity.this);
        subTotalVal = 0;
        totalitemcount = 0;

        // Its string form, currentTime, is the key for the bill info and for every item row of
        // this bill, so they all share one value. refreshClick sets a new one for the next bill.
        timeFordb = System.currentTimeMillis();
        currentTime = String.valueOf(timeFordb);

        et_customername = findViewById(R.id.et_customername);
        et_itemname = findViewById(R.id.et_itemname);
        et_itemsoldprice = findViewById(R.id.et_itemsoldprice);
        et_itemquantity = findViewById(R.id.et_itemquantity);

        tv_subtotal = findViewById(R.id.tv_subtotal);
        tv_itemtotal = findViewById(R.id.tv_itemtotal);
        tv_totalitemcount = findViewById(R.id.tv_totalitemcount);
        product_datem_bg = findViewById(R.id.product_datem_bg);
        product_timem_bg = findViewById(R.id.product_timem_bg);

        // Fills the on-screen date and time labels, which viewBillButton later passes to the
        // dialog as text.
        time(System.currentTimeMillis(),product_datem_bg,product_timem_bg);

        // Editing either quantity or price must refresh the item total, so the same guard and
        // formula are attached to both fields.
        et_itemquantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only recompute when both fields hold a parseable number; a lone "." would make
                // Float.parseFloat throw. A quantity of "0" is skipped, and whenever the guard
                // fails the item total goes back to "0.00", so no earlier total is added. Example:
                // price 12.5 and quantity 3 give "37.50".
                if (!et_itemquantity.getText().toString().equals("") &&
                        !et_itemsoldprice.getText().toString().equals("") &&
                        !et_itemsoldprice.getText().toString().equals(".") &&
                        !et_itemquantity.getText().toString().equals(".") &&
                        !et_itemquantity.getText().toString().equals("0")) {

                    float soldpricef = Float.parseFloat(et_itemsoldprice.getText().toString())
                            * Float.parseFloat(et_itemquantity.getText().toString());

                    // addBillItem parses this text back with Float.parseFloat, so it must stay a
                    // plain number, with a point whatever the locale.
                    tv_itemtotal.setText(String.format(Locale.US, "%.02f", soldpricef));

                } else {
                    tv_itemtotal.setText("0.00");
                }

            }

        });

        // Mirror of the quantity watcher, so the item total also follows changes to the price.
        et_itemsoldprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_itemquantity.getText().toString().equals("") &&
                        !et_itemsoldprice.getText().toString().equals("") &&
                        !et_itemsoldprice.getText().toString().equals(".") &&
                        !et_itemquantity.getText().toString().equals(".") &&
                        !et_itemquantity.getText().toString().equals("0")) {

                    float soldpricef = Float.parseFloat(et_itemsoldprice.getText().toString())
                            * Float.parseFloat(et_itemquantity.getText().toString());

                    tv_itemtotal.setText(String.format(Locale.US, "%.02f", soldpricef));

                } else {
                    tv_itemtotal.setText("0.00");
                }
            }

        });

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        // The banner shown is the one from the layout. The same AdRequest is reused below for the
        // interstitial.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bannerAdInfo();
        // Loading is asynchronous, so until onAdLoaded runs, mInterstitialAd stays null and
        // leaving the screen shows no ad.
        InterstitialAd.load(this, getResources().getString(R.string.interstitialID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

    }

    /**
     * Attaches a listener that only logs each banner event under one tag and changes no state.
     */
    public void bannerAdInfo() {
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d("wwwwwwwwww ", " onAdLoaded  ");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                Log.d("wwwwwwwwww ", " onAdLoaded  " + adError);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.d("wwwwwwwwww ", "  onAdOpened ");
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.d("wwwwwwwwww ", "  onAdClicked ");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.d("wwwwwwwwww ", " onAdClosed  ");
            }
        });
    }
    /**
     * If an interstitial has loaded it is shown, and the screen finishes in either case.
     */
    public void backClick(View view) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
        finish();
    }

    /**
     * Needs a name, a price and a quantity. It adds the item total the watchers already computed
     * rather than recomputing it. A quantity of "0" passes this check, but the watchers left the
     * total at "0.00", so the item is listed with a zero total. Example: items of 37.50 and 10.00
     * give a subtotal of "47.50" and a count of "2.0".
     */
    public void addBillItem(View view) {
        if (!et_itemname.getText().toString().equals("")  &&  !et_itemsoldprice.getText().toString().equals("")  &&  !et_itemquantity.getText().toString().equals("")){
            // Parsing the label works only because the watchers write it with Locale.US and a
            // point.
            subTotalVal = subTotalVal + Float.parseFloat(tv_itemtotal.getText().toString());
            totalitemcount = totalitemcount + 1;

            // Focus goes back to the name field, ready for the next item.
            et_itemname.requestFocus();

            // The bill dialog parses this text back, so it keeps a point whatever the locale.
            tv_subtotal.setText(String.format(Locale.US, "%.02f", subTotalVal));
            // The count is a float, so String.valueOf shows "1.0", "2.0" and so on.
            tv_totalitemcount.setText(String.valueOf(totalitemcount));

            // A new object is made for each item, so every list entry holds its own values. It is
            // local and does not touch the field of the same name.
            AddBillItemModel addBillItemModel = new AddBillItemModel();
            addBillItemModel.setItemname(et_itemname.getText().toString());
            addBillItemModel.setSoldprice(et_itemsoldprice.getText().toString());
            addBillItemModel.setQuantity(et_itemquantity.getText().toString());
            addBillItemModel.setTotalprice(tv_itemtotal.getText().toString());

            list.add(addBillItemModel);
            // Runs after the model has copied the field texts, because clearing empties them.
            clearValues();
        }else {
            Toast.makeText(this, "Enter values first", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Clearing each field fires the watchers, which already set the item total to "0.00". The
     * explicit set makes sure the label is reset anyway.
     */
    public void clearValues(){
        et_itemname.getText().clear();
        et_itemsoldprice.getText().clear();
        et_itemquantity.getText().clear();

        tv_itemtotal.setText("0.00");
    }

    /**
     * Formats the timestamp with the pattern "dd-MMM-yyyy h:mm a" in the device locale. The date
     * goes to the first view, and the clock time with its marker goes to the second.
     */
    public void time(long time, TextView date , TextView time1) {

        DateFormat df = new SimpleDateFormat("dd-MMM-yyyy h:mm a",Locale.getDefault());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // The first space parts the date from the clock and its day-period marker, which may
        // hold spaces of its own.
        String[] split = df.format(calendar.getTime()).split(" ", 2);

        date.setText(split[0]);
        time1.setText(split[1]);
    }

    /**
     * The dialog opens only when at least one item has been added and a customer name is present.
     * The date, time and subtotal are passed as the text already on screen.
     */
    public void viewBillButton(View view) {
        if (list.size() > 0 && !et_customername.getText().toString().equals("")){
            showDialog(product_datem_bg.getText().toString(),
                    product_timem_bg.getText().toString(),
                    et_customername.getText().toString(),
                    tv_subtotal.getText().toString());
        }
        else {
            Toast.makeText(this, "add customer name and item detail", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a full-screen bill preview with a live discount field. The dialog holds the values it
     * shows. The save button writes the items from the activity's list and the summary from the
     * dialog's labels.
     */
    public void showDialog(String date, String time, String customername, String subtotal) {
        final Dialog dialog = new Dialog(GenerateBillActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside taps do not close it. Only the save,
        // not-save and cross buttons dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialogue_billview);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        Button gotit, notsave;
        ImageView cross_button;
        TextView product_datem_d, product_timem_d, customername_d, username_d, subTotal_d,discountedTotal_d,discountedamount_d;
        EditText discountedPercent_d;

        gotit = dialog.findViewById(R.id.gotit);
        notsave = dialog.findViewById(R.id.notSave);
        cross_button = dialog.findViewById(R.id.cross_button);

        product_datem_d = dialog.findViewById(R.id.product_datem_d);
        discountedPercent_d = dialog.findViewById(R.id.discountedPercent_d);
        discountedTotal_d = dialog.findViewById(R.id.discountedTotal_d);
        discountedamount_d = dialog.findViewById(R.id.discountedamount_d);
        product_timem_d = dialog.findViewById(R.id.product_timem_d);
        customername_d = dialog.findViewById(R.id.customername_d);
        // Nothing sets this label here, so whatever text the layout gives it is what gets saved as
        // the generated name.
        username_d = dialog.findViewById(R.id.username_d);
        subTotal_d = dialog.findViewById(R.id.subTotal_d);

        product_datem_d.setText(date);
        product_timem_d.setText(time);
        customername_d.setText(customername);
        subTotal_d.setText(subtotal);
        // The discounted total starts equal to the subtotal, so saving with no discount stores the
        // subtotal as the final total.
        discountedTotal_d.setText(subtotal);

        RecyclerView rv_billdialogue = dialog.findViewById(R.id.rv_billdialogue);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rv_billdialogue.setLayoutManager(gridLayoutManager);
        rv_billdialogue.setItemAnimator(new DefaultItemAnimator());
        rv_billdialogue.setNestedScrollingEnabled(false);
        // The adapter is given the activity's list itself, so the dialog shows exactly the items
        // added so far.
        BillAdapter billAdapter = new BillAdapter(this, list);
        rv_billdialogue.setAdapter(billAdapter);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty percentage, or a lone "." that is no number yet, restores the
                // undiscounted values. Example: subtotal 200.00 at 15 gives an amount of "-30.00"
                // and a total of "170.00".
                if (discountedPercent_d.getText().toString().equals("") || discountedPercent_d.getText().toString().equals(".")){
                    // With no discount the amount reads "00" and the total is reset to the
                    // subtotal string passed in.
                    discountedamount_d.setText("00");
                    discountedTotal_d.setText(subtotal);
                }
                else {
                    // Reparses the subtotal label, which is why addBillItem formats it with a
                    // point whatever the locale.
                    float total = Float.parseFloat(subTotal_d.getText().toString());
                    float percentagedVal = Float.parseFloat(discountedPercent_d.getText().toString());
                    percentagedVal = percentagedVal/100;
                    float returnableVal = total * percentagedVal;

                    // These two strings use the default locale and are only shown and saved, never
                    // parsed back here.
                    discountedamount_d.setText("-"+String.format("%.02f", returnableVal));

                    returnableVal =  Float.parseFloat(subTotal_d.getText().toString()) - returnableVal;
                    discountedTotal_d.setText(String.format("%.02f", returnableVal));
                }

            }
        };

        discountedPercent_d.addTextChangedListener(textWatcher);


        // Saves the summary read from the dialog's labels, keyed by currentTime, together with the
        // current discount state.
        gotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ModelBilInfo modelBilInfo = new ModelBilInfo();
                modelBilInfo.setCustomerName(customername_d.getText().toString());
                modelBilInfo.setGenratedName(username_d.getText().toString());
                modelBilInfo.setSubTotal(subTotal_d.getText().toString());
                modelBilInfo.setDiscountPercent(discountedPercent_d.getText().toString());
                modelBilInfo.setDiscountTotal(discountedTotal_d.getText().toString());
                modelBilInfo.setDiscountedamount_d(discountedamount_d.getText().toString());
                modelBilInfo.setDateTime(currentTime);

                // One model object is refilled from each list entry before each store call.
                AddBillItemModel modelBilItem = new AddBillItemModel();

                DummyDatabase databaseBill = new DummyDatabase(getApplicationContext());

                for (int i = 0; i < list.size(); i++) {

                    modelBilItem.setItemname(list.get(i).getItemname());
                    modelBilItem.setSoldprice(list.get(i).getSoldprice());
                    modelBilItem.setQuantity(list.get(i).getQuantity());
                    modelBilItem.setTotalprice(list.get(i).getTotalprice());

                    // Every row goes under currentTime, the same string set as the bill's
                    // date-time above, which ties the rows to their summary.
                    databaseBill.storeBillInfooList(currentTime, modelBilItem);
                }

                // The summary is written after all the item rows.
                databaseBill.storeBillInfoo(modelBilInfo);

                // Saving leaves the list, totals and key as they are. A new bill starts only
                // through refreshClick.
                dialog.dismiss();

            }
        });
        // Closes the preview without writing anything, and the bill stays editable.
        notsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cross_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void refreshClick(View view) {
        // Resets the on-screen clock, the bill's key, item fields, totals and list. The count
        // label here reads "0.00", while addBillItem writes "1.0"-style text.
        timeFordb = System.currentTimeMillis();
        currentTime = String.valueOf(timeFordb);
        time(System.currentTimeMillis(),product_datem_bg,product_timem_bg);
        clearValues();
        subTotalVal = 0;
        totalitemcount = 0;
        tv_subtotal.setText("0.00");
        tv_totalitemcount.setText("0.00");
        list = new ArrayList<>();
    }




    /**
     * Same as backClick: the interstitial is shown if loaded, and normal back handling then closes
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The banner holds its resources until it is destroyed with the screen.
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
