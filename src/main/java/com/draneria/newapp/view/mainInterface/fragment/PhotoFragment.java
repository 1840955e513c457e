package com.draneria.newapp.view.mainInterface.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseFragment;
import com.draneria.newapp.tools.ImageLoaderUtil;

/**
 * One page of ShowBigImageActivity: the picture of the "url" argument (an http URL or a local
 * path). Its "index" argument (the position in the list) is not needed here: the activity keeps
 * the title.
 */
public class PhotoFragment extends MyBaseFragment {
    private String url = "";

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_photo;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            url = bundle.getString("url", "");
        }
    }

    @Override
    public void initTopBar() {

    }

    @Override
    public void initView(View rootView) {
        ImageView photo = rootView.findViewById(R.id.photo_view);
        ImageLoaderUtil.getInstance().loadImage(MyApplication.getContext(), url, photo);
    }

    @Override
    public void onLazyLoad() {

    }
}
