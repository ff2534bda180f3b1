/*
 * Shows one saved bill and lets the user save or share it as an image. The summary values arrive
 * as string extras. The dateTime extra is both a millisecond timestamp, formatted into date and
 * time labels, and the key used to load the bill's item rows from DummyDatabase into a
 * BillAdapter. The save and share actions both render saveToGalleryLayout to a bitmap. Saving
 * writes a PNG through MediaStore from Android Q on, or into the app's external pictures directory
 * before that. Sharing inserts the image into the shared image collection and sends its URI
 * through a chooser. An interstitial loaded in onCreate is shown when the user leaves.
 */
package oblebex.profit.checker.bussiness.calculator;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import oblebex.profit.checker.bussiness.calculator.Adapter.BillAdapter;
import oblebex.profit.checker.bussiness.calculator.Classes.DummyDatabase;
import oblebex.profit.checker.bussiness.calculator.Classes.HelperClass;
import oblebex.profit.checker.bussiness.calculator.ModelClasses.AddBillItemModel;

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

public class PreviousBillDetaill extends AppCompatActivity {
    RecyclerView rv_billdetaill;
    HelperClass helperClass;

    String dateTime, customername,username,subTotal;
    TextView username_bd,product_datem_bd,product_timem_bd,customername_bd,subTotal_bd,discountPercentage_bd,discountTotal_bd,discountamount_bd,tv_Name;
    RelativeLayout saveToGalleryLayout;
    Bitmap mBitmap;
    File imageFile,mCardFile;
    Context context;

