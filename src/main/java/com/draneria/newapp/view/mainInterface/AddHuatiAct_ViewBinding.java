/*
 * Binds AddHuatiAct's two text fields and routes clicks on the header's left and right actions to
 * its onViewClicked. unbind clears the fields, detaches both listeners and throws if called twice.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;

public class AddHuatiAct_ViewBinding implements Unbinder {
  private AddHuatiAct target;

  /**
   * Kept so unbind can detach listeners: view2131296657 is the left header action and
   * view2131296658 the right one.
   */
  private View view2131296657;

  private View view2131296658;

  public AddHuatiAct_ViewBinding(AddHuatiAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddHuatiAct_ViewBinding(final AddHuatiAct target, View source) {
    this.target = target;

    View view;
    target.et_huati_title = Utils.findRequiredViewAsType(source, R.id.et_huati_title, "field 'et_huati_title'", EditText.class);
    target.et_huati_content = Utils.findRequiredViewAsType(source, R.id.et_huati_content, "field 'et_huati_content'", EditText.class);
    // The header actions have no fields in the activity, only listeners; a missing view throws
    // during binding.
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lib_base_header_bar_right, "method 'onViewClicked'");
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddHuatiAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_huati_title = null;
    target.et_huati_content = null;

    // Detaching before dropping the references keeps the views from calling into the released
    // activity.
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
  }
}
