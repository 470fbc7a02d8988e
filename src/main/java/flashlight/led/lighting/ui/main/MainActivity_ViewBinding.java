/*
 * Connects MainActivity to its layout. The constructor fills the activity's view fields before any
 * of them is used, and unbind clears those fields and the click listeners again. btnOnOff,
 * btnLight and btnSetting have click handlers but no fields, so the binding keeps them itself.
 */
package flashlight.led.lighting.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import flashlight.led.lighting.R;

/**
 * Binds seven views into MainActivity's fields. Clicks on btnSOS, btnLight, btnSetting and
 * btnOnOff all go through DebouncingOnClickListener to onViewClicked, which switches on the view
 * id.
 */
public class MainActivity_ViewBinding implements Unbinder {

  /**
   * Nulled by unbind, which then refuses any second call.
   */
  public MainActivity target;

  /**
   * These views are held only so that unbind can detach their listeners.
   */
  public View btnSOSView;
  public View btnLightView;
  public View btnSettingView;
  public View btnOnOffView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", RelativeLayout.class);
    target.imageFlashlight = Utils.findRequiredViewAsType(source, R.id.imageFlashlight, "field 'imageFlashlight'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    // btnSOS is both a field and a click target, so it is looked up once, cast to ImageView for
    // the field and kept for unbind.
    View view;view = Utils.findRequiredView(source, R.id.btnSOS, "field 'btnSOS' and method 'onViewClicked'");
    target.btnSOS = Utils.castView(view, R.id.btnSOS, "field 'btnSOS'", ImageView.class);
    btnSOSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tvDegree, "field 'tvDegree'", TextView.class);
    // The compass image has the id imageViewCompass but is stored in the field named image.
    target.image = Utils.findRequiredViewAsType(source, R.id.imageViewCompass, "field 'image'", ImageView.class);
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmerLayout, "field 'shimmerLayout'", ShimmerFrameLayout.class);
    // A missing required view fails here with an error naming the method it was wanted for.
    View view1;view1 = Utils.findRequiredView(source, R.id.btnLight, "method 'onViewClicked'");
    btnLightView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2;view2 = Utils.findRequiredView(source, R.id.btnSetting, "method 'onViewClicked'");
    btnSettingView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view3;view3 = Utils.findRequiredView(source, R.id.btnOnOff, "method 'onViewClicked'");
    btnOnOffView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
    target.imageFlashlight = null;
    target.seekBar = null;
    target.btnSOS = null;
    target.tvDegree = null;
    target.image = null;
    target.shimmerLayout = null;

    // Removing the listeners stops these views from calling back into the activity once it is
    // unbound.
    btnSOSView.setOnClickListener(null);
    btnSOSView = null;
    btnLightView.setOnClickListener(null);
    btnLightView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    btnOnOffView.setOnClickListener(null);
    btnOnOffView = null;
  }
}
