/*
 * Binds a NearPeopleAct to the refresh layout and RecyclerView found under a root view, and
 * releases them in unbind. The constructor fills refreshLayout and mRefreshView. It then gives the
 * header-bar left and right views a DebouncingOnClickListener that passes the tapped view to
 * onViewClicked, which tells them apart by id. These bindings must exist before initView, which
 * configures both views. unbind clears target first, so a second call throws, and then detaches
 * both listeners.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NearPeopleAct_ViewBinding implements Unbinder {
  private NearPeopleAct target;

  private View view7f090191;

  private View view7f090192;

  public NearPeopleAct_ViewBinding(NearPeopleAct target) {
    // Uses the window decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NearPeopleAct_ViewBinding(final NearPeopleAct target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRefreshView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_right, "method 'onViewClicked'");
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NearPeopleAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRefreshView = null;

    view7f090191.setOnClickListener(null);
    view7f090191 = null;
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
  }
}
