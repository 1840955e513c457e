// Stand-in for Android-PickerView 4.x OptionsPickerView: a one-level option wheel in a dialog; 确定 hands the picked index to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void show() {
        final NumberPicker wheel = new NumberPicker(context);
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        // Every item is shown by its toString, while the library shows getPickerViewText for items
        // that implement IPickerViewData.
        for (int i = 0; i < items.size(); i++) names[i] = String.valueOf(items.get(i));
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(false);
        new AlertDialog.Builder(context)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The second and third indexes are always 0 because this stub has one
                        // wheel, while the library can link up to three.
                        if (listener != null) listener.onOptionsSelect(wheel.getValue(), 0, 0, null);
                    }
                })
                .show();
    }
}
