package app.listeners;

import android.view.Gravity;
import android.widget.TextView;

// This is the style listener for displaying an all right aligned text in the file picker.
public final class RightAlignTextStyler implements filechooser.FileChooser.TextStyler {
    /**
     * One shared instance serves all callers, since the styler holds no state.
     */
    public static final RightAlignTextStyler instance = new RightAlignTextStyler();

    @Override
    public void style(TextView textView) {
        // END follows layout direction, so text is right-aligned only in left-to-right layouts.
        textView.setGravity(Gravity.END);
    }
}
