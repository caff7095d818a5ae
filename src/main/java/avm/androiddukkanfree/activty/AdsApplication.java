package avm.androiddukkanfree.activty;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.facebook.ads.AudienceNetworkAds;

import compat.CompatDelegate;

import support.ContextInstaller;

public class AdsApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs before onCreate, so this is in place before the ad SDK is initialized below.
        ContextInstaller.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);

        // Legacy compat mode is switched on only below API 21.
        if (Build.VERSION.SDK_INT < 21) {
            CompatDelegate.setLegacyCompatEnabled(true);
        }
    }
}
