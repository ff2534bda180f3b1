/*
 * Works out the profit or loss on a batch sale from nine form inputs, shows the breakdown in a
 * full-screen dialog and can save the inputs with the result. onCreate binds the fields, restores
 * the three saved rate fields, and starts loading a banner ad and an interstitial ad. Checkstatus
 * validates the form, copies the inputs into string fields and computes every figure before
 * handing them to ShowDialog. The dialog's save button builds a record from those copied strings,
 * stores the current rates as defaults, resets the per-item fields and writes the record. When the
 * user leaves the screen, the interstitial is shown if it has loaded.
 */
package oblebex.profit.checker.bussiness.calculator;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import oblebex.profit.checker.bussiness.calculator.Classes.DummyDatabase;
import oblebex.profit.checker.bussiness.calculator.Classes.HelperClass;
import oblebex.profit.checker.bussiness.calculator.ModelClasses.ModalDummy;

import java.util.Locale;

public class CalculatorCheckActivity extends AppCompatActivity {

    HelperClass helperClass;
    EditText Itemtitle,Itempurchaseprice,Itemsaleprice,Itemquantity,Itemgsttex,Itemincometax, ItemcmaDetuction, Itemtransportcharges, Itemlabourharges ;
    /**
     * The nine _str fields are the copy of the inputs that Checkstatus takes and the save button
     * reads. profiteOrLoss is set by ShowDialog. Only gstTaxVal has an initializer (""), so the
     * others start as null.
     */
    String Itemtitle_str,Itempurchaseprice_str,Itemsaleprice_str,Itemquantity_str,Itemgsttex_str,Itemincometax_str, ItemcmaDetuction_str, Itemtransportcharges_str, Itemlabourharges_str, profiteOrLoss, gstTaxVal = "" ;

    AdView mAdView;

