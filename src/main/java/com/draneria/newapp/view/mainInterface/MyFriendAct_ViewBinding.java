/*
 * Binds a MyFriendAct to views found under a root view and releases them again. The constructor
 * stores three required views in the activity's fields. It then gives the header-bar left view and
 * the apply-friend view a DebouncingOnClickListener that forwards the tapped view to
 * onViewClicked. Each of those two views is also kept in a field so unbind can detach its
 * listener. unbind clears target first, so a second call throws.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;

public class MyFriendAct_ViewBinding implements Unbinder {
  private MyFriendAct target;

  private View view7f090191;

  private View view7f090068;

  public MyFriendAct_ViewBinding(MyFriendAct target) {
    // Searches the whole window decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyFriendAct_ViewBinding(final MyFriendAct target, View source) {
    this.target = target;

    View view;
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRefreshView'", RecyclerView.class);
    target.rl_add_dot = Utils.findRequiredViewAsType(source, R.id.rl_add_dot, "field 'rl_add_dot'", RelativeLayout.class);
    target.add_count_tv = Utils.findRequiredViewAsType(source, R.id.add_count_tv, "field 'add_count_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_friend_ll, "method 'onViewClicked'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFriendAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.rl_add_dot = null;
    target.add_count_tv = null;

    view7f090191.setOnClickListener(null);
    view7f090191 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
