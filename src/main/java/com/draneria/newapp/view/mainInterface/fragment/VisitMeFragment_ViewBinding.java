/*
 * Looks up the refresh layout, list and bottom bar into VisitMeFragment's fields and sends
 * debounced clicks on the unlock button to onViewClicked. unbind clears those fields and the
 * listener, and it throws if run a second time.
 */
package com.draneria.newapp.view.mainInterface.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitMeFragment_ViewBinding implements Unbinder {
  private VisitMeFragment target;

  private View decryptImmediatelyBtnView;

  public VisitMeFragment_ViewBinding(final VisitMeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so after binding
    // these three fields are non-null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRefreshView'", RecyclerView.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.decryptImmediatelyBtn, "method 'onViewClicked'");
    decryptImmediatelyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VisitMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these fields finds null.
    target.refreshLayout = null;
    target.mRefreshView = null;
    target.bottom_ll = null;

    decryptImmediatelyBtnView.setOnClickListener(null);
    decryptImmediatelyBtnView = null;
  }
}
