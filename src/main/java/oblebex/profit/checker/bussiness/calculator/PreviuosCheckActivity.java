/*
 * Shows earlier profit checks, read from DummyDatabase.getExtraTitle, in a one-column list, with a
 * placeholder layout when there are none. Every change in the search box re-queries the database
 * and swaps in a fresh PreviousCheckAdapter. Non-empty text uses getExtraTitleSearch, and a
 * cleared box brings back the full list. A banner ad loads into the layout's AdView. An
 * interstitial loads in the background and is shown when the user leaves through the back button
 * or backClick.
 */
package oblebex.profit.checker.bussiness.calculator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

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

import oblebex.profit.checker.bussiness.calculator.Adapter.PreviousCheckAdapter;
import oblebex.profit.checker.bussiness.calculator.Classes.DummyDatabase;
import oblebex.profit.checker.bussiness.calculator.ModelClasses.ModalDummy;

import java.util.List;

public class PreviuosCheckActivity extends AppCompatActivity {

    EditText inputSearch;

    public RecyclerView recyclerView;

    LinearLayout noRecordFount;
    /**
     * Null until the interstitial finishes loading, and set back to null if loading fails; both
     * exit paths test it before showing.
     */
    private InterstitialAd mInterstitialAd;

    AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previuos_check);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));

        mAdView = findViewById(R.id.adView);
        // The same request object is reused for the interstitial load below.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        bannerAdInfo();

        inputSearch = findViewById(R.id.inputSearch);

        recyclerView = findViewById(R.id.recyclerView_preiousProduct);
        noRecordFount = findViewById(R.id.noworecod);

        // A single span makes the grid behave as one vertical column.
        GridLayoutManager grid = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(grid);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not pass its scroll deltas to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);

        final DummyDatabase myDb = new DummyDatabase(this.getApplicationContext());
        List<ModalDummy> array_list = myDb.getExtraTitle();

        // The placeholder is chosen only here, from the first load. Search results never toggle
        // it, so a search with no matches shows an empty list rather than the placeholder.
        if (array_list.size() > 0) {
            noRecordFount.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noRecordFount.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        PreviousCheckAdapter adapter = new PreviousCheckAdapter(this, array_list);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box restores the unfiltered list from getExtraTitle, and any other
                // text, spaces included, goes to getExtraTitleSearch. Each edit runs the query on
                // the main thread and replaces the adapter instead of updating the old one.
                if (inputSearch.getText().toString().equals("")) {
                    List<ModalDummy> array_list1 = myDb.getExtraTitle();
                    PreviousCheckAdapter ad = new PreviousCheckAdapter(PreviuosCheckActivity.this, array_list1);
                    recyclerView.setAdapter(ad);
                    ad.notifyDataSetChanged();

                } else {
                    List<ModalDummy> array_search = myDb.getExtraTitleSearch(s.toString());
                    PreviousCheckAdapter ad = new PreviousCheckAdapter(PreviuosCheckActivity.this, array_search);
                    recyclerView.setAdapter(ad);
                    ad.notifyDataSetChanged();
                }
            }
        });

        // Loading is asynchronous, so leaving before onAdLoaded simply closes the screen with no
        // ad.
        InterstitialAd.load(this, getResources().getString(R.string.interstitialID), adRequest, new InterstitialAdLoadCallback() {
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

    public void backClick(View view) {
        // The ad is shown only if it is ready, and finish runs either way, so leaving never waits
        // on the ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(PreviuosCheckActivity.this);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same as backClick, except that the system back handling closes the activity.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(PreviuosCheckActivity.this);
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The banner holds its resources until it is destroyed with the screen.
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Only logs ad lifecycle events under the "wwwwwwwwww " tag; none of the callbacks change the
     * screen.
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
