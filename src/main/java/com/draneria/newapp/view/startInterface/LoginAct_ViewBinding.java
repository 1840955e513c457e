/*
 * Connects LoginAct's layout to its fields and click handler. The constructor looks up each view
 * by id, stores four of them in LoginAct's fields and sends clicks from six views to
 * onViewClicked. The six clickable views are also kept here, so unbind can detach their listeners
 * and clear every reference; unbind can run only once.
 */
package com.draneria.newapp.view.startInterface;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;

public class LoginAct_ViewBinding implements Unbinder {
  private LoginAct target;

  private View ibWxView;

  private View btGoView;

  private View registerTvView;

  private View tvXieyiView;

  private View tvYinsiView;

  private View forgetPwdTvView;

  /**
   * Searches from the activity's decor view, so the content view must already be set when this
   * runs.
   */
  public LoginAct_ViewBinding(LoginAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws with the given description in its message, and
   * castView throws if the view is of another type.
   */
  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_wx, "field 'ib_wx' and method 'onViewClicked'");
    target.ib_wx = Utils.castView(view, R.id.ib_wx, "field 'ib_wx'", ImageButton.class);
    ibWxView = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable step
    // it posts after a click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_go, "field 'bt_go' and method 'onViewClicked'");
    target.bt_go = Utils.castView(view, R.id.bt_go, "field 'bt_go'", Button.class);
    btGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // These three views have no field in LoginAct, so this binding keeps its own reference only
    // for unbind.
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
    tvYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "method 'onViewClicked'");
    forgetPwdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAct target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_wx = null;
    target.bt_go = null;
    target.et_username = null;
    target.et_password = null;

    // Clearing each listener drops its captured reference to the activity, so a view that outlives
    // the screen no longer holds it.
    ibWxView.setOnClickListener(null);
    ibWxView = null;
    btGoView.setOnClickListener(null);
    btGoView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    tvYinsiView.setOnClickListener(null);
    tvYinsiView = null;
    forgetPwdTvView.setOnClickListener(null);
    forgetPwdTvView = null;
  }
}
