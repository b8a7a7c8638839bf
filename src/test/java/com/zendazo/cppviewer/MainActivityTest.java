package com.zendazo.cppviewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.zendazo.cppviewer.activities.ConvertedPdfFilesActivity;
import com.zendazo.cppviewer.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsThreeButtons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Open C++ file", ((Button) activity.findViewById(R.id.btnOpenCpp)).getText().toString());
        activity.findViewById(R.id.btnConvertedPdfs).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConvertedPdfFilesActivity.class.getName(), next.getComponent().getClassName());
    }
}
