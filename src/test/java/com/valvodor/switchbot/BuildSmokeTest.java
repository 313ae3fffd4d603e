package com.valvodor.switchbot;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's smoke test: the app's manifest and aapt-built resources load under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSmokeTest {
    @Test
    public void resourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.valvodor.switchbot", app.getPackageName());
        assertEquals(app.getString(R.string.app_name), app.getResources().getString(R.string.app_name));
    }
}
