/*
 * Shows a full-screen colored light whose color is chosen on a color picker with saturation and
 * value bars. Every change is stored under "oldColor" in Prefs, so the next visit restores it.
 * Tapping the background shows or hides the picker, and the back button closes the screen.
 */
package flashlight.led.lighting.ui.light;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

import flashlight.led.lighting.R;

import unnamed.BaseActivity;
import unnamed.Prefs;

public class LightActivity extends BaseActivity {

  public static int defaultColor = 0xD0A09600;
  public ColorPicker colorPickerView;
  public ValueBar valueBar;
  public SaturationBar saturationBar;
  public RelativeLayout layoutBg;
  public RelativeLayout layoutColorPicker;
  public ShimmerFrameLayout shimmerLayout;

  @Override
  public int getLayoutId() {
    return R.layout.activity_light;
  }

  @Override
  public void initView(Bundle savedInstanceState) {

    int color = 0;
    // a stored value of 0 means no color has been picked yet
    Integer colorInt = Prefs.getInstance().get("oldColor", Integer.class);
    if (colorInt == 0) {
      color = defaultColor;
    } else {
      color = colorInt;
    }

    // The bars are linked before setColor, so the starting color is shown on them as well as on
    // the picker.
    colorPickerView.addSaturationBar(saturationBar);
    colorPickerView.addValueBar(valueBar);

    colorPickerView.setColor(color);
    layoutBg.setBackgroundColor(color);

    // Each change repaints the background and overwrites the stored color, so the last picked
    // color survives leaving the screen.
    colorPickerView.setOnColorChangedListener(value -> {
      layoutBg.setBackgroundColor(value);
      Prefs.getInstance().put("oldColor", value);
    });
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btnBack:
        onBackPressed();
        break;

      case R.id.layoutBg:
        if (layoutColorPicker.getVisibility() == View.VISIBLE) {
          layoutColorPicker.setVisibility(View.GONE);
        } else {
          layoutColorPicker.setVisibility(View.VISIBLE);
        }
        break;
    }
  }

  @Override
  public void onPause() {
    // Stops the shimmer effect when the screen is paused, before the base pause handling runs.
    shimmerLayout.stopShimmer();
    super.onPause();
  }
}
