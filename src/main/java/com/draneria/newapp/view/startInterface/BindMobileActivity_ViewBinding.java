/*
 * Connects BindMobileActivity to its layout. The constructor finds the bind button and the phone
 * field under the source view and stores them in the activity's fields. It sends clicks on the
 * button and on the toolbar back view to onViewClicked. unbind undoes all of this and may run only
 * once.
 */
package com.draneria.newapp.view.startInterface;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  private View view2131296384;

  private View view2131296657;

  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // The single-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the layout has no
    // view with that id.
    view = Utils.findRequiredView(source, R.id.bt_bind_mobile, "field 'bt_bind_mobile' and method 'onViewClicked'");
    target.bt_bind_mobile = Utils.castView(view, R.id.bt_bind_mobile, "field 'bt_bind_mobile'", Button.class);
    view2131296384 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap does not send the bind
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // The back view is kept only in a private field so unbind can detach its listener; the
    // activity never receives it.
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // Clearing target before anything else makes a second unbind call fail here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_bind_mobile = null;
    target.et_phone = null;

    // Removing the listeners stops the views from calling back into the activity after it is
    // unbound.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
  }
}
