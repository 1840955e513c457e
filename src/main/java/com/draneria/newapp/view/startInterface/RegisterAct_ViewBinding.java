/*
 * Connects RegisterAct's layout to the activity's fields and sends taps on seven views to
 * onViewClicked. The constructor looks up each required view by id, casts it to the field's type,
 * and stores it in the activity's package-visible field. It also keeps a reference to each
 * clickable view so that unbind can later remove the listeners and clear the fields. Construction
 * must happen after the layout is in place, because any missing id makes the lookup fail. unbind
 * may be called only once.
 */
package com.draneria.newapp.view.startInterface;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;

public class RegisterAct_ViewBinding implements Unbinder {
  private RegisterAct target;

  /**
   * Kept only so that unbind can detach the click listeners; the three text-only clickables have
   * no activity field of their own.
   */
  private View birthdayView;
  private View genderView;
  private View singleView;
  private View registerView;
  private View leftBarView;
  private View xieyiView;
  private View yinsiView;

  public RegisterAct_ViewBinding(RegisterAct target) {
    // Uses the window's decor view as the search root, so the lookup covers the whole window,
    // including the toolbar header.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAct_ViewBinding(final RegisterAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted description goes into that
    // error message to name the field and method involved.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onViewClicked'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    birthdayView = view;
    // ButterKnife's debouncing listener drops further clicks on bound views until the main thread
    // re-enables them, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tv_gender' and method 'onViewClicked'");
    target.tv_gender = Utils.castView(view, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single, "field 'tv_single' and method 'onViewClicked'");
    target.tv_single = Utils.castView(view, R.id.tv_single, "field 'tv_single'", TextView.class);
    singleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The plain input fields get no listener; findRequiredViewAsType does the lookup and the cast
    // in one call.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_repeatpassword = Utils.findRequiredViewAsType(source, R.id.et_repeatpassword, "field 'et_repeatpassword'", EditText.class);
    target.et_qq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'et_qq'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'onViewClicked'");
    target.bt_register = Utils.castView(view, R.id.bt_register, "field 'bt_register'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    // The header, agreement and privacy views have no field in the activity; they are bound only
    // to route clicks.
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
    leftBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAct target = this.target;
    // A second unbind finds target already null and throws, which exposes a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's fields so that it holds no views after unbinding.
    target.tv_birthday = null;
    target.tv_gender = null;
    target.tv_single = null;
    target.et_username = null;
    target.et_password = null;
    target.et_repeatpassword = null;
    target.et_qq = null;
    target.et_phone = null;
    target.bt_register = null;
    target.cb_agree = null;

    // Removing each listener breaks the link from the view, through the anonymous listener, back
    // to the activity.
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    singleView.setOnClickListener(null);
    singleView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    leftBarView.setOnClickListener(null);
    leftBarView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
