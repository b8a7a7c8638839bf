/*
 * Set on MainActivity's interstitial by prepareRecentFiles, so closing the ad starts
 * RecentlyViewedFilesActivity from MainActivity.
 */
package app.listeners;

import android.content.Intent;

import com.zendazo.cppviewer.activities.MainActivity;
import com.zendazo.cppviewer.activities.RecentlyViewedFilesActivity;

import adsdk.InterstitialAd;

// Opens the recent files once the interstitial ad is dismissed
public final class OpenRecentFilesCallback implements InterstitialAd.DismissCallback
{
    public final MainActivity activity;

    public OpenRecentFilesCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.startActivity(new Intent(activity, RecentlyViewedFilesActivity.class));
    }
}
