/*
 * Connects QuanFragment to its inflated layout. The constructor looks up the dot and count views
 * into the fragment's fields and attaches a debouncing click listener to each of five rows, all
 * forwarding to onViewClicked. unbind undoes this by clearing the fields and detaching every
 * listener, and it may run only once per binding.
 */
package com.draneria.newapp.view.mainInterface.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;

public class QuanFragment_ViewBinding implements Unbinder {
  private QuanFragment target;

  /**
   * Row views are kept so that unbind can detach their listeners later.
   */
  private View quanClView;

  private View hutClView;

  private View peopleNearbyClView;

  private View myActivityClView;

  private View myFriendsClView;

  public QuanFragment_ViewBinding(final QuanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so a
    // layout change that removes these views fails here.
    target.dot_image = Utils.findRequiredViewAsType(source, R.id.dot_image, "field 'dot_image'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quan_cl, "method 'onViewClicked'");
    quanClView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until its posted re-enable
    // step runs on the main thread, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hut_cl, "method 'onViewClicked'");
    hutClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.people_nearby_cl, "method 'onViewClicked'");
    peopleNearbyClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity_cl, "method 'onViewClicked'");
    myActivityClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_friends_cl, "method 'onViewClicked'");
    myFriendsClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    QuanFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dot_image = null;
    target.tv_num = null;

    quanClView.setOnClickListener(null);
    quanClView = null;
    hutClView.setOnClickListener(null);
    hutClView = null;
    peopleNearbyClView.setOnClickListener(null);
    peopleNearbyClView = null;
    myActivityClView.setOnClickListener(null);
    myActivityClView = null;
    myFriendsClView.setOnClickListener(null);
    myFriendsClView = null;
  }
}
