/*
 * Connects BindNewUserAct to its layout. The constructor finds each needed view under the source
 * view and stores it in the activity's field. The birthday, gender and single TextViews, the
 * register button and the toolbar back view each get a click listener that forwards to
 * onViewClicked. unbind reverses all of this, and calling it twice throws.
 */
package com.draneria.newapp.view.startInterface;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;

public class BindNewUserAct_ViewBinding implements Unbinder {
  private BindNewUserAct target;

  /**
   * Each clickable view is also kept here so that unbind can detach its listener; the back view is
   * kept only here.
   */
  private View view2131296988;

  private View view2131297001;

  private View view2131297032;

  private View view2131296388;

  private View view2131296657;

  public BindNewUserAct_ViewBinding(BindNewUserAct target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BindNewUserAct_ViewBinding(final BindNewUserAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the layout has no
    // such id; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onViewClicked'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    view2131296988 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open two
    // pickers or send two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tv_gender' and method 'onViewClicked'");
    target.tv_gender = Utils.castView(view, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single, "field 'tv_single' and method 'onViewClicked'");
    target.tv_single = Utils.castView(view, R.id.tv_single, "field 'tv_single'", TextView.class);
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five input fields need no listener, so each one is found and type-checked in a single
    // call.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_repeatpassword = Utils.findRequiredViewAsType(source, R.id.et_repeatpassword, "field 'et_repeatpassword'", EditText.class);
    target.et_qq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'et_qq'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'onViewClicked'");
    target.bt_register = Utils.castView(view, R.id.bt_register, "field 'bt_register'", Button.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is bound only for its click listener; no activity field holds it.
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
    BindNewUserAct target = this.target;
    // Clearing target first makes a second unbind call fail here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields keeps the activity from holding the views after
    // unbinding.
    target.tv_birthday = null;
    target.tv_gender = null;
    target.tv_single = null;
    target.et_username = null;
    target.et_password = null;
    target.et_repeatpassword = null;
    target.et_qq = null;
    target.et_phone = null;
    target.bt_register = null;

    // Each listener is removed before its reference is dropped, so none of the five views can call
    // into the activity afterward.
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
  }
}
