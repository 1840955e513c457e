/*
 * Shows a list of strings in a partial-shadow popup and reports which row was tapped. The
 * constructor stores the list, and onCreate hands it to an ActivityTopListAdapter inside a
 * vertical RecyclerView. A row tap is passed on as its index to the listener set with
 * setItemClickListener, and then the popup closes.
 */
package com.draneria.newapp.weight;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.view.mainInterface.adapter.ActivityTopListAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class CustomListPopupView extends PartShadowPopupView {

    private List<String> listData = new ArrayList<>();
    private ActivityTopListAdapter activityTopListAdapter;
    RecyclerView recyclerView;

    public CustomListPopupView(Context context, List<String> listData) {
        super(context);
        // Replaces the empty default list; the adapter is given this same reference in onCreate.
        this.listData = listData;
    }

    public ItemClickListener itemClickListener;

    // 列表项点击回调
    public interface ItemClickListener {
        void itemClick(int index);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        recyclerView = findViewById(R.id.recyclerView);
        activityTopListAdapter = new ActivityTopListAdapter(listData);
        activityTopListAdapter.setItemClickListener(new ActivityTopListAdapter.ItemClickListener() {
            @Override
            public void itemClick(int index) {
                // The listener is optional; with none set, a tap still dismisses the popup.
                if (itemClickListener != null) {
                    itemClickListener.itemClick(index);
                }
                dismiss();
            }
        });
        // The layout manager is built from the application context rather than the popup's and
        // lists rows from top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setAdapter(activityTopListAdapter);
        recyclerView.setLayoutManager(layoutManager);

        // Logs at error level under "tag" to trace the popup's create, show and dismiss steps.
        Log.e("tag", "CustomPartShadowPopupView onCreate");
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_list;
    }
}
