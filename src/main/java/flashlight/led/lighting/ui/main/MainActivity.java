/*
 * Runs the main flashlight screen with a compass. Buttons switch the flashlight between off,
 * steady or blinking light and an SOS blink, while an orientation sensor turns a compass image.
 * switchMode drives the hardware through FlashlightUtils and keeps the screen in step through
 * applyMode. sosRunnable toggles the light on handler and reposts itself every delayMillis, a
 * value shared by the click handler, the seek bar listener, switchMode and sosRunnable. On a
 * device without a flashlight, the compass and seek bar stay unwired.
 */
package flashlight.led.lighting.ui.main;

import android.Manifest;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FlashlightUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener;

import flashlight.led.lighting.R;
import flashlight.led.lighting.ui.light.LightActivity;
import flashlight.led.lighting.ui.setting.SettingActivity;

import java.util.List;

import unnamed.BaseActivity;

public class MainActivity extends BaseActivity implements SensorEventListener {

  public RelativeLayout layoutMain;
  public ImageView imageFlashlight;
  public SeekBar seekBar;
  public ImageView btnSOS;
  public TextView tvDegree;
  public ImageView image;
  public ShimmerFrameLayout shimmerLayout;

  /**
   * Holds the angle the compass image was left at, which is the negated last heading; the next
   * animation starts from it.
   */
  public float lastAzimuth = 0f;
  public SensorManager sensorManager;
  /**
   * Bound to the looper of the thread that constructs the activity, so sosRunnable runs on that
   * thread.
   */
  public Handler handler = new Handler();
  /**
   * True only in LIGHT mode. SOS leaves it false, so tapping on/off during SOS switches to LIGHT
   * rather than off.
   */
  public boolean lightOn;
  /**
   * Milliseconds between flashlight toggles. A value of 0 or less means no blinking, because
   * startBlinking then posts nothing.
   */
  public int delayMillis = 0;
  // True while switchMode tries a mode again, so that a failing flashlight is retried only once.
  public boolean retrying;

  public enum Mode {
    OFF, LIGHT, SOS,
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  public void initView(Bundle savedInstanceState){
    // Without a flashlight, sensorManager stays null, so onResume and onPause skip the sensor and
    // the seek bar listener is never set.
    if (!FlashlightUtils.isFlashlightEnable()) {
      ToastUtils.showShort("Didn't support flashlight.");
      return;
    }

    requestCameraPermission();
    sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (sensorManager != null) {
      // Registered on every resume and removed in onPause, so heading updates stop while the
      // screen is paused.
      sensorManager.registerListener(this,
          sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
          SensorManager.SENSOR_DELAY_GAME);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    shimmerLayout.stopShimmer();
    if (sensorManager != null) {
      sensorManager.unregisterListener(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    FlashlightUtils.destroy();
    // Removes any pending toggle so sosRunnable does not fire after the activity is destroyed.
    handler.removeCallbacks(sosRunnable);
  }

  @Override
  public void onSensorChanged(SensorEvent sensorEvent) {
    // Rounded to whole degrees; the text and the rotation both use this value.
    Float azimuth = (float) Math.round(sensorEvent.values[0]);

    String direction = "";
    // Splits the circle into eight 45-degree sectors centered on the compass points. For example,
    // 100.4 rounds to 100, which falls in (67.5, 112.5] and reads "100.0° E". A rounded 360 is
    // above 337.5 and so reads N.
    if ((azimuth >= 0f && azimuth <= 22.5) || (azimuth > 337.5)) {
      direction = "N";
    } else if (azimuth > 22.5 && azimuth <= 67.5) {
      direction = "NE";
    } else if (azimuth > 67.5 && azimuth <= 112.5) {
      direction = "E";
    } else if (azimuth > 112.5 && azimuth <= 157.5) {
      direction = "SE";
    } else if (azimuth > 157.5 && azimuth <= 202.5) {
      direction = "S";
    } else if (azimuth > 202.5 && azimuth <= 247.5) {
      direction = "SW";
    } else if (azimuth > 247.5 && azimuth <= 292.5) {
      direction = "W";
    } else if (azimuth > 292.5 && azimuth <= 337.5) {
      direction = "NW";
    }

    tvDegree.setText(Float.toString(azimuth) + "° " + direction);

    // rotate the compass image against the heading, around its center
    RotateAnimation ra =
        new RotateAnimation(this.lastAzimuth, -azimuth, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    // Fill-after keeps the image at its end angle between updates.
    ra.setDuration(210);
    ra.setFillAfter(true);
    this.image.startAnimation(ra);
    this.lastAzimuth = -azimuth;
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int i) {

  }

  public void onViewClicked(View view) {

    switch (view.getId()) {
      case R.id.btnOnOff:

        if (lightOn) {
          switchMode(Mode.OFF);
        } else {
          // seek bar progress sets the blink interval; 0 means steady light
          int progress = seekBar.getProgress();
          if (progress == 0) {
            delayMillis = 0;
          } else {
            // For example, progress 3 gives 700 ms between toggles. Progress 10 gives 0, which
            // also leads to steady light.
            delayMillis = 1000 - (progress * 100);
          }
          switchMode(Mode.LIGHT);
        }

        break;

      case R.id.btnSOS:
        // btnSOS's selected state, set in applyMode, marks SOS mode.
        if (btnSOS.isSelected()) {
          switchMode(Mode.OFF);
        } else {
          // SOS blinks at a fixed 1000 ms per toggle and ignores the seek bar.
          delayMillis = 1000;
          switchMode(Mode.SOS);
        }
        break;

      case R.id.btnLight:
        ActivityUtils.startActivity(LightActivity.class);
        break;

      case R.id.btnSetting:
        ActivityUtils.startActivity(SettingActivity.class);
        break;
    }
  }

  public final void requestCameraPermission() {
    MultiplePermissionsListener snackbarMultiplePermissionsListener =
        SnackbarOnAnyDeniedMultiplePermissionsListener.Builder.with(layoutMain,
            R.string.all_permissions_denied_feedback)
            .withOpenSettingsButton(R.string.permission_rationale_settings_button_text)
            .build();

    MultiplePermissionsListener compositePermissionListener =
        new CompositeMultiplePermissionsListener(new MultiplePermissionsListener() {
          @Override
          public void onPermissionsChecked(MultiplePermissionsReport report) {
            // The seek bar is wired only when the camera permission is granted. On any denial, the
            // snackbar listener shows its message with a button that opens settings.
            if (report.getDeniedPermissionResponses().isEmpty()) {
              setupSeekBarListener();
            }
          }

          @Override
          public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
              PermissionToken token) {

          }
        }, snackbarMultiplePermissionsListener);

    PermissionRequestErrorListener errorListener =
        error -> LogUtils.e("There was an error: " + error.toString());

    Dexter.withActivity(this)
        .withPermissions(Manifest.permission.CAMERA)
        .withListener(compositePermissionListener)
        .withErrorListener(errorListener)
        .check();
  }

  public final void setupSeekBarListener() {
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Acts only when a drag ends. The new interval switches straight to LIGHT mode, which
        // turns the light on even if it was off.
        int progress = seekBar.getProgress();
        if (progress == 0) {
          delayMillis = 0;
        } else {
          delayMillis = 1000 - (progress * 100);
        }
        switchMode(Mode.LIGHT);
      }
    });
  }

