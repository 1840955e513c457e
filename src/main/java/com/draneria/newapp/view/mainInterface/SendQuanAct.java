/*
 * Screen for writing a post made of text plus up to nine images, which are shown in a three-column
 * grid. imageList holds picked images as entries of field type 1. While fewer than nine images are
 * held, it also holds a trailing placeholder entry of field type 2 with an empty url. The
 * ItemListener callbacks selectPhoto, seeBigImagePhoto and delImage change or read that list, and
 * picked photos come back through onActivityResult. The right toolbar action hands the text and
 * the list to the presenter, whose success callback posts on RxBus and closes the screen.
 */
package com.draneria.newapp.view.mainInterface;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cfbx.framework.rxbus.RxBus;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.http.entity.PictureInfoEntity;
import com.draneria.newapp.http.entity.SendQuanEntity;
import com.draneria.newapp.tools.MarginDecoration;
import com.draneria.newapp.tools.SelectPhotosUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.adapter.SendQuanImageListAdapter;
import com.draneria.newapp.view.mainInterface.contract.SendQuanContract;
import com.draneria.newapp.view.mainInterface.presenter.SendQuanPresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendQuanAct extends MyBaseActivity implements SendQuanImageListAdapter.ItemListener, SendQuanContract.View {
    private static final int REQUEST_CODE = 103;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.image_recyclerview)
    RecyclerView image_recyclerview;
    /**
     * Created in initView only if it is still null, then reused.
     */
    private SendQuanImageListAdapter sendImageListAdapter = null;
    /**
     * Passed to the adapter when it is built and again through setNewData. Whenever fewer than
     * nine images are held, its last entry is expected to be the placeholder.
     */
    private List<SendQuanEntity> imageList = new ArrayList<>();
    private ArrayList<String> imageListStr = new ArrayList<>();
    private SendQuanPresenter sendQuanPresenter;

    @Override
    public int bindLayout() {
        return R.layout.act_send_quan;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter is created before any click can reach sendQuan.
        sendQuanPresenter = new SendQuanPresenter(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplication.getInstance(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        image_recyclerview.addItemDecoration(new MarginDecoration(MyApplication.getContext()));
        image_recyclerview.setLayoutManager(gridLayoutManager);
        // The grid starts with only the placeholder: field type 2, an empty url and no picked
        // images.
        SendQuanEntity addEntity = new SendQuanEntity();
        addEntity.setFieldType(2);
        addEntity.setUrl("");
        imageList.add(addEntity);
        if (sendImageListAdapter == null) {
            sendImageListAdapter = new SendQuanImageListAdapter(imageList);
        }
        // Registers this activity as the adapter's ItemListener, which is how the three image
        // callbacks below are reached.
        sendImageListAdapter.setItemListener(this);
        image_recyclerview.setAdapter(sendImageListAdapter);
    }

    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back)
                .setLeftOnClickListener(this::onViewClicked)
                .setTitle("发布骄莺圈")
                .setRightText("发布")
                .setRightTextColor(Color.WHITE)
                .setRightOnClickListener(this::onViewClicked)
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255);
    }


    @OnClick({R.id.lib_base_header_bar_left, R.id.lib_base_header_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            case R.id.lib_base_header_bar_right:
                String content = etContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastMessageUtils.toastWarn("请输入内容", true);
                    return;
                }
                sendQuanPresenter.sendQuan(content, imageList);
                break;
        }
    }

    @Override
    public void selectPhoto(int size) {
        // Selection opens only once write-storage permission is granted. The fail and refused
        // callbacks are empty, so a denial leaves the screen unchanged.
        requestPermissions(new OnPermissionGranted() {
            @Override
            public void onAllGranted() {
                // size is treated as the number of images already held, so 9 - size caps the new
                // selection. For example, a size of 4 allows 5 more.
                SelectPhotosUtils.quanSelectPhotos(9-size, SendQuanAct.this);
            }

            @Override
            public void onGrantFail(String permission) {
            }

            @Override
            public void onGrantRefused(String permission) {
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @Override
    public void seeBigImagePhoto(int position) {
        // Only real images (type 1) are collected. fileId keeps each image's index in imageList,
        // which matches its grid index because the placeholder comes last. position is passed on
        // unchanged.
        List<PictureInfoEntity> urls = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).getFieldType() == 1) {
                PictureInfoEntity pictureInfoEntity = new PictureInfoEntity();
                pictureInfoEntity.setFileUrl(imageList.get(i).getUrl());
                pictureInfoEntity.setFileId(i);
                urls.add(pictureInfoEntity);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("urls", (Serializable) urls);
        bundle.putInt("position", position);
        startActivity(ShowBigImageActivity.class, bundle);
    }

    @Override
    public void delImage(int position) {

        // Nine items whose last entry is not the placeholder means nine images are held. In that
        // case a placeholder is appended after the removal so adding is possible again. For
        // example, deleting the image at 2 from nine leaves eight images plus a placeholder. With
        // fewer items, or nine that end in a placeholder, removing the item is enough.
        if (sendImageListAdapter.getData().size() == 9) {
            if (sendImageListAdapter.getData().get(sendImageListAdapter.getData().size() - 1).getFieldType() != 2) {
                sendImageListAdapter.getData().remove(position);
                SendQuanEntity addEntity = new SendQuanEntity();
                addEntity.setFieldType(2);
                addEntity.setUrl("");
                sendImageListAdapter.getData().add(addEntity);
            } else {
                sendImageListAdapter.getData().remove(position);
            }
        } else {
            sendImageListAdapter.getData().remove(position);
        }
        // notifyDataSetChanged then rebinds every row, which also covers a placeholder appended
        // above.
        sendImageListAdapter.notifyItemRemoved(position);
        sendImageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result with request code PictureConfig.CHOOSE_REQUEST is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Assumes the last entry is the placeholder and removes it before appending the new
            // picks, each stored by its compressed path.
            if (imageList.size() <= 9) {
                //移除添加按钮
                imageList.remove(imageList.size() - 1);
                for (int i = 0; i < PictureSelector.obtainMultipleResult(intent).size(); i++) {
                    SendQuanEntity sendQuanEntity = new SendQuanEntity();
                    sendQuanEntity.setFieldType(1);
                    sendQuanEntity.setUrl(PictureSelector.obtainMultipleResult(intent).get(i).getCompressPath());
                    imageList.add(sendQuanEntity);
                }
                // The placeholder is added back only while there are fewer than nine entries. For
                // example, one image plus the placeholder is two entries; removing the placeholder
                // leaves one; adding three picks gives four; the placeholder then makes five.
                // Reaching nine images leaves no placeholder.
                if (imageList.size() < 9) {
                    SendQuanEntity addEntity = new SendQuanEntity();
                    addEntity.setFieldType(2);
                    addEntity.setUrl("");
                    imageList.add(addEntity);
                }
                // Gives the adapter the rebuilt list so the grid redraws.
                sendImageListAdapter.setNewData(imageList);
            }
        }
    }

    @Override
    public void sendQuanSuccess(Object obj) {
        // Posts the code 100006 on the bus for any subscribers, then closes the screen.
        RxBus.get().send(100006);
        finish();
    }
}
