/*
 * Click handler that clears find-in-page highlighting in the code viewer and then slides the page
 * up/down bar away. A HideLayoutAnimationListener is attached to hide the bar when the animation
 * reports back. If either view is uninitialized, an uninitialized-property exception is thrown.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zendazo.cppviewer.R;
import com.zendazo.cppviewer.activities.CPPViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearSearchClickListener implements View.OnClickListener
{
    public final CPPViewerActivity activity;

    public ClearSearchClickListener(CPPViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_translate_bottom);

        final WebView webView = activity.codeViewer;
        if (webView != null) {
            // Searching for an empty string leaves no matches, which removes the highlights from
            // the previous search.
            webView.findAllAsync("");
            LinearLayout pageUpDownLayout = activity.pageUpDownLayout;
            if (pageUpDownLayout != null) {
                pageUpDownLayout.startAnimation(animation);
                // The listener is given the activity so it can reach the bar when the animation
                // reports back.
                animation.setAnimationListener(new HideLayoutAnimationListener(activity));
            } else {
                // This call always throws, so throw null never runs; it only marks the branch as
                // ending.
                Intrinsics.throwUninitializedPropertyAccessException("layoutPageUpDown");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("codeViewer");
            throw null;
        }
    }
}
