/*
 * Connects ActivityDetailAct's annotated fields to views found under a root view, and routes
 * clicks on the three action buttons and the header back arrow to its onViewClicked. The
 * constructor must run after the layout is set, since each lookup throws when a required view is
 * missing, with the quoted field text in the message. unbind reverses all of it: it nulls the
 * activity's fields and detaches the four listeners, and it may be called only once.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;

public class ActivityDetailAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ActivityDetailAct target;

  /**
   * These keep the clicked views so unbind can remove their listeners: view2131296396 holds
   * btn_join, view2131296398 btn_join_invisible, view2131296397 btn_join_cancel and view2131296657
   * the header back arrow.
   */
  private View view2131296396;

  private View view2131296398;

  private View view2131296397;

  private View view2131296657;

  /**
   * Uses the window's decor view as the root, so every view in the activity's layout can be found.
   */
  public ActivityDetailAct_ViewBinding(ActivityDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDetailAct_ViewBinding(final ActivityDetailAct target, View source) {
    this.target = target;

    View view;
    target.iv_activity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'iv_activity'", ImageView.class);
    target.activity_title = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activity_title'", TextView.class);
    target.activity_time = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activity_time'", TextView.class);
    target.activity_address = Utils.findRequiredViewAsType(source, R.id.activity_address, "field 'activity_address'", TextView.class);
    target.activity_cost = Utils.findRequiredViewAsType(source, R.id.activity_cost, "field 'activity_cost'", TextView.class);
    target.webview_activity_desc = Utils.findRequiredViewAsType(source, R.id.webview_activity_desc, "field 'webview_activity_desc'", WebView.class);
    target.webview_activity_content = Utils.findRequiredViewAsType(source, R.id.webview_activity_content, "field 'webview_activity_content'", WebView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Views that need both a field and a listener are found untyped first and then cast, so the
    // same reference serves both.
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btn_join' and method 'onViewClicked'");
    target.btn_join = Utils.castView(view, R.id.btn_join, "field 'btn_join'", Button.class);
    view2131296396 = view;
    // The debouncing listener drops rapid repeat clicks before passing the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join_invisible, "field 'btn_join_invisible' and method 'onViewClicked'");
    target.btn_join_invisible = Utils.castView(view, R.id.btn_join_invisible, "field 'btn_join_invisible'", Button.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join_cancel, "field 'btn_join_cancel' and method 'onViewClicked'");
    target.btn_join_cancel = Utils.castView(view, R.id.btn_join_cancel, "field 'btn_join_cancel'", Button.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_btns is declared as a plain View, so no cast is needed.
    target.ll_btns = Utils.findRequiredView(source, R.id.ll_btns, "field 'll_btns'");
    target.baoMingNumTv = Utils.findRequiredViewAsType(source, R.id.baoMingNumTv, "field 'baoMingNumTv'", TextView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", NestedScrollView.class);
    // The back arrow gets only a listener; the activity has no field for it.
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
    ActivityDetailAct target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_activity = null;
    target.activity_title = null;
    target.activity_time = null;
    target.activity_address = null;
    target.activity_cost = null;
    target.webview_activity_desc = null;
    target.webview_activity_content = null;
    target.recyclerView = null;
    target.btn_join = null;
    target.btn_join_invisible = null;
    target.btn_join_cancel = null;
    target.ll_btns = null;
    target.baoMingNumTv = null;
    target.mScroll = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
  }
}
