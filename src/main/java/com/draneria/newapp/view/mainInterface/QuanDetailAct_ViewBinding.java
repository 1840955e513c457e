/*
 * Binds the views of a QuanDetailAct layout to the activity's fields and routes clicks on eight
 * views to the activity's single onViewClicked method. The constructor looks up each view by id
 * under a root view and casts it into the matching field. It also keeps every clickable view in a
 * private field so that unbind can later detach its listener. unbind may run once; after it runs,
 * all of the activity's view fields here are null.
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

import com.draneria.newapp.R;
import com.sackcentury.shinebuttonlib.ShineButton;

public class QuanDetailAct_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
     */
    private QuanDetailAct target;

    /**
     * Each of these fields holds one view that got a click listener, so unbind can clear that
     * listener without looking the view up again.
     */
    private View view7f090331;

    private View view7f0900eb;

    private View view7f090158;

    private View view7f0902e2;

    private View view7f090316;

    private View view7f090191;

    private View view7f0900e3;

    private View view7f0900c3;

    /**
     * Uses the window's decor view as the lookup root, so the layout must already be inflated into
     * the window when this runs, or the required lookups fail.
     */
    public QuanDetailAct_ViewBinding(QuanDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required. A missing id makes Utils throw with the quoted description,
     * and a view of the wrong class fails in castView, so the layout must contain all of these ids
     * with these types.
     */
    public QuanDetailAct_ViewBinding(final QuanDetailAct target, View source) {
        this.target = target;

        View view;
        // Clickable views are fetched once with findRequiredView, then cast into the field and
        // also kept for unbind, so one lookup serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.user_avatar, "field 'user_avatar' and method 'onViewClicked'");
        target.user_avatar = Utils.castView(view, R.id.user_avatar, "field 'user_avatar'", ImageView.class);
        view7f090331 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked once. Each listener passes on the clicked view, and the activity
        // tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.user_status_img = Utils.findRequiredViewAsType(source, R.id.user_status_img, "field 'user_status_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.dot_imag, "field 'dot_imag' and method 'onViewClicked'");
        target.dot_imag = Utils.castView(view, R.id.dot_imag, "field 'dot_imag'", ImageView.class);
        view7f0900eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_like, "field 'img_like' and method 'onViewClicked'");
        // img_like is bound as a ShineButton, so the view at this id must be that class or
        // castView throws.
        target.img_like = Utils.castView(view, R.id.img_like, "field 'img_like'", ShineButton.class);
        view7f090158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tv_like_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        view7f0902e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.like_recyclerview = Utils.findRequiredViewAsType(source, R.id.like_recyclerview, "field 'like_recyclerview'", RecyclerView.class);
        target.tv_quan_time = Utils.findRequiredViewAsType(source, R.id.tv_quan_time, "field 'tv_quan_time'", TextView.class);
        target.tv_quan_content = Utils.findRequiredViewAsType(source, R.id.tv_quan_content, "field 'tv_quan_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_username, "field 'tv_username' and method 'onViewClicked'");
        target.tv_username = Utils.castView(view, R.id.tv_username, "field 'tv_username'", TextView.class);
        view7f090316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.comment_recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recyclerView, "field 'comment_recyclerView'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // height_view is bound as a plain View, so no cast is needed.
        target.height_view = Utils.findRequiredView(source, R.id.height_view, "field 'height_view'");
        // The last three views carry only clicks and have no field on the activity, so the stored
        // reference is the only thing unbind can use to reach them.
        view = Utils.findRequiredView(source, R.id.lib_base_header_bar_left, "method 'onViewClicked'");
        view7f090191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_page_do_comment, "method 'onViewClicked'");
        view7f0900e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_ll, "method 'onViewClicked'");
        view7f0900c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a repeated call throw
        // instead of clearing twice.
        QuanDetailAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field stops the activity from keeping its views after unbinding.
        target.user_avatar = null;
        target.user_status_img = null;
        target.dot_imag = null;
        target.tv_comment_count = null;
        target.img_like = null;
        target.tv_like_count = null;
        target.tv_delete = null;
        target.like_recyclerview = null;
        target.tv_quan_time = null;
        target.tv_quan_content = null;
        target.tv_username = null;
        target.recyclerView = null;
        target.comment_recyclerView = null;
        target.scrollView = null;
        target.height_view = null;

        // Removing each listener releases the anonymous listeners, which each capture the
        // activity.
        view7f090331.setOnClickListener(null);
        view7f090331 = null;
        view7f0900eb.setOnClickListener(null);
        view7f0900eb = null;
        view7f090158.setOnClickListener(null);
        view7f090158 = null;
        view7f0902e2.setOnClickListener(null);
        view7f0902e2 = null;
        view7f090316.setOnClickListener(null);
        view7f090316 = null;
        view7f090191.setOnClickListener(null);
        view7f090191 = null;
        view7f0900e3.setOnClickListener(null);
        view7f0900e3 = null;
        view7f0900c3.setOnClickListener(null);
        view7f0900c3 = null;
    }
}
