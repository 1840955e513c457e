/*
 * Connects UserQuanActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds the refresh layout, list and send button by id, failing if one is missing or
 * of the wrong type. It gives the send button and the header back view debounced listeners that
 * call onViewClicked, and unbind undoes all of this.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.barnettwong.dragfloatactionbuttonlibrary.view.DragFloatActionButton;
import com.draneria.newapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserQuanActivity_ViewBinding implements Unbinder {
  private UserQuanActivity target;

  private View view2131296860;

  private View view2131296657;

  @UiThread
  public UserQuanActivity_ViewBinding(UserQuanActivity target) {
    // The decor view is the search root, so ids are looked up across the whole window, including
    // the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserQuanActivity_ViewBinding(UserQuanActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRefreshView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send_quan_btn, "field 'send_quan_btn' and method 'onViewClicked'");
    target.send_quan_btn = Utils.castView(view, R.id.send_quan_btn, "field 'send_quan_btn'", DragFloatActionButton.class);
    // The clicked views are kept so unbind can remove their listeners.
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  @CallSuper
  public void unbind() {
    UserQuanActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRefreshView = null;
    target.send_quan_btn = null;

    // Removing the listeners stops these views from keeping the activity reachable after
    // unbinding.
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
  }
}
