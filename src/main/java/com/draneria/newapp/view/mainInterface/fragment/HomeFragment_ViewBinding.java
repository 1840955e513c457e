/*
 * ButterKnife binding for HomeFragment. The constructor finds the two annotated views and stores
 * them in the fragment's fields, and it gives both header bar icons debounced click listeners that
 * forward to onViewClicked. unbind undoes all of this exactly once.
 */
package com.draneria.newapp.view.mainInterface.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;
import com.draneria.newapp.view.letterview.BezierAnimView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The two clicked views are kept only so that unbind can remove their listeners.
   */
  private View view2131231764;

  private View view2131231761;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    target.itemPicker = Utils.findRequiredViewAsType(source, R.id.item_picker, "field 'itemPicker'", DiscreteScrollView.class);
    target.changewxView = Utils.findRequiredViewAsType(source, R.id.changewx_view, "field 'changewxView'", BezierAnimView.class);
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_right, "method 'onViewClicked'");
    view2131231764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
    view2131231761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPicker = null;
    target.changewxView = null;

    view2131231764.setOnClickListener(null);
    view2131231764 = null;
    view2131231761.setOnClickListener(null);
    view2131231761 = null;
  }
}