  public Runnable sosRunnable = new Runnable() {
    @Override
    public void run() {
      try {
        // Each run inverts the current flashlight state and reposts itself, so one on-off cycle
        // lasts twice delayMillis, for example 2 s in SOS mode.
        if (FlashlightUtils.isFlashlightOn()) {
          FlashlightUtils.setFlashlightStatus(false);
        } else {
          FlashlightUtils.setFlashlightStatus(true);
        }
        LogUtils.e(delayMillis);
        handler.postDelayed(this, delayMillis);
      } catch (Exception e) {
        LogUtils.e(e.getMessage());
        // After a failure it does not repost, so blinking ends and only the screen is set to OFF.
        applyMode(Mode.OFF);
      }
    }
  };

  public final void startBlinking() {
    // The first toggle comes one interval after switchMode has turned the light on.
    if (delayMillis > 0) {
      handler.postDelayed(sosRunnable, delayMillis);
    }
  }

  public final void stopBlinking() {
    handler.removeCallbacks(sosRunnable);
  }

  public final void switchMode(Mode mode) {
    try {
      // Screen state is set first, and any pending toggle is removed before the hardware changes.
      applyMode(mode);
      stopBlinking();
      if (mode == Mode.OFF) {
        FlashlightUtils.setFlashlightStatus(false);
        int progress = seekBar.getProgress();
        // Turning off resets the interval from the seek bar without the progress-0 case, so
        // progress 0 leaves 1000 here.
        delayMillis = 1000 - progress * 100;
      } else {
        FlashlightUtils.setFlashlightStatus(true);
        startBlinking();
      }
    } catch (RuntimeException e) {
      // release the flashlight and try again, once
      LogUtils.e(e.getMessage());
      FlashlightUtils.destroy();
      if (!retrying) {
        // The flag is reset once the retry returns, so each later switchMode call again gets one
        // retry.
        retrying = true;
        switchMode(mode);
        retrying = false;
      } else {
        // The retry failed too. Only the on-screen state is reset to OFF, as in sosRunnable.
        applyMode(Mode.OFF);
      }
    }
  }

  /**
   * Updates only the icon, lightOn and the SOS button; it never touches the flashlight hardware.
   */
  public final void applyMode(Mode mode) {
    if (mode == Mode.LIGHT) {
      imageFlashlight.setImageResource(R.drawable.ic_flashlight_on);
      lightOn = true;
      btnSOS.setSelected(false);
    } else if (mode == Mode.SOS) {
      imageFlashlight.setImageResource(R.drawable.ic_flashlight_on);
      lightOn = false;
      btnSOS.setSelected(true);
    } else {
      imageFlashlight.setImageResource(R.drawable.ic_flashlight_off);
      btnSOS.setSelected(false);
      lightOn = false;
    }
  }
}