    /**
     * Set by the load callback in onCreate. It stays null until an ad loads, and is set back to
     * null if loading fails.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_check);

        // Must be created before the call to GetSharePrefrence below, which reads the saved rates
        // through it.
        helperClass = new HelperClass(CalculatorCheckActivity.this);

        Itemtitle = findViewById(R.id.Itemtitle);
        Itempurchaseprice = findViewById(R.id.Itempurchaseprice);
        Itemsaleprice = findViewById(R.id.Itemsaleprice);
        Itemquantity = findViewById(R.id.Itemquantity);
        Itemgsttex = findViewById(R.id.Itemgsttex);
        Itemincometax = findViewById(R.id.Itemincometax);
        ItemcmaDetuction = findViewById(R.id.ItemcmaDetuction);
        Itemtransportcharges = findViewById(R.id.Itemtransportcharges);
        Itemlabourharges = findViewById(R.id.Itemlabourharges);

        // Fills the GST, income tax and CMA fields with the last rates saved, so they carry over
        // between items.
        GetSharePrefrence();

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));


        //banner add view
        mAdView =  findViewById(R.id.adView);
        // The same request object is used for both the banner and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        bannerAdInfo();

        //interstitial add
        InterstitialAd.load(this,getResources().getString(R.string.interstitialID), adRequest, new InterstitialAdLoadCallback() {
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
     * Every callback only writes a debug log line under one tag, and none of them changes the
     * screen.
     */
    public void bannerAdInfo(){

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
     * Has the signature of a click handler. Nothing is computed unless all nine fields have text.
     */
    public void Checkstatus(View view) {

        // Only an empty string fails here. Text made only of spaces passes this check, then fails
        // to parse and lands in the catch below.
        if (!Itemtitle.getText().toString().equals("") && !Itempurchaseprice.getText().toString().equals("")
                && !Itemsaleprice.getText().toString().equals("") && !Itemquantity.getText().toString().equals("")
                && !Itemgsttex.getText().toString().equals("") && !Itemincometax.getText().toString().equals("")
                && !ItemcmaDetuction.getText().toString().equals("") && !Itemtransportcharges.getText().toString().equals("")
                && !Itemlabourharges.getText().toString().equals("")) {

            // Taken before the rates are range-checked. Only the dialog's save button reads these
            // copies, and that dialog opens only after every check has passed.
            Itemtitle_str = Itemtitle.getText().toString();
            Itempurchaseprice_str = Itempurchaseprice.getText().toString();
            Itemsaleprice_str = Itemsaleprice.getText().toString();
            Itemquantity_str = Itemquantity.getText().toString();
            Itemgsttex_str = Itemgsttex.getText().toString();
            Itemincometax_str = Itemincometax.getText().toString();
            Itemtransportcharges_str = Itemtransportcharges.getText().toString();
            Itemlabourharges_str = Itemlabourharges.getText().toString();
            ItemcmaDetuction_str = ItemcmaDetuction.getText().toString();

            // Each rate must lie between 0 and 50 inclusive. They are checked in the order GST,
            // income tax, CMA, and only the first failure is reported.
            // Text that is no number, such as a lone ".", gets the same answer as an empty field.
            try {
                // The bounds are inclusive: 50 passes, while 50.5 and -1 fail. Transport and
                // labour charges get no range check at all.
                if(Float.parseFloat(Itemgsttex.getText().toString()) > 50f || Float.parseFloat(Itemgsttex.getText().toString()) < 0f){
                    Toast.makeText(this, "Provide proper gst % value like 10", Toast.LENGTH_SHORT).show();
                } else{
                    // Keeps the GST text for the back-calculation of the net amount below.
                    gstTaxVal = Itemgsttex.getText().toString();
                    if(Float.parseFloat(Itemincometax.getText().toString()) > 50f || Float.parseFloat(Itemincometax.getText().toString()) < 0f){
                        Toast.makeText(this, "Provide proper income tax % value like 10", Toast.LENGTH_SHORT).show();
                    }else if(Float.parseFloat(ItemcmaDetuction.getText().toString()) > 50f || Float.parseFloat(ItemcmaDetuction.getText().toString()) < 0f){
                        Toast.makeText(this, "Provide proper CMA deduction % value like 10", Toast.LENGTH_SHORT).show();
                    }else{

                        // The gross sale for the whole batch. For example, quantity 10 at sale
                        // price 118 gives 1180.
                        float saleAmount = (Float.parseFloat(Itemquantity.getText().toString())
                                * Float.parseFloat(Itemsaleprice.getText().toString()));

                        // Backs the GST out of the gross: 1180 / 1.18 = 1000. At 0 % GST this
                        // equals saleAmount.
                        float purchaseAmount = saleAmount
                                / ((Float.parseFloat(gstTaxVal)
                                / 100) + 1);

                        Log.d("zzzzzz purchaseAmount", " " + Float.parseFloat(gstTaxVal));

                        // The GST contained in the gross sale: 1180 - 1000 = 180.
                        float gstWithPurchaseAmount = saleAmount - purchaseAmount;
                        // One fifth of the GST at the rate entered. With saleAmount 1180 at 18 % this is
                        // 36, which leaves gstAmount at 144.
                        float onefifth = gstWithPurchaseAmount / 5;
                        float gstAmount = gstWithPurchaseAmount - onefifth;
                        float incomeTax = (Float.parseFloat(Itemincometax.getText().toString()) * saleAmount) / 100;
                        // Income tax is taken on the gross sale, not on the margin: 10% of 1180 is
                        // 118, so checkAmount is 1180 - 36 - 118 = 1026.
                        float checkAmount = saleAmount - onefifth - incomeTax;
                        // CMA is a percentage of checkAmount, not of the sale: 10% of 1026 is 102.6.
                        float cmaDetuction = (Float.parseFloat(ItemcmaDetuction.getText().toString()) * checkAmount) /100 ;

                        // Both charges are flat amounts for the whole batch, not per unit. Because
                        // they are not range-checked, a negative entry raises the net figure.
                        float transportCharges = Float.parseFloat(Itemtransportcharges.getText().toString());
                        float labourCharges = Float.parseFloat(Itemlabourharges.getText().toString());

                        float _itempurchaseprice = Float.parseFloat(Itempurchaseprice.getText().toString());

                        // The total cost of the batch. For example, 10 × 100 = 1000.
                        float _itempurchaseprice_quantity = (Float.parseFloat(Itemquantity.getText().toString()) * _itempurchaseprice);

                        // The markup over cost as a percentage: (1180 - 1000) / 1000 × 100 = 18.
                        // Float division does not throw, so a zero cost total gives Infinity or
                        // NaN rather than reaching the catch below.
                        float profiteRate = ((saleAmount - _itempurchaseprice_quantity) / _itempurchaseprice_quantity) * 100;

                        // gstAmount plus onefifth always equals gstWithPurchaseAmount, so the whole
                        // GST share of the sale is deducted here. With zero charges, the earlier
                        // figures and purchase price 100 give 1180 - 144 - 118 - 36 - 1000 - 102.6 =
                        // -220.6.
                        float netProfite = ((saleAmount - labourCharges - transportCharges - gstAmount - incomeTax - onefifth - _itempurchaseprice_quantity) - cmaDetuction);

                        // The title is read again from the field. The arguments line up with
                        // ShowDialog's parameters by position: gstAmount goes to gstToBeFile and
                        // onefifth goes to onefiftGst.
                        ShowDialog(Itemtitle.getText().toString(), _itempurchaseprice_quantity, saleAmount, purchaseAmount, gstWithPurchaseAmount, gstAmount, checkAmount, onefifth, incomeTax, transportCharges, labourCharges, cmaDetuction, netProfite, profiteRate);
                    }
                }
            } catch (NumberFormatException e) {
                // Catches a parse failure in any numeric field, including the charges and purchase
                // price. In that case no dialog opens and no figures change.
                Toast.makeText(this, "Provide All Values", Toast.LENGTH_SHORT).show();
            }
        }
        else
            {
                // Reached when at least one of the nine fields is empty.
                Toast.makeText(this, "Provide All Values", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fills the result dialog with the figures from Checkstatus, colours the net line by its sign,
     * and sets up its three buttons. It only displays values; it computes nothing except the sign
     * test.
     */
    @SuppressLint("SetTextI18n")
    public void ShowDialog(String productTitle, float purchaseTotal, float saleTotal,
                           float purchaseAmount, float gstWithPurchaseAmount, float gstToBeFile,
                           float checkAmount, float onefiftGst, float incomeTax,
                           float transportCharges, float labourCharges, float cmaDetuction, float netProfit, float profitRate)
    {
        final Dialog dialog = new Dialog(CalculatorCheckActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and taps outside do not close the dialog. Only the save, do-not-save and
        // cross buttons dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialogue_result);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent window background combined with full width and height lets the layout
        // fill the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        Button GotIt = dialog.findViewById(R.id.gotit);
        Button DonotSave = dialog.findViewById(R.id.notSave);
        ImageView cross = dialog.findViewById(R.id.cross_button);
        TextView itemTitle = dialog.findViewById(R.id.Itemtitle_dia);
        TextView TotalPurchasePrice = dialog.findViewById(R.id.Itempurxhasetotal_dia);
        TextView saleprice = dialog.findViewById(R.id.Itemsaleprice_dia);
        TextView profitRateDia = dialog.findViewById(R.id.ItemprofitRate_dia);
        TextView purchaseAmt = dialog.findViewById(R.id.Itemwithoutgst_dia);
        TextView withGstPuchaseAmt = dialog.findViewById(R.id.Itemgstamount_dia);
        TextView itemOneFifth = dialog.findViewById(R.id.Itemonefifthamount_dia);
        TextView incomtax_dia = dialog.findViewById(R.id.Itemincometax_dia);
        TextView transportCharge_dia = dialog.findViewById(R.id.Itemtransportcharges_dia);
        TextView labouCharge_dia = dialog.findViewById(R.id.Itemlabourharges_dia);
        TextView totalNetProfit = dialog.findViewById(R.id.TotalNetProfit_dia);
        TextView gstToBeFiled = dialog.findViewById(R.id.ItemgstTobeFile_dia);
        TextView cmaDetuction_dia = dialog.findViewById(R.id.ItemCmaDeduction_dia);
        TextView checkAmount_dia = dialog.findViewById(R.id.ItemCheckAmount_dia);

        TextView netTxt = dialog.findViewById(R.id.netTxt);

        //set data
        itemTitle.setText(productTitle);
        // These figures use the device's default locale, so some locales show a comma decimal
        // separator. They are only displayed, never parsed.
        TotalPurchasePrice.setText(String.format("%.02f", purchaseTotal));
        saleprice.setText(String.format("%.02f", saleTotal));
        purchaseAmt.setText(String.format("%.02f", purchaseAmount));
        withGstPuchaseAmt.setText(String.format("%.02f", gstWithPurchaseAmount));
        gstToBeFiled.setText(String.format("%.02f", gstToBeFile));
        itemOneFifth.setText(String.format("%.02f", onefiftGst));
        incomtax_dia.setText(String.format("%.02f", incomeTax));
        transportCharge_dia.setText(String.format("%.02f", transportCharges));
        labouCharge_dia.setText(String.format("%.02f", labourCharges));
        cmaDetuction_dia.setText(String.format("%.02f", cmaDetuction));
        checkAmount_dia.setText(String.format("%.02f", checkAmount));
        // The net figure is read back below and by the saved list, so it is written with a point
        // whatever the device's locale.
        totalNetProfit.setText(String.format(Locale.US, "%.02f", netProfit));
        // The rate is shown with a percent sign appended after the two-decimal value.
        profitRateDia.setText(String.format("%.02f", profitRate) + " %");

        //store data
        profiteOrLoss = String.format(Locale.US, "%.02f", netProfit);


        // The test reads back the rounded text, not netProfit itself, and requires a value
        // strictly above zero. A net of 0.004 formats to "0.00", so it is shown in red as a loss.
        if (Float.parseFloat(totalNetProfit.getText().toString()) > 0) {
            totalNetProfit.setTextColor(Color.parseColor("#6BC51D"));
            netTxt.setTextColor(Color.parseColor("#6BC51D"));
            netTxt.setText("Net Profit:");
        } else {
            totalNetProfit.setTextColor(Color.parseColor("#C3112C"));
            netTxt.setTextColor(Color.parseColor("#C3112C"));
            netTxt.setText("Loss:");
        }

        // Saving copies the stored inputs into a record, resets the form, writes the record and
        // closes the dialog, in that order.
        GotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    //store item into database
                    long timestamp = System.currentTimeMillis();

                    //save in db
                    ModalDummy modalDummy = new ModalDummy();
                    // The record uses the strings copied in Checkstatus, not the live fields. This
                    // is why the field reset in SetSharePrefrence below does not affect what gets
                    // stored.
                    modalDummy.setItem_title(Itemtitle_str);
                    modalDummy.setItem_purchase_price(Itempurchaseprice_str);
                    modalDummy.setItem_sale_price(Itemsaleprice_str);
                    modalDummy.setItem_quantity(Itemquantity_str);
                    modalDummy.setItem_gst_tex(Itemgsttex_str);
                    modalDummy.setItem_income_tex(Itemincometax_str);
                    modalDummy.setItem_transport_charges(Itemtransportcharges_str);
                    modalDummy.setItem_labour_charges(Itemlabourharges_str);
                    modalDummy.setItem_cma_detuction(ItemcmaDetuction_str);
                    modalDummy.setProfite_or_loss(profiteOrLoss);
                    // The save time, stored as milliseconds since the epoch written as a decimal
                    // string.
                    modalDummy.setDate_time(String.valueOf(timestamp));

                    // Stores the rates now in the fields as the next defaults, then clears the
                    // title and prices and sets quantity to 1 and both charges to 0.
                    SetSharePrefrence();

                    // A new database helper is built for each save, using the application context.
                    DummyDatabase dataB = new DummyDatabase(getApplicationContext());
                    dataB.storeProductInfoo(modalDummy);
                    dialog.dismiss();
            }
        });

        // Closes the dialog without saving, so the form keeps its values for editing.
        DonotSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        // The ad is shown only if its load succeeded. Either way, super then finishes the screen
        // straight away.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(CalculatorCheckActivity.this);
        }

        super.onBackPressed();
    }

    /**
     * Does the same as the back press, but ends the screen directly with finish.
     */
    public void backClick(View view) {

        if (mInterstitialAd != null) {
            mInterstitialAd.show(CalculatorCheckActivity.this);
        }
        finish();
    }

    /**
     * Clears all nine fields, including the three rates. The saved rate defaults are left
     * untouched, so they come back after the next save or the next time the screen opens.
     */
    public void recetValues(View view) {

        Itemtitle.getText().clear();
        Itempurchaseprice.getText().clear();
        Itemsaleprice.getText().clear();
        Itemquantity.getText().clear();
        Itemgsttex.getText().clear();
        Itemincometax.getText().clear();
        ItemcmaDetuction.getText().clear();
        Itemtransportcharges.getText().clear();
        Itemlabourharges.getText().clear();
    }

    /**
     * Writes the three rates under the keys "gst", "income" and "cma", resets the per-item fields,
     * then reloads the rates. The rate fields therefore end up showing what was just stored.
     */
    public void SetSharePrefrence(){
        helperClass.SetSharedPrefrence("gst",Itemgsttex.getText().toString());
        helperClass.SetSharedPrefrence("income",Itemincometax.getText().toString());
        helperClass.SetSharedPrefrence("cma",ItemcmaDetuction.getText().toString());

        Itemtitle.getText().clear();
        Itempurchaseprice.getText().clear();
        Itemsaleprice.getText().clear();
        Itemquantity.setText("1");
        Itemtransportcharges.setText("0");
        Itemlabourharges.setText("0");

        GetSharePrefrence();
    }

    /**
     * Reads the same three keys back into the rate fields. It is called once in onCreate and again
     * after each save.
     */
    public void GetSharePrefrence(){
        Itemgsttex.setText(helperClass.GetSharedPrefrence("gst"));
        Itemincometax.setText(helperClass.GetSharedPrefrence("income"));
        ItemcmaDetuction.setText(helperClass.GetSharedPrefrence("cma"));
    }

    @Override
    protected void onDestroy() {
        // The banner holds its resources until it is destroyed with the screen.
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * These three overrides only pass the call on to the superclass and add no behaviour of their
     * own.
     */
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
