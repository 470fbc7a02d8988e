package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

public final class ActivityStarter {

  /** Starts the activity from the top activity, or from the application when there is none. */
  public static void start(Class<? extends Activity> activity) {
    ActivityUtils.startActivity(activity);
  }
}
