/*
 * Installs MultiDex as soon as the base context is attached. At creation it initializes the
 * Audience Network SDK and, below API 21, enables vector drawables loaded from resources.
 */
package avm.androiddukkanfree.activty;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.facebook.ads.AudienceNetworkAds;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.multidex.MultiDex;

public class AdsApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs after super so the base context is already set.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);

        // Vector drawables from resources are switched on only below API 21.
        if (Build.VERSION.SDK_INT < 21) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }
}
