/*
 * Connects AddTagAct to its layout. It finds the tag field and both header buttons under a root
 * view, assigns the field and routes both buttons' clicks to onViewClicked. unbind reverses this
 * and may run only once per instance.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;

public class AddTagAct_ViewBinding implements Unbinder {
  private AddTagAct target;

  private View view7f090191;

  private View view7f090192;

  public AddTagAct_ViewBinding(AddTagAct target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddTagAct_ViewBinding(final AddTagAct target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText, so a layout without et_tag fails
    // here rather than on the first click.
    target.et_tag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'et_tag'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_right, "method 'onViewClicked'");
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTagAct target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_tag = null;

    // Clearing the listeners drops the anonymous classes that hold target, so the buttons no
    // longer reference the activity.
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
  }
}
