/*
 * Holds a banner page whose root view must be an ImageView; the constructor casts it and throws
 * ClassCastException for any other view.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
