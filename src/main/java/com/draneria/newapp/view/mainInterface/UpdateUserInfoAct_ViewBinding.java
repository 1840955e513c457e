/*
 * Connects UpdateUserInfoAct's layout to its annotated fields and its click handler. The
 * constructor looks up each view by id in the given source, writes it into the activity's field
 * and, for each clickable id, keeps the view and installs a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind reverses this by clearing every field and listener and
 * dropping the target, and it can run only once.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.draneria.newapp.R;

public class UpdateUserInfoAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as the sign that the bindings
   * are already cleared.
   */
  private UpdateUserInfoAct target;

  /**
   * Each clickable view is kept so that unbind can remove its listener. The two header-bar views
   * are kept only here and have no field on the activity.
   */
  private View llAvatarView;

  private View llGenderView;

  private View llBirthView;

  private View llSingleView;

  private View layoutAddTagView;

  private View layoutAddHuatiView;

  private View imageTopView;

  private View libBaseHeaderBarLeftView;

  private View libBaseHeaderBarRightView;

  /**
   * Uses the window's decor view as the source, so the content view must already be set, or the
   * required lookups below fail.
   */
  public UpdateUserInfoAct_ViewBinding(UpdateUserInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredView throws IllegalStateException naming the field when
   * the id is missing from source, and castView throws when the view has a different type.
   */
  public UpdateUserInfoAct_ViewBinding(final UpdateUserInfoAct target, View source) {
    this.target = target;

    View view;
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    // The description names both the field and the method, so an error about a missing view points
    // to both uses.
    view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'onViewClicked'");
    target.llAvatar = Utils.castView(view, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    llAvatarView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before passing
    // the view to onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gender, "field 'llGender' and method 'onViewClicked'");
    target.llGender = Utils.castView(view, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
    llGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birth, "field 'llBirth' and method 'onViewClicked'");
    target.llBirth = Utils.castView(view, R.id.ll_birth, "field 'llBirth'", LinearLayout.class);
    llBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_single, "field 'llSingle' and method 'onViewClicked'");
    target.llSingle = Utils.castView(view, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    llSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // Looked up but given no listener, because ll_address is not among the ids in the
    // onViewClicked click list.
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_add_tag, "field 'layoutAddTag' and method 'onViewClicked'");
    target.layoutAddTag = Utils.castView(view, R.id.layout_add_tag, "field 'layoutAddTag'", LinearLayout.class);
    layoutAddTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_huati, "field 'layoutAddHuati' and method 'onViewClicked'");
    target.layoutAddHuati = Utils.castView(view, R.id.layout_add_huati, "field 'layoutAddHuati'", LinearLayout.class);
    layoutAddHuatiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_top, "field 'imageTop' and method 'onViewClicked'");
    target.imageTop = Utils.castView(view, R.id.image_top, "field 'imageTop'", ImageView.class);
    imageTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerHauti = Utils.findRequiredViewAsType(source, R.id.recycler_hauti, "field 'recyclerHauti'", RecyclerView.class);
    target.etProfile = Utils.findRequiredViewAsType(source, R.id.et_profile, "field 'etProfile'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    // The header-bar ids must exist in the same source tree as the layout; only the method is
    // bound, so a missing view is reported against 'onViewClicked'.
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
    libBaseHeaderBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_right, "method 'onViewClicked'");
    libBaseHeaderBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateUserInfoAct target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.imageAvatar = null;
    target.llAvatar = null;
    target.tvGender = null;
    target.llGender = null;
    target.tvBirth = null;
    target.llBirth = null;
    target.tvSingle = null;
    target.llSingle = null;
    target.etJob = null;
    target.etAddress = null;
    target.llAddress = null;
    target.layoutAddTag = null;
    target.layoutAddHuati = null;
    target.imageTop = null;
    target.recyclerHauti = null;
    target.etProfile = null;
    target.scrollView = null;
    target.labels = null;

    // Removing each listener drops the forwarding closure, which holds the activity, from the view
    // before the reference is cleared.
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
    llGenderView.setOnClickListener(null);
    llGenderView = null;
    llBirthView.setOnClickListener(null);
    llBirthView = null;
    llSingleView.setOnClickListener(null);
    llSingleView = null;
    layoutAddTagView.setOnClickListener(null);
    layoutAddTagView = null;
    layoutAddHuatiView.setOnClickListener(null);
    layoutAddHuatiView = null;
    imageTopView.setOnClickListener(null);
    imageTopView = null;
    libBaseHeaderBarLeftView.setOnClickListener(null);
    libBaseHeaderBarLeftView = null;
    libBaseHeaderBarRightView.setOnClickListener(null);
    libBaseHeaderBarRightView = null;
  }
}
