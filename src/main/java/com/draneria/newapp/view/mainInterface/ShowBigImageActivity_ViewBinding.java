package com.draneria.newapp.view.mainInterface;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;
import com.lxj.xpopup.widget.HackyViewPager;

/**
 * Connects ShowBigImageActivity to its layout. It fills the pager field and routes the back-arrow
 * click to onViewClicked through a debouncing listener. unbind clears both and can run only once.
 */
public class ShowBigImageActivity_ViewBinding implements Unbinder {
  private ShowBigImageActivity target;

  private View leftBackView;

  public ShowBigImageActivity_ViewBinding(ShowBigImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowBigImageActivity_ViewBinding(
      final ShowBigImageActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a HackyViewPager, so doBusiness can use
    // mViewPager without a null check.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", HackyViewPager.class);
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local first, so the activity's pager field can still be cleared after
    // this.target is set to null.
    ShowBigImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
