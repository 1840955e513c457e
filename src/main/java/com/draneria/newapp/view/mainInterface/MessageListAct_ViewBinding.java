/*
 * Links MessageListAct's annotated fields and its back-button click to views in its layout, and
 * unbind removes those links. The views are looked up in the source view, so the layout must
 * already be set when the constructor runs.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageListAct_ViewBinding implements Unbinder {
  private MessageListAct target;

  /**
   * Kept so unbind can detach the click listener set below.
   */
  private View view7f090191;

  public MessageListAct_ViewBinding(MessageListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageListAct_ViewBinding(final MessageListAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRefreshView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
    view7f090191 = view;
    // Debounced, so taps in quick succession don't all reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageListAct target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRefreshView = null;

    view7f090191.setOnClickListener(null);
    view7f090191 = null;
  }
}
