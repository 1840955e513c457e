/*
 * Wires the settings screen's clickable rows to SetingAct.onViewClicked and later unwires them.
 * The constructor looks up each required view in the given root and stores it. It attaches a
 * debouncing listener that forwards the clicked view to the activity. unbind clears the activity
 * reference and every listener, and may run only once.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;

public class SetingAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it as the marker that bindings are still
   * active.
   */
  private SetingAct target;

  /**
   * The views are kept only so that unbind can detach their listeners. They are never read for
   * anything else.
   */
  private View leftBackView;
  private View outLoginView;
  private View xieyiView;
  private View yinsiView;
  private View updatePhoneView;
  private View instructionsView;
  private View upgradeView;
  private View cancellationAccountView;
  private View updateWxView;

  public SetingAct_ViewBinding(SetingAct target) {
    // Binds against the window's decor view, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SetingAct_ViewBinding(
      final SetingAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The quoted text names the method
    // in that error, so a missing row fails here at bind time, not on a later click.
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
    leftBackView = view;
    // The debouncing listener drops clicks that arrive too soon after one it just delivered. A
    // double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_login_cl, "method 'onViewClicked'");
    outLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_phone_cl, "method 'onViewClicked'");
    updatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.instructions_for_use_cl, "method 'onViewClicked'");
    instructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade_cl, "method 'onViewClicked'");
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancellation_account_cl, "method 'onViewClicked'");
    cancellationAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_wx_cl, "method 'onViewClicked'");
    updateWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time fails here instead of dereferencing views that were already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners hold the activity, so clearing them breaks the link from the views back to it.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    outLoginView.setOnClickListener(null);
    outLoginView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    updatePhoneView.setOnClickListener(null);
    updatePhoneView = null;
    instructionsView.setOnClickListener(null);
    instructionsView = null;
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    cancellationAccountView.setOnClickListener(null);
    cancellationAccountView = null;
    updateWxView.setOnClickListener(null);
    updateWxView = null;
  }
}
