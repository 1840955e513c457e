/*
 * Binds SendQuanAct's text field and image grid by id, and routes clicks on the left and right
 * header views to its onViewClicked. Both clickable views are kept in fields so that unbind can
 * detach their listeners. unbind also nulls the activity's bound fields, and calling it a second
 * time throws.
 */
package com.draneria.newapp.view.mainInterface;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.newapp.R;

public class SendQuanAct_ViewBinding implements Unbinder {
    private SendQuanAct target;

    private View view7f090191;

    private View view7f090192;

    public SendQuanAct_ViewBinding(SendQuanAct target) {
        // Looks views up under the window's decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SendQuanAct_ViewBinding(final SendQuanAct target, View source) {
        this.target = target;

        View view;
        // Both lookups are required. A missing id or a view of the wrong type throws with the
        // quoted description.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.image_recyclerview = Utils.findRequiredViewAsType(source, R.id.image_recyclerview, "field 'image_recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
        view7f090191 = view;
        // Debounced listeners drop rapid repeat clicks and pass on the clicked view, and
        // onViewClicked picks the action by the view's id.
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
        SendQuanAct target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.image_recyclerview = null;

        view7f090191.setOnClickListener(null);
        view7f090191 = null;
        view7f090192.setOnClickListener(null);
        view7f090192 = null;
    }
}
