/*
 * Drives the color-light screen under Robolectric: the color controls and their persistence
 * through Prefs, the background tap and back button, and unbinding on destroy, plus one check on
 * the settings screen. Each test builds fresh activities. The persistence test relies on Prefs
 * outliving one activity, so a second activity reads what the first one stored.
 */
package flashlight.led.lighting.ui.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import flashlight.led.lighting.R;
import flashlight.led.lighting.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
public class LightActivityTest {

  /**
   * Assumes the background is a ColorDrawable; the cast throws if the screen sets any other
   * drawable.
   */
  private static int background(LightActivity activity) {
    return ((ColorDrawable) activity.layoutBg.getBackground()).getColor();
  }

  private static void click(View view) {
    view.performClick();
    // Runs the queued main-looper work, so anything a click posts has happened before the caller
    // asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void startsFromDefaultThenStoresEachChangeForTheNextOpening() {
    LightActivity light = Robolectric.setupActivity(LightActivity.class);
    // With nothing stored yet, both the background and the picker start at defaultColor.
    assertEquals(LightActivity.defaultColor, background(light));
    assertEquals(LightActivity.defaultColor, light.colorPickerView.getColor());

    // Each control repaints the background at once: blue shows blue, then a value of 0.5 dims it
    // to another color, then a saturation of 0.5 changes it again.
    light.colorPickerView.setColor(Color.BLUE);
    assertEquals(Color.BLUE, background(light));
    light.valueBar.setValue(0.5f);
    int dimmed = background(light);
    assertNotEquals(Color.BLUE, dimmed);
    light.saturationBar.setSaturation(0.5f);
    int picked = background(light);
    assertNotEquals(dimmed, picked);
    // The last color shown is the one stored under oldColor, read back through Prefs.get as an
    // Integer.
    assertEquals(picked, (int) Prefs.getInstance().get("oldColor", Integer.class));

    // A new activity reads oldColor when it starts, so the background and the picker open at the
    // stored color instead of the default.
    LightActivity reopened = Robolectric.setupActivity(LightActivity.class);
    assertEquals(picked, background(reopened));
    assertEquals(picked, reopened.colorPickerView.getColor());
  }

  @Test
  public void backgroundTapTogglesThePickerAndBackCloses() {
    LightActivity light = Robolectric.setupActivity(LightActivity.class);
    // The tap toggles the picker, which starts shown: the first tap hides it and the second shows
    // it again.
    click(light.layoutBg);
    assertEquals(View.GONE, light.layoutColorPicker.getVisibility());
    click(light.layoutBg);
    assertEquals(View.VISIBLE, light.layoutColorPicker.getVisibility());
    click(light.findViewById(R.id.btnBack));
    assertTrue(light.isFinishing());
  }

  @Test
  public void destroyUnbindsTheViewsOnceOnly() {
    ActivityController<LightActivity> controller =
        Robolectric.buildActivity(LightActivity.class).setup();
    LightActivity light = controller.get();
    // This is a second binding over the same views, separate from the activity's own; destroying
    // the activity unbinds only the activity's binding.
    Unbinder binding = new LightActivity_ViewBinding(light, light.getWindow().getDecorView());
    controller.pause().stop().destroy();
    // Unbinding clears the bound fields, which is why they are null after destroy.
    assertNull(light.colorPickerView);
    assertNull(light.layoutBg);

    // The extra binding unbinds once, and a second call throws IllegalStateException because the
    // first call already cleared its target.
    binding.unbind();
    assertThrows(IllegalStateException.class, binding::unbind);
  }

  @Test
  public void settingScreenOpensWithItsOwnLayout() {
    SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
    // The content frame holds exactly one child, the root view inflated from the settings layout.
    assertEquals(1, ((ViewGroup) setting.findViewById(android.R.id.content)).getChildCount());
  }
}
