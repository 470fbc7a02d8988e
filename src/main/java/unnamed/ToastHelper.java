package unnamed;

import com.blankj.utilcode.util.ToastUtils;

public final class ToastHelper {

  public static void show(String text) {
    ToastUtils.showShort(text);
  }
}
