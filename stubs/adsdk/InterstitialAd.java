// Stand-in for the ad SDK's interstitial ad: it loads at once, and showing it ends at once with
// its dismissal reported to the callback. No ads are fetched or shown.
package adsdk;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);
    }

    public interface DismissCallback {
        void onAdDismissed();
    }

    private DismissCallback callback;

    public static void load(Context context, LoadCallback loadCallback) {
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    /** Sets the callback told of the ad's dismissal. */
    public void setDismissCallback(DismissCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdDismissed();
        }
    }
}
