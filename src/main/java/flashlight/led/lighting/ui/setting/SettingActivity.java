/*
 * Supplies the settings layout to BaseActivity's onCreate; initView sets nothing up, since the
 * screen has no views to bind.
 */
package flashlight.led.lighting.ui.setting;

import android.os.Bundle;

import flashlight.led.lighting.R;

import unnamed.BaseActivity;

/** The settings screen. No line of the app names a setting yet, so it holds none. */
public class SettingActivity extends BaseActivity {

  @Override
  public int getLayoutId() {
    return R.layout.activity_setting;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
  }
}
