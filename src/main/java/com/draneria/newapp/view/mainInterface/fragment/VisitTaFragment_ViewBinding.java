/*
 * Looks up the fragment's refresh layout, list and bottom bar by id into its fields, and routes
 * clicks on decryptImmediatelyBtn to onViewClicked. unbind undoes all of this and may run only
 * once.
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

public class VisitTaFragment_ViewBinding implements Unbinder {
  private VisitTaFragment target;

  private View decryptImmediatelyBtnView;

  public VisitTaFragment_ViewBinding(final VisitTaFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRefreshView'", RecyclerView.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.decryptImmediatelyBtn, "method 'onViewClicked'");
    decryptImmediatelyBtnView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap sends one decrypt request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitTaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRefreshView = null;
    target.bottom_ll = null;

    // Clears the listener so the button keeps no reference to the fragment after unbinding.
    decryptImmediatelyBtnView.setOnClickListener(null);
    decryptImmediatelyBtnView = null;
  }
}
