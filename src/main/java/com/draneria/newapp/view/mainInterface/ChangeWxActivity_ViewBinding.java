/*
 * Connects a ChangeWxActivity to its layout. The constructor finds the bind button and the text
 * field by id and assigns them to the activity's fields. It also sends clicks on the button and on
 * the header back arrow to onViewClicked, through debouncing listeners. unbind undoes all of this
 * and may run only once; a second call throws IllegalStateException.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;

public class ChangeWxActivity_ViewBinding implements Unbinder
{
  private ChangeWxActivity target;

  private View view7f090082;

  private View view7f090191;

  public ChangeWxActivity_ViewBinding(ChangeWxActivity activity)
  {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this constructor runs.
    this(activity, activity.getWindow().getDecorView());
  }

  public ChangeWxActivity_ViewBinding(final ChangeWxActivity target, View source)
  {
    this.target = target;
    View bindButton = Utils.findRequiredView(source, R.id.bt_bind_wx, "field 'bt_bind_wx' and method 'onViewClicked'");
    target.bt_bind_wx = Utils.castView(bindButton, R.id.bt_bind_wx, "field 'bt_bind_wx'", Button.class);
    // The button is kept so that unbind can remove its click listener later.
    this.view7f090082 = bindButton;
    bindButton.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.et_wx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'et_wx'", EditText.class);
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
    ChangeWxActivity target = this.target;
    if (target != null)
    {
      this.target = null;
      target.bt_bind_wx = null;
      target.et_wx = null;
      // The listener is removed because the anonymous listener holds the activity, and otherwise
      // the view would keep the activity reachable.
      this.view7f090082.setOnClickListener(null);
      this.view7f090082 = null;
      this.view7f090191.setOnClickListener(null);
      this.view7f090191 = null;
    }
    else
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
