/*
 * Uses activity.adPendingShow to alternate between showing a loaded interstitial ad and opening
 * the recent files screen. A click with the flag clear sets it, loads an ad, prepares recent files
 * and starts RecentlyViewedFilesActivity. A later click, when an ad is loaded, shows the ad and
 * clears the flag. After either branch, an OpenRecentFilesCallback is set as the ad's dismissal
 * handler whenever an ad exists.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zendazo.cppviewer.activities.MainActivity;
import com.zendazo.cppviewer.activities.RecentlyViewedFilesActivity;

// This listener shows the interstitial ad or opens the recent files activity
public final class ToggleRecentFilesClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ToggleRecentFilesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The ad is shown only when one is loaded and the flag is set. Otherwise the else branch
        // runs, even with the flag already set.
        if (activity.interstitialAd != null && activity.adPendingShow) {
            activity.interstitialAd.show(activity);
            activity.adPendingShow = false;
        } else {
            // Setting the flag means the next click shows the ad if it has loaded by then.
            activity.adPendingShow = true;
            activity.loadInterstitialAd();
            activity.prepareRecentFiles();

            // Open recent files activity
            Intent intent = new Intent(activity, RecentlyViewedFilesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }

        // The callback is set again on every click, replacing any earlier one.
        if (activity.interstitialAd != null) {
            // Set the fullscreen dismissal callback handler
            activity.interstitialAd.setDismissCallback(new OpenRecentFilesCallback(activity));
        }
    }
}
