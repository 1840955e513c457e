/*
 * Binds QuanActivity's views. The constructor looks up required views by id in a source view, the
 * window's decor view by default, assigns them to the activity's fields, and attaches debounced
 * click listeners that forward to onViewClicked. unbind clears those fields and listeners, and a
 * second call throws.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.barnettwong.dragfloatactionbuttonlibrary.view.DragFloatActionButton;
import com.draneria.newapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuanActivity_ViewBinding implements Unbinder {
  private QuanActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View sendQuanBtnView;

  private View headerBarLeftView;

  public QuanActivity_ViewBinding(QuanActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public QuanActivity_ViewBinding(final QuanActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRefreshView'", RecyclerView.class);
    View view;
    // A missing view throws, and the message names both the field and the handler that need it.
    view = Utils.findRequiredView(source, R.id.send_quan_btn, "field 'send_quan_btn' and method 'onViewClicked'");
    target.send_quan_btn = Utils.castView(view, R.id.send_quan_btn, "field 'send_quan_btn'", DragFloatActionButton.class);
    sendQuanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only gets a click handler; no field stores it.
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
    headerBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuanActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRefreshView = null;
    target.send_quan_btn = null;

    sendQuanBtnView.setOnClickListener(null);
    sendQuanBtnView = null;
    headerBarLeftView.setOnClickListener(null);
    headerBarLeftView = null;
  }
}
