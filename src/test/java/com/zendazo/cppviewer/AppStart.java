/*
 * Launches the main activity under Robolectric and prints its title. It then walks the window's
 * view tree depth-first and prints the text of each visible TextView, prefixed with its simple
 * class name.
 */
package com.zendazo.cppviewer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendazo.cppviewer.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: README's start command runs the launcher activity under Robolectric and prints
 * what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        // setup() takes the activity through creation and resume, so the layout is inflated before
        // the decor view is walked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        System.out.println("== " + activity.getTitle() + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE cuts off its whole subtree, so children of a hidden group are
        // never printed, even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
