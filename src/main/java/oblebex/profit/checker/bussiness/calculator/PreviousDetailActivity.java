/*
 * Shows one saved bill, looked up by the timestamp key passed in the launching intent, and
 * recomputes its figures: sale and purchase totals, GST split into a one-fifth share and the
 * remaining payable part, income tax, CMA deduction, net result and profit rate. The stored values
 * are first copied into text views, and several of them are parsed back from those views for the
 * arithmetic. The sign of the rounded net result colours it green as profit or red as loss. The
 * rendered layout can be saved as a PNG to the gallery, or shared through a chooser. An
 * interstitial loads in the background and is shown, if ready, whenever the screen is left.
 */
package oblebex.profit.checker.bussiness.calculator;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import oblebex.profit.checker.bussiness.calculator.Classes.DummyDatabase;
import oblebex.profit.checker.bussiness.calculator.Classes.HelperClass;
import oblebex.profit.checker.bussiness.calculator.ModelClasses.ModalDummy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PreviousDetailActivity extends AppCompatActivity {
    TextView titlename;
    /**
     * Title from the intent extras, shown in the header. Its header text later becomes the base of
     * the saved image's file name.
     */
    String Itemtitle;
    /**
     * Timestamp key from the intent, used to fetch the single bill row.
     */
    String dateTime;
    TextView Itemtitle_d, Itempurchaseprice, Itemsaleprice, Itemquantity, Itemgsttex, Itemincometax;
    TextView ItemcmaDetuction, Itemtransportcharges, Itemlabourharges;
    TextView Itemtitle_dia, Itempurxhasetotal_dia, Itemsaleprice_dia, ItemprofitRate_dia_d, Itemwithoutgst_dia, Itemgstamount_dia, Itemonefifthamount_dia;
    TextView Itemincometax_dia, Itemtransportcharges_dia, Itemlabourharges_dia, TotalNetProfit_dia, ItemgstTobeFile_dia, ItemCmaDeduction_dia, ItemCheckAmount_dia;
    TextView product_datem_d, product_timem_d;
    TextView netTxt;
    HelperClass helperClass;
    private InterstitialAd mInterstitialAd;
    /**
     * Layout that is drawn into a bitmap for both saving and sharing.
     */
    LinearLayout saveTogallery;
     /**
      * Set only on the path for releases before Q, where the image is written as a plain file.
      */
     File imageFile;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_detail);
        helperClass = new HelperClass(PreviousDetailActivity.this);
        context =PreviousDetailActivity.this;

        saveTogallery = findViewById(R.id.saveTogallery);
        titlename = findViewById(R.id.titlename);

        Itemtitle_d = findViewById(R.id.Itemtitle_d);
        Itempurchaseprice = findViewById(R.id.Itempurchaseprice_d);
        Itemsaleprice = findViewById(R.id.Itemsaleprice_d);
        Itemquantity = findViewById(R.id.Itemquantity_d);
        Itemgsttex = findViewById(R.id.Itemgsttex_d);
        Itemincometax = findViewById(R.id.Itemincometax_d);
        ItemcmaDetuction = findViewById(R.id.ItemcmaDetuction_d);
        Itemtransportcharges = findViewById(R.id.Itemtransportcharges_d);
        Itemlabourharges = findViewById(R.id.Itemlabourharges_d);

        Itemtitle_dia = findViewById(R.id.Itemtitle_dia_d);
        Itempurxhasetotal_dia = findViewById(R.id.Itempurxhasetotal_dia_d);
        Itemsaleprice_dia = findViewById(R.id.Itemsaleprice_dia_d);
        ItemprofitRate_dia_d = findViewById(R.id.ItemprofitRate_dia_d);
        Itemwithoutgst_dia = findViewById(R.id.Itemwithoutgst_dia_d);
        Itemgstamount_dia = findViewById(R.id.Itemgstamount_dia_d);
        Itemonefifthamount_dia = findViewById(R.id.Itemonefifthamount_dia_d);
        Itemincometax_dia = findViewById(R.id.Itemincometax_dia_d);
        Itemtransportcharges_dia = findViewById(R.id.Itemtransportcharges_dia_d);
        Itemlabourharges_dia = findViewById(R.id.Itemlabourharges_dia_d);
        TotalNetProfit_dia = findViewById(R.id.TotalNetProfit_dia_d);
        ItemgstTobeFile_dia = findViewById(R.id.ItemgstTobeFile_dia_d);
        ItemCmaDeduction_dia = findViewById(R.id.ItemCmaDeduction_dia_d);
        ItemCheckAmount_dia = findViewById(R.id.ItemCheckAmount_dia_d);
        netTxt = findViewById(R.id.netTxt_d);
        product_datem_d = findViewById(R.id.product_datem_d);
        product_timem_d = findViewById(R.id.product_timem_d);

        // The intent must carry "Itemtitle" and "dateTime" extras holding strings. The casts and
        // the use of the bundle depend on both being present.
        Intent intnt = getIntent();  // get intent
        Bundle extra = intnt.getExtras();   //extract bundle

        Itemtitle = (String) extra.get("Itemtitle");   //getting value from key
        dateTime = (String) extra.get("dateTime");   //getting value from key

        titlename.setText(Itemtitle);

        final DummyDatabase myDb = new DummyDatabase(getApplicationContext()); //creating object of database class
        // Only the first returned row is used, so the lookup needs at least one row for this key.
        List<ModalDummy> allTitles = new ArrayList<>(myDb.getExtraTitleUnique(dateTime));

        Itemtitle_d.setText(allTitles.get(0).getItem_title());
        Itempurchaseprice.setText(allTitles.get(0).getItem_purchase_price());
        Itemsaleprice.setText(allTitles.get(0).getItem_sale_price());
        Itemquantity.setText(allTitles.get(0).getItem_quantity());
        Itemgsttex.setText(allTitles.get(0).getItem_gst_tex() + " %");
        Itemincometax.setText((allTitles.get(0).getItem_income_tex()) + " %");
        Itemtransportcharges.setText(allTitles.get(0).getItem_transport_charges());
        Itemlabourharges.setText(allTitles.get(0).getItem_labour_charges());
        ItemcmaDetuction.setText(allTitles.get(0).getItem_cma_detuction() + " %");

        // Quantity and sale price are parsed back from the views that were just filled, so their
        // stored strings must be plain numbers. For example, 10 × 118 gives a sale total of 1180.
        float totalSaleRup = Float.parseFloat(Itemquantity.getText().toString()) * Float.parseFloat(Itemsaleprice.getText().toString());
        // The GST rate is parsed from the stored string, not from its view, because the view has "
        // %" appended and parseFloat rejects that text. The same holds for income tax and CMA
        // below.
        float gstRade = Float.parseFloat(allTitles.get(0).getItem_gst_tex()) / 100;
        float gstAddValue = 1 + gstRade;
        // The sale total is treated as including GST. Dividing by 1 + rate removes it: with 18%,
        // 1180 / 1.18 = 1000, which leaves 180 of GST.
        float totalPriceWithoutGst = totalSaleRup / gstAddValue;
        float TotalgstAmount = totalSaleRup - totalPriceWithoutGst;

        // One fifth of the GST is 180 × 20 / 100 = 36. The remaining 144 is the GST still to be
        // paid.
        float gstIn20 = TotalgstAmount * 20;
        float onefifthAmount = gstIn20 / 100;

        float gstToBePayed = TotalgstAmount - onefifthAmount;

        // Income tax is charged on the gross sale total: 1% of 1180 is 11.8.
        float incomeTexAmount = (Float.parseFloat(allTitles.get(0).getItem_income_tex()) * totalSaleRup) / 100;

        // Base for the CMA deduction, also shown as the check amount: 1180 − 36 − 11.8 = 1132.2. A
        // CMA of 2% of that base is 22.644.
        float SubintgstAmountformTotalSellAmount = totalSaleRup - onefifthAmount - incomeTexAmount;

        float cmaDetuction = (Float.parseFloat(allTitles.get(0).getItem_cma_detuction()) * SubintgstAmountformTotalSellAmount) / 100;

        float transportCharges = Float.parseFloat(Itemtransportcharges.getText().toString());
        float labourCharges = Float.parseFloat(Itemlabourharges.getText().toString());
        // Purchase price times quantity, parsed from the views as above: 100 × 10 = 1000.
        float PurchaseTotal = Float.parseFloat(Itempurchaseprice.getText().toString()) * Float.parseFloat(Itemquantity.getText().toString());

        // Margin over purchase cost: (1180 − 1000) / 1000 × 100 = 18. In float arithmetic a zero
        // purchase total gives Infinity or NaN rather than an exception, and that is what gets
        // displayed.
        float rate = (totalSaleRup - PurchaseTotal) / PurchaseTotal * 100;

        Itemtitle_dia.setText(Itemtitle);
        // These figures use the default locale's number format and are only displayed, unlike the
        // net result, which is parsed back.
        Itempurxhasetotal_dia.setText(String.format("%.02f", PurchaseTotal));
        Itemsaleprice_dia.setText(String.format("%.02f", totalSaleRup));
        Itemwithoutgst_dia.setText(String.format("%.02f", totalPriceWithoutGst));
        Itemgstamount_dia.setText(String.format("%.02f", TotalgstAmount));
        ItemgstTobeFile_dia.setText(String.format("%.02f", gstToBePayed));
        Itemonefifthamount_dia.setText(String.format("%.02f", onefifthAmount));
        Itemincometax_dia.setText(String.format("%.02f", incomeTexAmount));


        Itemtransportcharges_dia.setText(String.format("%.02f", transportCharges));

        Itemlabourharges_dia.setText(String.format("%.02f", labourCharges));
        ItemCmaDeduction_dia.setText(String.format("%.02f", cmaDetuction));
        ItemCheckAmount_dia.setText(String.format("%.02f", SubintgstAmountformTotalSellAmount));

        // onefifthAmount plus gstToBePayed equals the whole GST amount. With no labour or
        // transport charges: 1180 - 144 - 11.8 - 36 - 1000 - 22.644 = -34.444, shown as -34.44,
        // with a point whatever the locale, because the sign check below parses it back.
        TotalNetProfit_dia.setText(String.format(Locale.US, "%.02f", totalSaleRup - labourCharges - transportCharges - gstToBePayed - incomeTexAmount - onefifthAmount - PurchaseTotal - cmaDetuction));
        ItemprofitRate_dia_d.setText(String.format("%.02f", rate) + " %");
        // The stored date_time string must be epoch milliseconds. It is split into the date and
        // time views.
        time(Long.parseLong(allTitles.get(0).getDate_time()), product_datem_d, product_timem_d);

        // The test runs on the rounded text, not on the float. Anything that rounds to 0.00,
        // including a tiny positive net, is shown in red as a loss, and only a value strictly
        // above zero turns green.
        if (Float.parseFloat(TotalNetProfit_dia.getText().toString()) > 0) {
            TotalNetProfit_dia.setTextColor(Color.parseColor("#6BC51D"));
            netTxt.setTextColor(Color.parseColor("#6BC51D"));
            netTxt.setText("Net Profit:");


        } else {
            TotalNetProfit_dia.setTextColor(Color.parseColor("#C3112C"));
            netTxt.setTextColor(Color.parseColor("#C3112C"));
            netTxt.setText("Loss:");

        }
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, and the field stays null until the callback delivers an ad.
        InterstitialAd.load(this, getResources().getString(R.string.interstitialID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });


    }

    /**
     * Layout click handler. It shows the interstitial if one has loaded, then finishes in the same
     * call, so the user leaves this screen either way.
     */
    public void backClick(View view) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(PreviousDetailActivity.this);

        }

        finish();
    }

    /**
     * Same behaviour as backClick, attached to the OK button.
     */
    public void okButton(View view) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(PreviousDetailActivity.this);

        }

        finish();
    }

    /**
     * The text splits at its first space into the date and the clock time with its AM/PM marker,
     * which may hold spaces of its own.
     */
    public void time(long dataValue, TextView textView1, TextView textView2) {
        // Calendar.getInstance uses the default time zone, and the pattern uses the default
        // locale, so the text follows the device settings.
        DateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy h:mm a", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dataValue);
        String dateString = simpleDateFormat.format(calendar.getTime());
        String[] str = dateString.split(" ", 2);
        textView1.setText(str[0]);
        textView2.setText(str[1]);
    }

    @Override
    public void onBackPressed() {
        // Shows the loaded ad, if any, then lets the default back handling close the screen.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(PreviousDetailActivity.this);

        }

        super.onBackPressed();
    }



    /**
     * Click handler that captures the bill layout and saves it, named after the header title. A
     * FileNotFoundException from either storage path passes up to the caller.
     */
    public void saveTogallery(View view) throws FileNotFoundException {

        Bitmap bm = getBitmapFromView(saveTogallery);

        saveImage(bm, context, titlename.getText().toString());

    }
    /**
     * The view must already be laid out: a width or height of zero makes createBitmap throw. The
     * bitmap shows the view and its children as they are currently drawn.
     */
    public Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }
    private void saveImage(Bitmap bitmap, Context context, String key_product) throws FileNotFoundException {
        // From Q on, the image goes through MediaStore into a relative Pictures folder, with no
        // direct file access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + "Calculator");
            // A pending entry is hidden from other apps until the flag is cleared after a
            // successful write.
            values.put(MediaStore.Images.Media.IS_PENDING, true);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");

            // If insert returns null, nothing is written and no toast appears.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                // An image that could not be written is removed rather than published.
                if (!saveImageToStream(bitmap, context.getContentResolver().openOutputStream(uri))) {
                    context.getContentResolver().delete(uri, null, null);
                    return;
                }

                // Clearing the pending flag makes the finished image visible in the gallery.
                values.put(MediaStore.Images.Media.IS_PENDING, false);
                context.getContentResolver().update(uri, values, null, null);
            }
        } else {
            // Before Q, the file is written to the app's external pictures directory and
            // registered with MediaStore through its DATA path. The name is the title, with any
            // path separator replaced so the file stays in that directory, then a Timestamp
            // string, then "Image.png".
            File directory = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "");

            if (!directory.exists()) {
                directory.mkdirs();
            }
            Date date = new Date();
            // Save image to gallery
            imageFile = new File(directory.getAbsolutePath() + File.separator + key_product.replace(File.separator, "_") + new Timestamp(date.getTime()).toString() + "Image" + ".png");
            // The FileOutputStream constructor throws FileNotFoundException if the file cannot be
            // created, and that exception leaves this method.
            boolean saved = saveImageToStream(bitmap, new FileOutputStream(imageFile));

            // The file is registered with MediaStore only after the whole bitmap has been written.
            if (saved && imageFile.getAbsolutePath() != null) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            }
        }
    }

    /**
     * A null stream is skipped without writing or showing the toast. The quality value has no
     * effect for PNG, which is lossless. Returns whether the whole image was written; only then
     * is the toast shown.
     */
    private boolean saveImageToStream(Bitmap finalBitmap, OutputStream out) {

        Log.d("LOADDDDD", String.valueOf(finalBitmap));
        if (out != null) {
            try {


                // compress returns false when it cannot write the bitmap to the stream.
                boolean saved = finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);


                // An exception from compress or close goes to the catch, and the method returns
                // false, so the caller treats the image as unwritten.
                out.close();
                if (saved) {
                    Toast.makeText(PreviousDetailActivity.this, "Record save to gallery", Toast.LENGTH_SHORT).show();
                }
                return saved;


            } catch (Exception e) {
                e.printStackTrace();

            }

        }
        return false;
    }


    public void shareClick(View view) {
        // Captures the same layout that the save button stores.
        Bitmap bitmap = getBitmapFromView(saveTogallery);
        shareImage(bitmap);

    }

    private void shareImage(Bitmap bitmap) {
        // Each share inserts a new image, with this title and description, into the shared image
        // store and returns its content URI as a string.
        String share = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "item status", "share item status");
        // insertImage returns null when the entry cannot be made; then there is nothing to send.
        if (share == null) {
            return;
        }
        Uri bitmapUri = Uri.parse(share);
        // Sends the image URI as the stream extra through a system chooser, so the user picks the
        // receiving app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
        startActivity(Intent.createChooser(intent, "Share"));
    }
}
