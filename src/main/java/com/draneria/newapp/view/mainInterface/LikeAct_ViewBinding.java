/*
 * Connects LikeAct to its layout. The constructor finds the tab layout and the pager by id in the
 * given view tree and assigns them to the activity's fields. It also sends clicks on the header
 * back arrow to onViewClicked through a debouncing listener. unbind clears the fields and removes
 * the listener, and throws IllegalStateException if it is called a second time.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.draneria.newapp.R;
import com.draneria.newapp.weight.NoScrollViewPager;

public class LikeAct_ViewBinding implements Unbinder
{
  private LikeAct target;

  private View view7f090191;

  public LikeAct_ViewBinding(LikeAct activity)
  {
    // The decor view is used as the root, so the activity's content view must be set before this
    // runs.
    this(activity, activity.getWindow().getDecorView());
  }

  public LikeAct_ViewBinding(final LikeAct target, View source)
  {
    this.target = target;
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    View headerLeft = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
    this.view7f090191 = headerLeft;
    headerLeft.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind()
  {
    LikeAct target = this.target;
    if (target != null)
    {
      this.target = null;
      target.commonTabLayout = null;
      target.mViewPager = null;
      // The anonymous listener holds the activity, so it is removed to let the activity be
      // released once unbinding is done.
      this.view7f090191.setOnClickListener(null);
      this.view7f090191 = null;
    }
    else
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
