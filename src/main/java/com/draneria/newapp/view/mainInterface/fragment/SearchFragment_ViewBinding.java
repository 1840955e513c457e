/*
 * Attaches debouncing click listeners to the search, filter, close and OK views of
 * SearchFragment's layout, all forwarding to onViewClicked, and unbind detaches them. No fragment
 * fields are set here; the fragment finds its views itself in init.
 */
package com.draneria.newapp.view.mainInterface.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View twSearchView;

  private View twFilterView;

  private View imCloseView;

  private View btnOkView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; each view is kept in a field
    // so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tw_search, "method 'onViewClicked'");
    twSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tw_filter, "method 'onViewClicked'");
    twFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_close, "method 'onViewClicked'");
    imCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws because target is nulled on the first; the listeners are then set to
    // null so the views no longer call back into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    twSearchView.setOnClickListener(null);
    twSearchView = null;
    twFilterView.setOnClickListener(null);
    twFilterView = null;
    imCloseView.setOnClickListener(null);
    imCloseView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
