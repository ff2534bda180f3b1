/*
 * Shows an app-open ad as the application's activities start, and keeps at most one loaded ad in
 * appOpenAd. The constructor registers the instance for the application's activity callbacks.
 * fetchAd asks for an ad, and its load callback fills or clears that field. onActivityStarted
 * either shows the ad and drops it or asks for a new one, and the other callbacks are empty.
 */
package oblebex.profit.checker.bussiness.calculator.AppOpenAd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Follows the app's activities. Each time one starts, a loaded app-open ad is shown once;
 * without one, a new ad is requested for the next start.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    // Google's published test ad unit for app-open ads.
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294";
    private final Application myApplication;
    private AppOpenAd appOpenAd;

    /**
     * Nothing is fetched here, so the first start after construction finds no ad and only starts a
     * load; an ad can show from a later start on.
     */
    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        // From here on, every activity start in the application reaches onActivityStarted.
        myApplication.registerActivityLifecycleCallbacks(this);
    }

    public void fetchAd() {
        AppOpenAd.load(myApplication, AD_UNIT_ID, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        appOpenAd = null;
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (appOpenAd != null) {
            appOpenAd.show(activity);
            // Dropped after one show, so the next start loads a fresh ad instead of showing this
            // one again.
            appOpenAd = null;
        } else {
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
