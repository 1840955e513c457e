// Stand-in for Android-PickerView 4.x TimePickerView: a year-month-day picker in a dialog; 确定 hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        final DatePicker picker = new DatePicker(context);
        // The library shows its own wheel picker, but this stub uses a platform DatePicker inside
        // an AlertDialog.
        new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar date = Calendar.getInstance();
                        date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        if (listener != null) listener.onTimeSelect(date.getTime(), null);
                    }
                })
                .show();
    }
}
