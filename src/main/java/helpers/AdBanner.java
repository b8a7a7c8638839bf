package helpers;

import android.app.Activity;
import android.widget.FrameLayout;

import adsdk.BannerAd;

public final class AdBanner {
    /**
     * Puts a banner of the ad SDK into the container.
     */
    public static void load(Activity activity, FrameLayout container) {
        container.removeAllViews();
        container.addView(new BannerAd(activity));
    }
}
