/*
 * Gives every RecyclerView cell the same 4dp inset on all four sides.
 */
package com.draneria.newapp.tools;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cfbx.framework.util.DeviceUtils;

/**
 * An even gap around every cell of a grid.
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    /**
     * Converted to pixels once, using the density of the context given here.
     */
    public MarginDecoration(Context context) {
        margin = DeviceUtils.dip2px(context, 4);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Neighbouring cells each add their own inset, so two cells sit 8dp apart while the list
        // edge gets 4dp.
        outRect.set(margin, margin, margin, margin);
    }
}
