/*
 * Boots the app under Robolectric and checks what starts with it: the application is
 * MyApplication, the utility library holds that same instance, and Prefs has been initialised. It
 * then follows the launcher intent, checks that it names MainActivity, and builds that screen.
 */
package flashlight.led.lighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

import flashlight.led.lighting.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

  @Test
  public void startsTheAppAndOpensTheMainScreen() {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof MyApplication);
    assertSame(app, Utils.getApp());
    assertNotNull(Prefs.getInstance());
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    // setup drives the activity through create, start and resume, so the views bound during
    // creation are in place for the checks that follow.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertNotNull(activity.layoutMain);
    assertNotNull(activity.shimmerLayout);
  }
}
