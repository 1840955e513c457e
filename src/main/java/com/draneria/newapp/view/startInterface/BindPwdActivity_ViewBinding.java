/*
 * Connects BindPwdActivity to its layout. The constructor finds the password field and the bind
 * button under the source view and stores them in the activity's fields. Clicks on the button and
 * the toolbar back view go to onViewClicked. unbind releases everything and throws if called a
 * second time.
 */
package com.draneria.newapp.view.startInterface;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;

public class BindPwdActivity_ViewBinding implements Unbinder {
  private BindPwdActivity target;

  private View view2131296385;

  private View view2131296657;

  public BindPwdActivity_ViewBinding(BindPwdActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public BindPwdActivity_ViewBinding(final BindPwdActivity target, View source) {
    this.target = target;

    View view;
    // The password field has no listener, so it is found and type-checked in one call, which
    // throws if the id is missing.
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_bind_pwd, "field 'bt_bind_pwd' and method 'onViewClicked'");
    target.bt_bind_pwd = Utils.castView(view, R.id.bt_bind_pwd, "field 'bt_bind_pwd'", Button.class);
    view2131296385 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap sends a single bind
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is kept only so its listener can be removed later.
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
    BindPwdActivity target = this.target;
    // Clearing target first marks the binding as released, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd = null;
    target.bt_bind_pwd = null;

    // Listeners are detached before their references are dropped, so the views stop calling into
    // the activity.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
  }
}
