/*
 * Works back from a cheque amount to a sale amount and the taxes on it, then shows the figures in
 * a full-screen dialog. onCreate prefills the income, GST and other tax percentages from the
 * values HelperClass keeps under "income", "gst" and "cma". CheckReversestatus validates and
 * parses the four inputs, grosses the cheque up to a sale amount, computes each tax from that
 * sale, and passes the results to ShowDialog.
 */
package oblebex.profit.checker.bussiness.calculator;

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

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import oblebex.profit.checker.bussiness.calculator.Classes.HelperClass;

public class ReverseCheckActivity extends AppCompatActivity {

    HelperClass helperClass;
    EditText et_checkAmount, et_incomeTax, et_gstTax, et_otherTax;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverse_check);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        bannerAdInfo();

        helperClass = new HelperClass(this);

        et_checkAmount = findViewById(R.id.et_checkAmount);
        et_incomeTax = findViewById(R.id.et_incomeTax);
        et_gstTax = findViewById(R.id.et_gstTax);
        et_otherTax = findViewById(R.id.et_otherTax);

        // The prefilled percentages stay editable and are read afresh on each check.
        et_incomeTax.setText(helperClass.GetSharedPrefrence("income"));
        et_gstTax.setText(helperClass.GetSharedPrefrence("gst"));
        et_otherTax.setText(helperClass.GetSharedPrefrence("cma"));
    }

    public void backClick(View view) {
        finish();
    }

    public void CheckReversestatus(View view) {

        // Only emptiness is checked here. Text that is not a number, such as ".", is caught where
        // it is parsed below and gets the same answer.
        if (et_checkAmount.getText().toString().equals("") ||
                et_incomeTax.getText().toString().equals("") ||
                et_gstTax.getText().toString().equals("") ||
                et_otherTax.getText().toString().equals(""))
        {
            Toast.makeText(this, "Provide All Values", Toast.LENGTH_SHORT).show();
        } else {

            // These zero starting values are overwritten before use, so every value that reaches
            // ShowDialog comes from the parsed inputs.
            float taxIncome = 0, taxGST = 0, taxOther = 0, totalSale = 0, gstOnefifth = 0;

            float originalChequeCost;
            try {
                taxIncome = Float.parseFloat(et_incomeTax.getText().toString());
                taxGST = Float.parseFloat(et_gstTax.getText().toString());
                taxOther = Float.parseFloat(et_otherTax.getText().toString());

                // Any field that is not a float, such as "." or "1,5", ends the check here with
                // the same toast, before any tax is computed.
                originalChequeCost = Float.parseFloat(et_checkAmount.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Provide All Values", Toast.LENGTH_SHORT).show();
                return;
            }

            // sale amount derived from the cheque amount
            totalSale = ((0.07998339f) * originalChequeCost) + originalChequeCost;

            // With a cheque of 1000, the sale above is 1000 × 0.07998339 + 1000 ≈ 1079.98, which
            // is the value logged here.
            Log.d("eeeeeee", "chequeAmount   " + totalSale);
            // original cheque amount
            originalChequeCost = Float.parseFloat(et_checkAmount.getText().toString());
            // 2.Calculated Taxes
            taxIncome = (taxIncome / 100) * totalSale;
            // one fifth for GST
            gstOnefifth = ((taxGST * totalSale) / (100 + taxGST)) / 5;
            // Other taxes
            taxOther = (totalSale * (taxOther / 100));

            // The cheque amount passes through unchanged, and the dialog builds its total from it.
            ShowDialog(originalChequeCost, totalSale, taxIncome, gstOnefifth, taxOther);

        }
    }


    /**
     * Builds a fresh dialog on each call. It is not cancelable, so back presses and outside taps
     * leave it open, and only gotit or cross_button closes it.
     */
    public void ShowDialog(float chAmount, float saleAmount, float incomTaxAmount, float oneFifthofGST, float otherTaxAmount) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.reverse_dialogue);
        // The transparent window background and match-parent size leave only the layout's own
        // drawing on screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Button gotit = dialog.findViewById(R.id.gotit);
        ImageView cross_button = dialog.findViewById(R.id.cross_button);

        TextView dia_chAmount = dialog.findViewById(R.id.dia_chAmount);
        TextView dia_incomTaxAmount = dialog.findViewById(R.id.dia_incomTaxAmount);
        TextView dia_oneFifthofGST = dialog.findViewById(R.id.dia_oneFifthofGST);
        TextView dia_totalSaleAmount = dialog.findViewById(R.id.dia_totalSaleAmount);
        TextView dia_otherTaxAmount = dialog.findViewById(R.id.dia_otherTaxAmount);

        // String.valueOf prints the float unrounded, so the results show their full float digits
        // rather than two decimal places.
        dia_chAmount.setText(String.valueOf(chAmount));
        dia_incomTaxAmount.setText(String.valueOf(incomTaxAmount));
        dia_oneFifthofGST.setText(String.valueOf(oneFifthofGST));
        dia_otherTaxAmount.setText(String.valueOf(otherTaxAmount));
        // The total is income tax + cheque + GST fifth and leaves other tax out; for the example
        // above, 48.60 + 1000 + 31.38 = 1079.98.
        dia_totalSaleAmount.setText(String.valueOf(incomTaxAmount + chAmount + oneFifthofGST));

        gotit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cross_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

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

    /**
     * Only logs banner lifecycle events; none of the callbacks touch the screen.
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

}
