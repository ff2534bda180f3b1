/*
 * At process start, initializes the Mobile Ads SDK with a completion callback that does nothing,
 * then builds an AppOpenManager from this Application and holds it in a static field.
 */
package oblebex.profit.checker.bussiness.calculator.AppOpenAd;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Top-level application which initializes the AdMob SDK only once. */
public class AdUnitsSampleApplication extends Application {

  private static AppOpenManager appOpenManager;

  @Override
  public void onCreate() {
    super.onCreate();
    callAddOpen();

  }

  public void callAddOpen() {

    MobileAds.initialize(
        this,
        new OnInitializationCompleteListener() {
          @Override
          public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
    // Created right after initialize returns, without waiting for the completion callback.
    appOpenManager = new AppOpenManager(this);

  }


}
