/*
 * Connects LightActivity to its layout. The constructor fills the activity's view fields and click
 * handlers, and unbind undoes both. The fields stay null until the constructor has run, and
 * initView dereferences them, so binding has to happen first.
 */
package flashlight.led.lighting.ui.light;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

import flashlight.led.lighting.R;

/**
 * Binds the layout's views into LightActivity's fields and sends clicks on layoutBg and btnBack
 * through DebouncingOnClickListener to onViewClicked.
 */
public class LightActivity_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind, so a null here means unbind has already run.
   */
  public LightActivity target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  public View layoutBgView;
  public View btnBackView;

  public LightActivity_ViewBinding(LightActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing from the
    // layout or the view has the wrong type.
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.color_picker_view, "field 'colorPickerView'", ColorPicker.class);
    target.valueBar = Utils.findRequiredViewAsType(source, R.id.valueBar, "field 'valueBar'", ValueBar.class);
    target.saturationBar = Utils.findRequiredViewAsType(source, R.id.saturationBar, "field 'saturationBar'", SaturationBar.class);
    // layoutBg is both a field and a click target, so it is found once, cast for the field and
    // kept in layoutBgView.
    View view;view = Utils.findRequiredView(source, R.id.layoutBg, "field 'layoutBg' and method 'onViewClicked'");
    target.layoutBg = Utils.castView(view, R.id.layoutBg, "field 'layoutBg'", RelativeLayout.class);
    layoutBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutColorPicker = Utils.findRequiredViewAsType(source, R.id.layoutColorPicker, "field 'layoutColorPicker'", RelativeLayout.class);
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmerLayout, "field 'shimmerLayout'", ShimmerFrameLayout.class);
    // btnBack has a click handler but no field in the activity, so only btnBackView holds it.
    View view1;view1 = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LightActivity target = this.target;
    // A second unbind throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorPickerView = null;
    target.valueBar = null;
    target.saturationBar = null;
    target.layoutBg = null;
    target.layoutColorPicker = null;
    target.shimmerLayout = null;

    layoutBgView.setOnClickListener(null);
    layoutBgView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
