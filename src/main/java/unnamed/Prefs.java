/*
 * Holds one private SharedPreferences file for the whole process, and every value goes in and out
 * as an int.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept in the app's SharedPreferences. */
public final class Prefs {

  /**
   * This stays null until init runs, so getInstance returns null before that.
   */
  private static Prefs instance;

  private final SharedPreferences preferences;

  private Prefs(Context context) {
    preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
  }

  /** The flag and the keys are kept for the callers; the one call gives true and no keys. */
  public static void init(Context context, boolean unused, String[] unusedKeys) {
    instance = new Prefs(context);
  }

  public static Prefs getInstance() {
    return instance;
  }

  /** Integers are all that is stored; a key never stored gives 0. */
  public <T> T get(String key, Class<T> type) {
    // The int is boxed to Integer before the cast, so Integer.class works and any other type
    // throws ClassCastException.
    return type.cast(preferences.getInt(key, 0));
  }

  public void put(String key, int value) {
    // apply updates the in-memory values at once and writes to disk later, so a get right after a
    // put already sees the new value.
    preferences.edit().putInt(key, value).apply();
  }
}
