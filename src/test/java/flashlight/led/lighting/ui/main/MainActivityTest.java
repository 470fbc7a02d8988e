/*
 * Checks the main flashlight screen under Robolectric through its views and fields: the toast
 * shown without a flash, the camera-permission flow run through Dexter, steady and blinking light,
 * SOS, the compass, teardown and navigation. The open helper declares the flash feature and the
 * permission before building the activity, since the activity reads them while it starts. tearDown
 * destroys any activity a test left alive. Timing is checked by moving the main looper's clock, so
 * a delayed blink step runs only when a test lets that much time pass.
 */
package flashlight.led.lighting.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.os.Looper;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.FlashlightUtils;
import com.karumi.dexter.DexterActivity;

import flashlight.led.lighting.R;
import flashlight.led.lighting.ui.light.LightActivity;
import flashlight.led.lighting.ui.setting.SettingActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * Robolectric gives each test a fresh application, whose shadow records permissions and started
   * activities.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  /** A device with a flash, the camera permission granted or not. */
  private void flashDevice(boolean granted) {
    // The feature has to be declared before the activity is built, because the activity reads it
    // during setup.
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
    if (granted) {
      // Without the grant, the permission stays denied and the activity asks for it through
      // Dexter.
      shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }
  }

  private void open(boolean granted) {
    flashDevice(granted);
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
  }

  @After
  public void tearDown() {
    // Skips tests that already destroyed the activity, so it is never destroyed twice.
    if (!activity.isDestroyed()) {
      controller.pause().stop().destroy();
    }
  }

  private void click(int id) {
    activity.findViewById(id).performClick();
    // idle runs only work that is already due and does not move the clock, so delayed steps stay
    // pending until advanceClock.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void advanceClock(int millis) {
    // Moves the clock forward and runs every task due within that span; for example, a step posted
    // 700 ms ahead runs on advanceClock(700).
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  private int icon() {
    // Identifies the shown drawable by the resource it was created from, so the tests can compare
    // it with ic_flashlight_on or ic_flashlight_off.
    return shadowOf(activity.imageFlashlight.getDrawable()).getCreatedFromResId();
  }

  @Test
  public void withoutFlashToastsAndAsksForNothing() {
    // Unlike open, this declares no flash feature, so the device has none.
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    shadowOf(Looper.getMainLooper()).idle();

    TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
    assertEquals("Didn't support flashlight.", toast.getText().toString());
    // Nothing was started, so no permission request went out, and a null sensorManager shows no
    // compass was set up either.
    assertNull(shadowOf(app).getNextStartedActivity());
    assertNull(activity.sensorManager);
  }

  @Test
  public void deniedPermissionShowsSnackbarThatOpensSettings() {
    open(false);
    Intent request = shadowOf(app).getNextStartedActivity();
    // The request arrives as a started DexterActivity; the test builds it and feeds it a CAMERA
    // denial.
    DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
    dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA},
        new int[]{PackageManager.PERMISSION_DENIED});
    shadowOf(Looper.getMainLooper()).idle();

    // After a denial the seek bar gets no listener, so the blink speed cannot be changed.
    assertNull(shadowOf(activity.seekBar).getOnSeekBarChangeListener());
    TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
    assertEquals(activity.getString(R.string.all_permissions_denied_feedback), text.getText());
    TextView action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
    assertEquals(activity.getString(R.string.permission_rationale_settings_button_text),
        action.getText());
    // The snackbar action opens the app's details page in system settings, addressed by a package:
    // URI.
    action.performClick();
    Intent settings = shadowOf(app).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    assertEquals("package:" + app.getPackageName(), settings.getDataString());
  }

  @Test
  public void onOffGivesSteadyOrBlinkingTorchThenOff() {
    open(true);
    click(R.id.btnOnOff);
    assertTrue(FlashlightUtils.isFlashlightOn());
    assertEquals(R.drawable.ic_flashlight_on, icon());
    // With the bar untouched the light is steady: it is still on a full second later.
    advanceClock(1000);
    assertTrue(FlashlightUtils.isFlashlightOn());

    click(R.id.btnOnOff);
    assertFalse(FlashlightUtils.isFlashlightOn());
    assertEquals(R.drawable.ic_flashlight_off, icon());

    activity.seekBar.setProgress(3);
    click(R.id.btnOnOff);
    // Progress 3 gives 700 ms and progress 5 gives 500 ms, both fitting 1000 − 100 × progress.
    assertEquals(700, activity.delayMillis);
    assertTrue(FlashlightUtils.isFlashlightOn());
    // Each interval flips the torch: off after 700 ms, then on again after another 700 ms.
    advanceClock(700);
    assertFalse(FlashlightUtils.isFlashlightOn());
    advanceClock(700);
    assertTrue(FlashlightUtils.isFlashlightOn());
    assertEquals(R.drawable.ic_flashlight_on, icon());

    click(R.id.btnOnOff);
    // After the press the torch stays off through a full interval, so no blink step was left
    // queued.
    advanceClock(700);
    assertFalse(FlashlightUtils.isFlashlightOn());
  }

  /** A camera that another app holds: its preview fails to start every time. */
  @Implements(Camera.class)
  public static class ShadowBusyCamera extends ShadowCamera {
    /**
     * Counts preview starts; it is static so the test can read it without reaching the shadow
     * instance.
     */
    static int starts;

    @Implementation
    protected void startPreview() {
      starts++;
      // Throwing here makes every attempt to light the torch fail.
      throw new RuntimeException("startPreview failed");
    }
  }

  @Test
  @Config(shadows = ShadowBusyCamera.class)
  public void torchThatKeepsFailingIsRetriedOnceThenShownOff() {
    open(true);
    click(R.id.btnOnOff);
    // One tap makes two attempts, the first try and one retry; after that the screen shows the
    // torch off and lightOn is false.
    assertEquals(2, ShadowBusyCamera.starts);
    assertEquals(R.drawable.ic_flashlight_off, icon());
    assertFalse(activity.lightOn);
  }

  @Test
  public void grantedSeekBarDragRestartsLightWithItsInterval() {
    open(true);
    // The listener is read from the shadow and called directly, because setProgress alone does not
    // fire onStopTrackingTouch.
    SeekBar.OnSeekBarChangeListener listener =
        shadowOf(activity.seekBar).getOnSeekBarChangeListener();
    activity.seekBar.setProgress(5);
    listener.onStopTrackingTouch(activity.seekBar);
    // Progress 5 gives 500 ms; the light restarts on and goes off one interval later.
    assertEquals(500, activity.delayMillis);
    assertTrue(FlashlightUtils.isFlashlightOn());
    advanceClock(500);
    assertFalse(FlashlightUtils.isFlashlightOn());

    // The top of the bar is steady light: nothing toggles it.
    activity.seekBar.setProgress(10);
    listener.onStopTrackingTouch(activity.seekBar);
    advanceClock(2000);
    assertTrue(FlashlightUtils.isFlashlightOn());
    // sosRunnable is also the queued blink step, so its absence means nothing will toggle the
    // light.
    assertFalse(activity.handler.hasCallbacks(activity.sosRunnable));
  }

  @Test
  public void sosTogglesOnceASecondUntilPressedAgain() {
    open(true);
    click(R.id.btnSOS);
    // SOS lights the torch at once and flips it on each 1000 ms boundary: still on at 999 ms, off
    // at 1000, on again at 2000.
    assertTrue(activity.btnSOS.isSelected());
    assertTrue(FlashlightUtils.isFlashlightOn());
    advanceClock(999);
    assertTrue(FlashlightUtils.isFlashlightOn());
    advanceClock(1);
    assertFalse(FlashlightUtils.isFlashlightOn());
    advanceClock(1000);
    assertTrue(FlashlightUtils.isFlashlightOn());

    click(R.id.btnSOS);
    // A second press deselects the button, turns the torch off and removes the queued step.
    assertFalse(activity.btnSOS.isSelected());
    assertFalse(FlashlightUtils.isFlashlightOn());
    assertFalse(activity.handler.hasCallbacks(activity.sosRunnable));
  }

  @Test
  public void compassShowsHeadingUntilPaused() {
    flashDevice(true);
    // Stops after create so the orientation sensor can be added to the manager the activity got
    // there, before start and resume run.
    controller = Robolectric.buildActivity(MainActivity.class).create();
    activity = controller.get();
    Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
    shadowOf(activity.sensorManager).addSensor(orientation);
    controller.start().resume();

    shadowOf(activity.sensorManager).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder(orientation, new float[]{30f, 0f, 0f}).build());
    // A 30° heading shows as 30.0° NE, starts a rotation on image, and stores the negated heading,
    // −30, as lastAzimuth.
    assertEquals("30.0° NE", activity.tvDegree.getText().toString());
    assertNotNull(activity.image.getAnimation());
    assertEquals(-30f, activity.lastAzimuth, 0f);

    controller.pause();
    // After pause the activity is no longer a listener, so later readings do not reach it.
    assertFalse(shadowOf(activity.sensorManager).hasListener(activity));
  }

  @Test
  public void headingIsRoundedThenPutInItsSector() {
    open(true);
    // The heading is rounded first and then given a 45° sector centred on its direction: 22.4
    // becomes 22, still N, while 22.6 becomes 23, NE. Halves round up (112.5 gives 113, SE). 337.6
    // becomes 338, wrapping back to N.
    float[] headings = {0f, 22.4f, 22.6f, 112.5f, 200f, 247.5f, 300f, 337.4f, 337.6f};
    String[] shown = {"0.0° N", "22.0° N", "23.0° NE", "113.0° SE", "200.0° S", "248.0° W",
        "300.0° NW", "337.0° NW", "338.0° N"};
    for (int i = 0; i < headings.length; i++) {
      // Calls onSensorChanged directly, so no listener registration is needed; the event's first
      // value is the heading.
      activity.onSensorChanged(SensorEventBuilder.newBuilder(
          ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION), new float[]{headings[i], 0f, 0f})
          .build());
      assertEquals(shown[i], activity.tvDegree.getText().toString());
    }
  }

  @Test
  public void leavingReleasesTheTorchAndDropsTheBlinkStep() {
    open(true);
    activity.seekBar.setProgress(3);
    click(R.id.btnOnOff);
    // Reads the camera that FlashlightUtils holds from its static field, so the test can check
    // afterwards that it was released.
    Camera camera = ReflectionHelpers.getStaticField(FlashlightUtils.class, "mCamera");
    controller.pause().stop().destroy();

    assertTrue(shadowOf(camera).isReleased());
    // A null layoutMain shows the bound views were unbound during destroy.
    assertNull(activity.layoutMain);
    // The blink step queued by progress 3 was removed, so nothing runs after the activity is gone.
    assertFalse(activity.handler.hasCallbacks(activity.sosRunnable));
  }

  @Test
  public void lightAndSettingButtonsOpenTheirScreens() {
    open(true);
    click(R.id.btnLight);
    // getNextStartedActivity hands back intents in order, so each check sees the intent its own
    // click sent.
    assertEquals(LightActivity.class.getName(),
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    click(R.id.btnSetting);
    assertEquals(SettingActivity.class.getName(),
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }
}
