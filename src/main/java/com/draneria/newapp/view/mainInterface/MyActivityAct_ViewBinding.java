/*
 * Links MyActivityAct's tab layout and pager fields and its back-button click to views in its
 * layout, and unbind clears those links again. Each lookup throws if the id is absent or the view
 * has another type.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.draneria.newapp.R;
import com.draneria.newapp.weight.NoScrollViewPager;

public class MyActivityAct_ViewBinding implements Unbinder {
  private MyActivityAct target;

  /**
   * Held so unbind can remove the listener set in the constructor.
   */
  private View view7f090191;

  public MyActivityAct_ViewBinding(MyActivityAct target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MyActivityAct_ViewBinding(final MyActivityAct target, View source) {
    this.target = target;

    View view;
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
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
    MyActivityAct target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTabLayout = null;
    target.mViewPager = null;

    view7f090191.setOnClickListener(null);
    view7f090191 = null;
  }
}
