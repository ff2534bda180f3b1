/*
 * Lists saved bills from the local database in a one-column list, or an empty-state layout in its
 * place when the first query finds no rows. A search box rebuilds the list's adapter after every
 * text change, from the full list when the box is empty and from a database search otherwise. A
 * banner ad is requested on create, with callbacks that only log. An interstitial loads in the
 * background, and both back paths, the system back and the back button, show it if it has arrived
 * before the screen closes.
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

import oblebex.profit.checker.bussiness.calculator.Adapter.PreviousBillAdapter;
import oblebex.profit.checker.bussiness.calculator.Classes.DummyDatabase;
import oblebex.profit.checker.bussiness.calculator.ModelClasses.ModelBilInfo;

import java.util.List;

public class PreviousBillListActivity extends AppCompatActivity {
    /**
     * Stays null until the load callback delivers an ad, and is set back to null by a failed load;
     * both back paths check it before calling show.
     */
    private InterstitialAd mInterstitialAd;
    public RecyclerView recyclerView;
    EditText inputSearch;
    AdView mAdView;
    /**
     * Empty-state layout that takes the list's place when the first query returns nothing.
     */
    LinearLayout noRecordFount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_bill_list);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));

        mAdView = findViewById(R.id.adView);

        // The interstitial load below reuses this request object.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        bannerAdInfo();


        inputSearch=findViewById(R.id.inputSearch);
        recyclerView = findViewById(R.id.recyclerView_preiousProduct);
        noRecordFount = findViewById(R.id.noworecod);

        //RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);


        final DummyDatabase myDb = new DummyDatabase(getApplicationContext());
        List<ModelBilInfo> allTitles = myDb.getExtraTitleForBills();
        // Visibility is chosen only here, from the first load. The search listener swaps adapters
        // without touching it, so a search with no hits shows an empty list rather than the
        // empty-state layout. If the first load was empty, the list stays hidden while the user
        // types.
        if (allTitles.size() > 0) {
            noRecordFount.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noRecordFount.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        PreviousBillAdapter adapter = new PreviousBillAdapter(this, allTitles);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        // Only afterTextChanged does any work. It runs once per edit, and each edit costs one
        // database query and a new adapter.
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field's text and s hold the same content here. An empty box reloads every
                // bill, and any other text is passed as is to the search query.
                if (inputSearch.getText().toString().equals("")) {
                    List<ModelBilInfo> allTitlesComp = myDb.getExtraTitleForBills();

                    PreviousBillAdapter adapterComp = new PreviousBillAdapter(PreviousBillListActivity.this, allTitlesComp);
                    recyclerView.setAdapter(adapterComp);
                    adapterComp.notifyDataSetChanged();


                } else {
                    List<ModelBilInfo> allTitlesComp = myDb.getExtraTitleSearchBills(s.toString());

                    PreviousBillAdapter adapterComp = new PreviousBillAdapter(PreviousBillListActivity.this, allTitlesComp);

                    recyclerView.setAdapter(adapterComp);
                    adapterComp.notifyDataSetChanged();

                }
            }
        });

        // Loading is asynchronous. If the user leaves before the callback runs, the field is still
        // null and no ad is shown.
        InterstitialAd.load(PreviousBillListActivity.this, getResources().getString(R.string.interstitialID), adRequest,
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
     * Attaches callbacks to the banner that log each lifecycle event, and the error on a failed
     * load, under one tag. They change no state.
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
                Log.d("wwwwwwwwww ", "  onAdOpened ");

                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                Log.d("wwwwwwwwww ", "  onAdClicked ");
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                Log.d("wwwwwwwwww ", " onAdClosed  ");
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The ad is shown if it has loaded. super.onBackPressed then closes this screen in the
        // same call, so the user does not stay here after the ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(PreviousBillListActivity.this);

        }
        super.onBackPressed();
    }

    /**
     * Click handler with the single View parameter that a layout onClick attribute requires. It
     * shows the loaded ad, if any, then finishes, as the system back path does.
     */
    public void backClick(View view) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(PreviousBillListActivity.this);

        }

        finish();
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
