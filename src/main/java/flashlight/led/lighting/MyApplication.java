/*
 * Sets up app-wide services when the process starts. onCreate runs the base setup first, then
 * replaces the VM StrictMode policy with an empty one that detects nothing. After that it
 * initializes the utilcode library, configures its logger and initializes Prefs.
 */
package flashlight.led.lighting;

import android.os.StrictMode;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import unnamed.BaseApplication;
import unnamed.Prefs;

public class MyApplication extends BaseApplication {

  @Override
  public void onCreate() {
    super.onCreate();

    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    Utils.init(this);
    initLogger();
    Prefs.init(this, true, new String[0]);
  }

  /**
   * Turns on verbose console logging with a header and border and a stack depth of 1, and turns
   * file logging off. It then logs the resulting config.
   */
  public void initLogger() {
    LogUtils.Config builder = LogUtils.getConfig();
    builder.setLogSwitch(true);
    builder.setConsoleSwitch(true);
    builder.setGlobalTag(null);
    builder.setLogHeadSwitch(true);
    builder.setLog2FileSwitch(false);
    builder.setDir("");
    builder.setFilePrefix("");
    builder.setBorderSwitch(true);
    builder.setConsoleFilter(LogUtils.V);
    builder.setFileFilter(LogUtils.V);
    builder.setStackDeep(1);
    LogUtils.d(builder.toString());
  }

}