    String discountPercent,discountTotal,discountedamount;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_bill_detaill);

        helperClass = new HelperClass(PreviousBillDetaill.this);
        context = this;

        saveToGalleryLayout = findViewById(R.id.saveToGalleryLayout);
        tv_Name = findViewById(R.id.tv_Name);
        customername_bd = findViewById(R.id.customername_bd);
        product_datem_bd = findViewById(R.id.product_datem_bd);
        product_timem_bd = findViewById(R.id.product_timem_bd);
        subTotal_bd = findViewById(R.id.subTotal_bd);
        username_bd = findViewById(R.id.username_bd);
        discountPercentage_bd = findViewById(R.id.discountPercentage_bd);
        discountTotal_bd = findViewById(R.id.discountTotal_bd);
        discountamount_bd = findViewById(R.id.discountamount_bd);

        // getExtras returns null when the intent carries no extras, and the reads below would then
        // throw. Each value is cast to String, and dateTime must be a decimal millisecond count
        // for Long.parseLong below.
        Bundle bundle = getIntent().getExtras();
        customername = (String) bundle.get("customername");
        dateTime = (String) bundle.get("dateTime");
        subTotal = (String) bundle.get("subTotal");
        username = (String) bundle.get("username");
        discountPercent = (String) bundle.get("percent");
        discountTotal = (String) bundle.get("discountTotal");
        discountedamount = (String) bundle.get("discountedamount");

        tv_Name.setText(customername);
        customername_bd.setText(customername);
        username_bd.setText(username);
        subTotal_bd.setText(subTotal);
        // Adds a percent sign after the stored text, so "15" shows as "15 %". An empty percentage
        // shows only " %".
        discountPercentage_bd.setText(discountPercent+ " %");
        discountTotal_bd.setText(discountTotal);
        discountamount_bd.setText(discountedamount);


        time(Long.parseLong(dateTime),product_datem_bd,product_timem_bd);

        DummyDatabase dbHelper = new DummyDatabase(getApplicationContext());

        // The database result is copied into a new list that the adapter then owns.
        List<AddBillItemModel> list =new ArrayList<>(dbHelper.getExtraTitleUniqueBill(dateTime));

        // get(0) needs at least one stored row for this key, and an empty result throws
        // IndexOutOfBoundsException here.
        Log.d("billlog ", "" + list.get(0).quantity);

        rv_billdetaill = findViewById(R.id.rv_billdetaill);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rv_billdetaill.setLayoutManager(gridLayoutManager);
        rv_billdetaill.setItemAnimator(new DefaultItemAnimator());
        rv_billdetaill.setNestedScrollingEnabled(false);
        BillAdapter billAdapter = new BillAdapter(this, list);
        rv_billdetaill.setAdapter(billAdapter);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Asynchronous, like the load in the bill screen. The ad stays null until loaded and goes
        // back to null on failure.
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
    public void backClick(View view) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
        finish();
    }

    /**
     * Same formatting as in the bill screen: the text is split at the first space into a date and
     * a clock time.
     */
    public void time(long time, TextView date , TextView time1) {
        DateFormat df = new SimpleDateFormat("dd-MMM-yyyy h:mm a", Locale.getDefault());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // The first space parts the date from the clock time, whose AM/PM marker may hold spaces.
        String[] split = df.format(calendar.getTime()).split(" ", 2);

        date.setText(split[0]);
        time1.setText(split[1]);
    }

    /**
     * Shows the interstitial if one is loaded, and in that case also passes "adno" and 0 to
     * helperClass.SetAdNo. It then finishes in every case.
     */
    public void okClick(View view) {

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            helperClass.SetAdNo("adno", 0);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
        super.onBackPressed();
    }

    /**
     * Renders the visible bill layout to an image and saves it under the customer name shown on
     * screen.
     */
    public void saveToGalleryClick(View view) throws FileNotFoundException {
        Bitmap bitmap=getBitmapFromView(saveToGalleryLayout);
        saveImage(bitmap,context, customername_bd.getText().toString());
    }

    /**
     * The view must already be laid out, because a zero width or height makes Bitmap.createBitmap
     * throw IllegalArgumentException. draw paints the view and its children onto the bitmap's
     * canvas.
     */
    public Bitmap getBitmapFromView(View view) {

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private void saveImage(Bitmap finalBitmap, Context context, String imageName) throws FileNotFoundException {

        // From Q on, the image is written through MediaStore under Pictures/Calculator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Add a specific media item.
            ContentResolver resolver = context.getContentResolver();

            // Insert as pending until the image data is written.
            ContentValues imageDetails = new ContentValues();
            imageDetails.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Calculator");
            imageDetails.put(MediaStore.MediaColumns.IS_PENDING, true);
            imageDetails.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            Uri imageUri =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageDetails);

            // If insert returns null, nothing is written and no message is shown.
            if (imageUri != null) {
                // openOutputStream can throw FileNotFoundException, which is passed on to
                // saveToGalleryClick.
                OutputStream fos = context.getContentResolver().openOutputStream(imageUri);
                // An image that could not be written is removed rather than published.
                if (!saveImageToStream(finalBitmap, fos)) {
                    resolver.delete(imageUri, null, null);
                    return;
                }

                // Clearing the pending flag after the bytes are written makes the image visible to
                // other apps.
                imageDetails.put(MediaStore.MediaColumns.IS_PENDING, false);

                context.getContentResolver().update(imageUri, imageDetails, null,
                        null);
            }


        }
        else  {
            // Before Q, the file is written to the app's own pictures directory and then
            // registered through the DATA column. The name joins the customer name, with any path
            // separator replaced so the file stays in that directory, a timestamp and a fixed
            // suffix.
            File filePath = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "");
            if (!filePath.exists()) {
                filePath.mkdirs();
            }

            Date date = new Date() ;
            imageFile = new File(filePath.getAbsolutePath() + File.separator + imageName.replace(File.separator, "_") + new Timestamp(date.getTime()).toString()+ "Image.png");
            // FileOutputStream throws FileNotFoundException if the file cannot be created, and the
            // method passes it on.
            FileOutputStream fos = new FileOutputStream(imageFile);
            boolean saved = saveImageToStream(finalBitmap, fos);

            if (saved && imageFile.getAbsolutePath() != null) {

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                // Only a fully written file is registered with the media store.
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
    }

    private boolean saveImageToStream(Bitmap bitmap, OutputStream outputStream) {
        Log.d("LOADDDDD", String.valueOf(bitmap));
        // A null stream is skipped without a message. The quality argument has no effect for PNG.
        // The toast appears only once the whole image is written and closed, and the result tells
        // the caller so. Any exception is only printed.
        if (outputStream != null) {
            try {
                boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

                outputStream.close();
                if (saved) {
                    Toast.makeText(PreviousBillDetaill.this, "Saved", Toast.LENGTH_SHORT).show();
                }
                return saved;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Renders the same layout as saving does and hands the bitmap to the share flow.
     */
    public void shareClick(View view) {
        Bitmap bitmap=getBitmapFromView(saveToGalleryLayout);
        shareImage(bitmap);
    }

    private void shareImage(Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        // Each share inserts another copy of the bill image into the shared image collection and
        // sends its content URI. insertImage returns null when the entry cannot be made; then
        // there is nothing to send.
        String share = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "bill", "share bill");
        if (share == null) {
            return;
        }
        Uri uri = Uri.parse(share);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser lets the user pick the receiving app each time.
        startActivity(Intent.createChooser(intent, "Share"));
    }
}
