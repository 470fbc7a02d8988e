package unnamed;

import com.blankj.utilcode.util.FlashlightUtils;

/** The camera's flash through blankj's FlashlightUtils. */
public final class FlashlightHelper {

  public static boolean isSupported() {
    return FlashlightUtils.isFlashlightEnable();
  }

  public static boolean isOn() {
    return FlashlightUtils.isFlashlightOn();
  }

  public static void setOn(boolean on) {
    FlashlightUtils.setFlashlightStatus(on);
  }

  public static void release() {
    FlashlightUtils.destroy();
  }
}
