/*
 * Connects SubmitOrderAct to its layout. Each annotated field is looked up by id in the source
 * view and cast to its type, and four clickable views get debounced listeners that all forward to
 * onViewClicked. The clickable views are kept in fields so that unbind can detach their listeners
 * and clear the activity's view fields. A binding can be unbound only once; a second unbind
 * throws.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;

public class SubmitOrderAct_ViewBinding implements Unbinder {
  private SubmitOrderAct target;

  private View view2131296257;

  private View view2131297097;

  private View view2131296395;

  private View view2131296657;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity.
   */
  public SubmitOrderAct_ViewBinding(SubmitOrderAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitOrderAct_ViewBinding(final SubmitOrderAct target, View source) {
    this.target = target;

    View view;
    // The findRequired methods fail when an id is missing from the layout, instead of leaving the
    // field null.
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
    target.all_money_tv = Utils.findRequiredViewAsType(source, R.id.all_money_tv, "field 'all_money_tv'", TextView.class);
    // AliRadio and wx_radio are both stored fields and click sources, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.AliRadio, "field 'AliRadio' and method 'onViewClicked'");
    target.AliRadio = Utils.castView(view, R.id.AliRadio, "field 'AliRadio'", RadioButton.class);
    view2131296257 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, which keeps a
    // double tap on confirm from starting two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_radio, "field 'wx_radio' and method 'onViewClicked'");
    target.wx_radio = Utils.castView(view, R.id.wx_radio, "field 'wx_radio'", RadioButton.class);
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    // The back arrow and the confirm button are click-only, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confrim, "method 'onViewClicked'");
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitOrderAct target = this.target;
    // target is cleared first, which makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_tv = null;
    target.money_tv = null;
    target.all_money_tv = null;
    target.AliRadio = null;
    target.wx_radio = null;
    target.image1 = null;

    // Detaching the listeners drops their references to the activity.
    view2131296257.setOnClickListener(null);
    view2131296257 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
  }
}
