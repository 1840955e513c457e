/*
 * Binds ChangeMobileActivity's button and phone field, and routes clicks on the bind button and
 * the header back button to onViewClicked. The button is both a field and a click target, so it is
 * found once, cast, stored and given a listener. unbind clears every field and listener and throws
 * if repeated.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  private ChangeMobileActivity target;

  private View view7f090080;

  private View view7f090191;

  public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    // The description names both uses, so a missing-view error points at the field and the method.
    view = Utils.findRequiredView(source, R.id.bt_bind_mobile, "field 'bt_bind_mobile' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a Button.
    target.bt_bind_mobile = Utils.castView(view, R.id.bt_bind_mobile, "field 'bt_bind_mobile'", Button.class);
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain field with no listener; onViewClicked and updatePhoneSuccess read its text.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_bind_mobile = null;
    target.et_phone = null;

    // Listeners are removed before the references are dropped, so neither button keeps a path back
    // to the activity.
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
  }
}
