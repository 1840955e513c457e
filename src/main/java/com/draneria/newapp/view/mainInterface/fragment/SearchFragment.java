/*
 * Shows a bottom-anchored, full-width search dialog with a keyword field and OK, close and filter
 * controls. One shared instance is handed out by getInstance, so the listener set through
 * setOnSearchClickListener stays with it between shows. The OK button or the Enter key reads the
 * keyword, passes it to that listener, dismisses the dialog and clears the field; the filter
 * control swaps this dialog for FilterFragment.
 */
package com.draneria.newapp.view.mainInterface.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.OnClick;

import com.draneria.newapp.R;
import com.wyt.searchbox.custom.IOnSearchClickListener;

public class SearchFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    public static final String TAG = "SearchFragment";
    /**
     * Created once when the class loads and never reassigned here, so getInstance keeps returning
     * this object.
     */
    private static SearchFragment instance = new SearchFragment();
    private TextView tw_search;
    private TextView tw_filter;
    private ImageView im_close;
    private EditText et_keyword;
    private Button btn_ok;
    private View view;
    // 注意这个是一个搜索的接口
    private IOnSearchClickListener iOnSearchClickListener;

    /** Public for the framework, which restores a shown dialog with it; callers use getInstance(). */
    public SearchFragment() {

    }

    public static SearchFragment getInstance() {
        if (instance != null) {
            return instance;
        } else {
            return new SearchFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built from it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
        // A dialog restored after its activity was recreated reports to that activity.
        if (iOnSearchClickListener == null && getActivity() instanceof IOnSearchClickListener) {
            iOnSearchClickListener = (IOnSearchClickListener) getActivity();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Window changes go here because the dialog and its window exist by onStart; the
        // transparent background lets the layout draw its own edges.
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 让对话框宽度充满整个屏幕
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search, container, false);
        init();
        return view;
    }

    private void init() {
        // getDialog is already available in onCreateView, since DialogFragment builds the dialog
        // before the view, so the key listener can be set here.
        getDialog().setOnKeyListener(this);
        tw_search = view.findViewById(R.id.tw_search);
        tw_search.setOnClickListener(this::onViewClicked);
        tw_filter = view.findViewById(R.id.tw_filter);
        tw_filter.setOnClickListener(this::onViewClicked);
        im_close = view.findViewById(R.id.im_close);
        im_close.setOnClickListener(this::onViewClicked);
        et_keyword = view.findViewById(R.id.et_keyword);
        btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this::onViewClicked);
    }

    @OnClick({R.id.btn_ok, R.id.im_close, R.id.tw_filter, R.id.tw_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tw_filter:
                // Dismissed first so that only the filter dialog stays on screen; that dialog is
                // shown through the activity's fragment manager, not this fragment's.
                dismiss();
                FilterFragment.getInstance().show(getActivity().getSupportFragmentManager(), "FilterFragment");
                break;
            case R.id.im_close:
                dismiss();
                break;
            case R.id.btn_ok:
                search();
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {// 监听到返回按钮点击事件
            dismiss();
        } else if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            search();
        }
        // Returning false leaves the key unconsumed, so the dialog's own key handling still runs
        // after these actions.
        return false;
    }

    private void search() {
        String keyword = et_keyword.getText().toString();
        iOnSearchClickListener.OnSearchClick(keyword);
        dismiss();
        // Clearing after dismiss matters because the same instance is shown again, so the next
        // search starts with an empty field.
        et_keyword.setText("");
    }

    public void setOnSearchClickListener(IOnSearchClickListener listener) {
        iOnSearchClickListener = listener;
    }
}
