/*
 * builder() must be called first. It inflates the sheet, creates the Dialog aligned to the bottom
 * at full width, and fills the dialog and sheetItems fields that every other method uses. Items
 * are TextViews appended to the container in call order, so they appear top to bottom as added.
 * Any item tap, and the cancel button, dismisses the dialog.
 */
package com.draneria.newapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cfbx.framework.util.DeviceUtils;
import com.draneria.newapp.R;

/**
 * Bottom action sheet: the added items above a "取消" button. Usage:
 * new ActionSheetDialog(ctx).builder().addSheetItem(...).show(). An item tap closes the sheet and
 * reports the item's 1-based index.
 */
public class ActionSheetDialog {
    private final Context context;
    /**
     * Both fields stay null until builder() runs.
     */
    private Dialog dialog;
    private LinearLayout sheetItems;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        sheetItems = view.findViewById(R.id.sheet_items);
        // Cancel only dismisses the sheet, and no item listener is called.
        view.findViewById(R.id.sheet_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is widened after setContentView through the window attributes, so the sheet
        // spans the screen width instead of wrapping its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        // The index is fixed when the item is added, from the number of items already present: the
        // first item is 1 and the third is 3.
        final int which = sheetItems.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(strItem);
        item.setTextSize(18);
        item.setGravity(Gravity.CENTER);
        // A null colour falls back to Blue, and the hex string is parsed into a colour int.
        item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).getName()));
        item.setBackgroundColor(Color.WHITE);
        item.setOnClickListener(v -> {
            if (listener != null) {
                // The listener runs before dismiss. A null listener just closes the sheet.
                listener.onClick(which);
            }
            dialog.dismiss();
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(context, 50));
        // The 1 here is in raw pixels, not dp, and it leaves a one-pixel gap under each item.
        lp.bottomMargin = 1;
        sheetItems.addView(item, lp);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * name holds a "#RRGGBB" string, which addSheetItem passes to Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
