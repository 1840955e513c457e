/*
 * Looks up UserInfoDetailAct's views by id, stores them in its fields, and gives nine views a
 * debounced click listener that forwards to the activity's onViewClicked. The clickable views are
 * also kept in this object's fields so that unbind can detach their listeners, after which it
 * clears every activity field it set. The binding needs the activity's layout in place when it is
 * built, and unbind may run only once.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.draneria.newapp.R;
import com.draneria.newapp.view.letterview.BezierAnimView;
import com.jaren.lib.view.LikeView;

/**
 * Binds UserInfoDetailAct's @BindView fields, and routes to onViewClicked the views its switch
 * names (the header's left and right views included).
 */
public class UserInfoDetailAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private UserInfoDetailAct target;

  /**
   * Views that got a click listener, kept only so unbind can remove it.
   */
  private View topImageView;
  private View trustView;
  private View changeWxView;
  private View liveView;
  private View leftBackView;
  private View rightMoreView;
  private View jiaoyingquanView;
  private View activityView;
  private View likeView;

  public UserInfoDetailAct_ViewBinding(UserInfoDetailAct target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoDetailAct_ViewBinding(final UserInfoDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // absent, so a layout lacking any of these views fails here rather than on first use.
    view = Utils.findRequiredView(source, R.id.top_image, "field 'topImage' and method 'onViewClicked'");
    // castView throws when the view is not an ImageView; the same view then also gets the click
    // listener.
    target.topImage = Utils.castView(view, R.id.top_image, "field 'topImage'", ImageView.class);
    topImageView = click(view);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.genderImage = Utils.findRequiredViewAsType(source, R.id.gender_image, "field 'genderImage'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    target.tvXingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tvXingzuo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvJiaoyingbi = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyingbi, "field 'tvJiaoyingbi'", TextView.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.emptyTags = Utils.findRequiredViewAsType(source, R.id.empty_tags, "field 'emptyTags'", TextView.class);
    target.recyclerHuati = Utils.findRequiredViewAsType(source, R.id.recycler_huati, "field 'recyclerHuati'", RecyclerView.class);
    target.emptyHuati = Utils.findRequiredViewAsType(source, R.id.empty_huati, "field 'emptyHuati'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LikeView.class);
    view = Utils.findRequiredView(source, R.id.iv_trust_and_is_authentication, "field 'iv_trust_and_is_authentication' and method 'onViewClicked'");
    target.iv_trust_and_is_authentication = Utils.castView(view, R.id.iv_trust_and_is_authentication, "field 'iv_trust_and_is_authentication'", ImageView.class);
    trustView = click(view);
    // The animation view is bound from changewx_view and gets no listener; clicks come from the
    // separate ib_change_wx view.
    target.changewxView = Utils.findRequiredViewAsType(source, R.id.changewx_view, "field 'changewxView'", BezierAnimView.class);
    changeWxView = click(Utils.findRequiredView(source, R.id.ib_change_wx, "method 'onViewClicked'"));
    liveView = click(Utils.findRequiredView(source, R.id.ib_live, "method 'onViewClicked'"));
    // The header bar's left and right views are looked up in the same window, so the header has to
    // be in the layout when binding runs.
    leftBackView = click(Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'"));
    rightMoreView = click(Utils.findRequiredView(source, R.id.lib_base_header_bar_right, "method 'onViewClicked'"));
    jiaoyingquanView = click(Utils.findRequiredView(source, R.id.tv_jiaoyingquan, "method 'onViewClicked'"));
    activityView = click(Utils.findRequiredView(source, R.id.tv_activity, "method 'onViewClicked'"));
    likeView = click(Utils.findRequiredView(source, R.id.like_tv, "method 'onViewClicked'"));
  }

  /** Routes the view's clicks to onViewClicked, ignoring a second tap before the first is handled. */
  private View click(View view) {
    // ButterKnife's DebouncingOnClickListener keeps one enabled flag for all its instances and
    // re-enables it on the next main-thread message, so a tap on one of these views also swallows
    // a tap on another that lands before then.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target field is read at click time; onViewClicked gets the tapped view and tells the
        // cases apart by its id.
        target.onViewClicked(p0);
      }
    });
    return view;
  }

  @Override
  public void unbind() {
    UserInfoDetailAct target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topImage = null;
    target.avatarImage = null;
    target.tvUsername = null;
    target.genderImage = null;
    target.tvAge = null;
    target.tvJob = null;
    target.tvSingle = null;
    target.tvXingzuo = null;
    target.tvAddress = null;
    target.tvJiaoyingbi = null;
    target.labels = null;
    target.emptyTags = null;
    target.recyclerHuati = null;
    target.emptyHuati = null;
    target.scrollView = null;
    target.lv = null;
    target.iv_trust_and_is_authentication = null;
    target.changewxView = null;

    for (View view : new View[]{topImageView, trustView, changeWxView, liveView, leftBackView,
        rightMoreView, jiaoyingquanView, activityView, likeView}) {
      // Removing the listeners drops the views' references to this binding and, through it, to the
      // activity.
      view.setOnClickListener(null);
    }
    topImageView = null;
    trustView = null;
    changeWxView = null;
    liveView = null;
    leftBackView = null;
    rightMoreView = null;
    jiaoyingquanView = null;
    activityView = null;
    likeView = null;
  }
}
