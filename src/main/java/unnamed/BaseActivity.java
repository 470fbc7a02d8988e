/*
 * Base for the app's screens: a subclass gives only a layout id and a setup hook, and onCreate
 * fixes the order of layout, binding and setup.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the content view from getLayoutId, binds the views through the activity's _ViewBinding
 * class, then calls initView. The views are unbound when the activity is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

  private Unbinder unbinder;

  public abstract int getLayoutId();

  public abstract void initView(Bundle savedInstanceState);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    // Binding must follow setContentView, because ButterKnife looks the views up in the content
    // that was just set.
    unbinder = ButterKnife.bind(this);
    // initView runs last, so a subclass always sees bound fields there.
    initView(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }
}
