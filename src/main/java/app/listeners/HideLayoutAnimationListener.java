package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.zendazo.cppviewer.activities.CPPViewerActivity;

// Listener for handling the hiding page up/down layout animation
public final class HideLayoutAnimationListener implements Animation.AnimationListener {
    public final CPPViewerActivity activity;

    public HideLayoutAnimationListener(CPPViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {}
    @Override
    public void onAnimationRepeat(Animation animation) {}

    /**
     * Visibility changes only after the animation ends; hiding earlier would cut off the
     * slide-out.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // When animation has completed, just set the visibility of parent-layout to GONE.
        activity.pageUpDownLayout.setVisibility(View.GONE);
    }
}
