/*
 * Lets the user edit their profile and save it through UpdateUserInfoPresenter.uploadImages. The
 * form is filled from the profile object that SPUtils.getUserInfo("4") returns, and the top image
 * can come instead from the "topImageUrl" intent extra. Pickers, the photo selector and two child
 * screens then change the form; tags and topics live in mTagsList and mHuatiList, which the label
 * view and adapter render and the RxBus subscribers append to. Photo picks return through
 * onActivityResult, where uploadImageType, set just before the picker opens, sends the path to the
 * top image or the avatar. The contract callback uploadImagesSuccess sends RxBus code 100005 and
 * closes the screen.
 */
package com.draneria.newapp.view.mainInterface;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cfbx.framework.rxbus.RxBus;
import com.cfbx.framework.rxbus.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.http.entity.AddHuatiEntity;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;
import com.draneria.newapp.tools.MyDateUtils;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.SelectPhotosUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.adapter.HuatiUpdateAdapter;
import com.draneria.newapp.view.mainInterface.contract.UpdateUserInfoContract;
import com.draneria.newapp.view.mainInterface.presenter.UpdateUserInfoPresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * @ClassName UpdateUserInfoAct
 * @Description: 更新个人信息
 */
public class UpdateUserInfoAct extends MyBaseActivity implements UpdateUserInfoContract.View {
    @BindView(R.id.image_top)
    ImageView imageTop;
    @BindView(R.id.image_avatar)
    ImageView imageAvatar;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.ll_birth)
    LinearLayout llBirth;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.et_job)
    EditText etJob;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.et_profile)
    EditText etProfile;
    @BindView(R.id.layout_add_tag)
    LinearLayout layoutAddTag;
    @BindView(R.id.layout_add_huati)
    LinearLayout layoutAddHuati;
    @BindView(R.id.recycler_hauti)
    RecyclerView recyclerHauti;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.labels)
    LabelsView labels;
    /**
     * Built over mHuatiList in initAdapter; every change to that list in this class is followed by
     * notifyDataSetChanged or setNewData so the rows stay in step.
     */
    private HuatiUpdateAdapter mHuatiAdapter;
    /**
     * Topics submitted as JSON on save: seeded from the cached profile, appended by
     * inputHuaTiSuccess and shrunk by the delete icon. Only the add button checks the three-topic
     * cap.
     */
    private List<AddHuatiEntity> mHuatiList = new ArrayList<>();
    /**
     * Tags submitted as JSON on save; the label view is redrawn from this whole list after each
     * change, so a label's position is its index here.
     */
    private List<String> mTagsList = new ArrayList<>();
    /**
     * Result of the latest photo pick; only its first entry is ever read.
     */
    private List<LocalMedia> selectImageList;
    /**
     * Written in the permission callback just before the picker opens and read in
     * onActivityResult; any value other than "0" is treated as the avatar.
     */
    private String uploadImageType = "0";//0-上传头部图片；1-上传头像
    /**
     * Starts as the intent extra and is replaced by a picked compressed path. A non-empty value is
     * sent as a File on save and also makes uploadImagesSuccess show the review dialog.
     */
    private String topImageUrl = "";
    /**
     * Only a pick sets this, so an unchanged avatar is submitted as a null File.
     */
    private String imageAvatarUrl = "";
    private int selectGender, selectSingle;

    private UpdateUserInfoPresenter updateUserInfoPresenter;


    @Override
    public int bindLayout() {
        return R.layout.act_update_userinfo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        updateUserInfoPresenter = new UpdateUserInfoPresenter(this);
        // Must be set before any picker branch of onViewClicked runs, because those branches read
        // their string arrays from it.
        res = getResources();
        topImageUrl = getIntent().getStringExtra("topImageUrl");
        // The adapter has to exist before the cached topics below are handed to it with
        // setNewData.
        initAdapter();

        // Tapping a label removes it, whether it was cached or added here. setLabels redraws from
        // the list, so positions stay in step with mTagsList.
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                mTagsList.remove(position);
                labels.setLabels(mTagsList);
            }
        });
        // Null when nothing is cached; in that case none of the fields below are filled.
        MyInfoEntity infoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
        if (infoEntity != null) {
            // A top image supplied through the intent wins over the cached picture.
            if (TextUtils.isEmpty(topImageUrl)) {
                if (!TextUtils.isEmpty(infoEntity.getPicture()))
                    ImageLoaderUtil.getInstance().loadImage(MyApplication.getContext(), infoEntity.getPicture(), imageTop);
            } else {
                ImageLoaderUtil.getInstance().loadImage(MyApplication.getContext(), topImageUrl, imageTop);
            }
            if (!TextUtils.isEmpty(infoEntity.getIcon()))
                ImageLoaderUtil.getInstance().loadCircleImage(MyApplication.getContext(), infoEntity.getIcon(), imageAvatar);
            // Any gender other than 1 is shown as 女. On save the text is mapped back: 男 becomes
            // "1" and anything else becomes "2".
            if (infoEntity.getGender() == 1) {
                tvGender.setText("男");
            } else {
                tvGender.setText("女");
            }
            tvBirth.setText(infoEntity.getBirthday());
            selectSingle = infoEntity.getIs_single();
            selectGender = infoEntity.getGender();
            // Same round trip as gender: 1 is shown as 是 and anything else as 否, and on save 是 is
            // sent as "1", otherwise "2".
            if (infoEntity.getIs_single() == 1) {
                tvSingle.setText("是");
            } else {
                tvSingle.setText("否");
            }

            etJob.setText(infoEntity.getJob());
            etProfile.setText(infoEntity.getProfile());
            etAddress.setText(infoEntity.getAddress());

            // A null or empty list leaves the labels and the adapter untouched; non-empty lists
            // are appended to the local lists.
            if (infoEntity.getTags() != null) {
                if (infoEntity.getTags().size() > 0) {
                    mTagsList.addAll(infoEntity.getTags());
                    labels.setLabels(mTagsList);
                }
            }
            if (infoEntity.getHuati() != null) {
                if (infoEntity.getHuati().size() > 0) {
                    mHuatiList.addAll(infoEntity.getHuati());
                    mHuatiAdapter.setNewData(mHuatiList);
                }
            }
        }
    }

    private void initAdapter() {
        mHuatiAdapter = new HuatiUpdateAdapter(mHuatiList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerHauti.setLayoutManager(layoutManager);
        mHuatiAdapter = new HuatiUpdateAdapter(mHuatiList);
        // Removes the tapped topic by its adapter position and redraws the rows; the list shrinks
        // immediately, so a later save sends only the remaining topics.
        mHuatiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon is handled; other child clicks do nothing.
                switch (view.getId()) {
                    case R.id.huati_delete_img:
                        mHuatiList.remove(position);
                        mHuatiAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        mHuatiAdapter.bindToRecyclerView(recyclerHauti);
        recyclerHauti.setAdapter(mHuatiAdapter);
    }

    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        // The back icon and the 保存 text both call onViewClicked, where the header-bar cases either
        // finish the screen or validate and submit.
        new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back).setLeftOnClickListener(this::onViewClicked)
                .setTitle("个人信息")
                .setRightText("保存").setRightTextColor(Color.WHITE).setRightOnClickListener(this::onViewClicked)
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255);
    }

    @OnClick({R.id.ll_avatar, R.id.ll_gender, R.id.ll_birth, R.id.ll_single,
            R.id.layout_add_tag, R.id.layout_add_huati, R.id.image_top, R.id.lib_base_header_bar_left, R.id.lib_base_header_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_top:
                //上传轮播图片
                requestPermissions(new OnPermissionGranted() {
                    @Override
                    public void onAllGranted() {
                        // Set before the picker opens, since onActivityResult reads it to route
                        // the returned path.
                        uploadImageType = "0";
                        SelectPhotosUtils.selectPhotos(1, UpdateUserInfoAct.this);
                    }

                    @Override
                    public void onGrantFail(String permission) {

                    }

                    @Override
                    public void onGrantRefused(String permission) {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.ll_avatar:
                //上传自己头像
                requestPermissions(new OnPermissionGranted() {
                    @Override
                    public void onAllGranted() {
                        uploadImageType = "1";
                        SelectPhotosUtils.selectPhotos(1, UpdateUserInfoAct.this);
                    }

                    @Override
                    public void onGrantFail(String permission) {

                    }

                    @Override
                    public void onGrantRefused(String permission) {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.ll_gender:
                // options1 indexes this array, so choosing the second entry sets tvGender to
                // genders[1]. Only the text changes here; save turns it into a code.
                final String[] genders = res.getStringArray(R.array.gender);
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        tvGender.setText(genders[options1]);
                    }
                }).build();
                pvOptions.setPicker(Arrays.asList(genders));
                pvOptions.show();
                break;
            case R.id.ll_birth:
                TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is shown as yyyy-MM-dd and is sent on save exactly as
                        // shown.
                        tvBirth.setText(MyDateUtils.forDatetime(date, "yyyy-MM-dd"));
                    }
                });
                builder.build().show();
                break;
            case R.id.ll_single:
                // Works like the gender picker; the chosen text is later mapped to "1" for 是 and
                // "2" otherwise.
                final String[] is_single = res.getStringArray(R.array.is_single);
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        tvSingle.setText(is_single[options1]);
                    }
                }).build();
                pvOptions.setPicker(Arrays.asList(is_single));
                pvOptions.show();
                break;
            case R.id.layout_add_tag:
                //添加个人标签
                startActivity(AddTagAct.class);
                break;
            case R.id.layout_add_huati:
                //添加个人话题
                if (mHuatiList.size() >= 3) {
                    ToastMessageUtils.toastWarn("最多添加三个话题",true);
                    return;
                }
                startActivity(AddHuatiAct.class);
                break;
            case R.id.lib_base_header_bar_left:
                finish();
                break;

            // Gender, single status and birthday must be non-empty. The first empty one shows its
            // warning and stops the save before anything is sent.
            case R.id.lib_base_header_bar_right: {
                //提交个人信息
                String gender = tvGender.getText().toString();
                if (TextUtils.isEmpty(gender)) {
                    ToastMessageUtils.toastWarn("请完善性别信息",true);
                    return;
                }

                String single = tvSingle.getText().toString();
                if (TextUtils.isEmpty(single)) {
                    ToastMessageUtils.toastWarn("请完善情感状态信息",true);
                    return;
                }
                String birth = tvBirth.getText().toString().trim();
                if (TextUtils.isEmpty(birth)) {
                    ToastMessageUtils.toastWarn("请完善生日信息",true);
                    return;
                }

                //将集合转化为String字符串提交到后台
                String tags = new Gson().toJson(mTagsList);
                String huati = new Gson().toJson(mHuatiList);
                // A File is created only for a non-empty path, so an image that was never set
                // reaches the presenter as null.
                File topImageFile = null;
                if (!TextUtils.isEmpty(topImageUrl)) {
                    topImageFile = new File(topImageUrl);
                }
                File avatarImageFile = null;
                if (!TextUtils.isEmpty(imageAvatarUrl)) {
                    avatarImageFile = new File(imageAvatarUrl);
                }
                // Codes come from the displayed text rather than from selectGender or
                // selectSingle: for example 女 is sent as "2". The free-text fields are trimmed
                // first.
                updateUserInfoPresenter.uploadImages(topImageFile, avatarImageFile, SPUtils.getData("2"), gender.equals("男") ? "1" : "2", birth,
                        etProfile.getText().toString().trim(), etJob.getText().toString().trim(), etAddress.getText().toString().trim(),
                        single.equals("是") ? "1" : "2", tags, huati);

                break;
            }
        }
    }

    /**
     * Set in initView and used only by the picker branches of onViewClicked.
     */
    Resources res;
    /**
     * Holds the most recently built options picker; each tap on gender or single status builds a
     * new one.
     */
    OptionsPickerView pvOptions;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled; a cancelled pick leaves both image paths as
        // they were.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker was opened with a limit of 1, so only index 0 is read. Its compressed
            // path is shown at once and kept for the upload.
            selectImageList = PictureSelector.obtainMultipleResult(data);
            if (uploadImageType.equals("0")) {
                topImageUrl = selectImageList.get(0).getCompressPath();
                ImageLoaderUtil.getInstance().loadImage(MyApplication.getContext(), selectImageList.get(0).getCompressPath(), imageTop);
            } else {
                //选择头像
                imageAvatarUrl = selectImageList.get(0).getCompressPath();
                ImageLoaderUtil.getInstance().loadCircleImage(MyApplication.getContext(), selectImageList.get(0).getCompressPath(), imageAvatar);
            }
        }
    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }


    //接收传递回来的标签和话题参数
    @Subscribe(code = 100004)
    public void inputTagSuccess(String tag) {
        // Receives a tag string sent under code 100004, appends it and redraws every label from
        // the list.
        mTagsList.add(tag);
        labels.setLabels(mTagsList);
    }

    @Subscribe(code = 100004)
    public void inputHuaTiSuccess(String[] strings) {
        // Needs at least two elements; strings[0] and strings[1] become the entity's constructor
        // arguments. No three-topic cap is checked on this path.
        AddHuatiEntity entity = new AddHuatiEntity(strings[0], strings[1]);
        mHuatiList.add(entity);
        mHuatiAdapter.notifyDataSetChanged();
    }

    @Override
    public void uploadImagesSuccess(Object object) {
        // Sent before either branch below, so subscribers hear of the save even while the dialog
        // is still open.
        RxBus.get().send(100005);
        // A non-empty topImageUrl, whether it came from the intent or a new pick, shows a confirm
        // dialog whose button finishes the screen. Otherwise a toast is shown and the screen
        // closes at once.
        if (!TextUtils.isEmpty(topImageUrl)) {
            new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
                @Override
                public void onCreated() {
                    Log.e("tag", "弹窗创建了，每个弹窗的对象的onCreate只会执行一次");
                }

                @Override
                public void beforeShow() {
                    super.beforeShow();
                    Log.e("tag", "beforeShow，在每次show之前都会执行，可以用来进行多次的数据更新。");
                }

                @Override
                public void onShow() {
                    Log.e("tag", "onShow");
                }

                @Override
                public void onDismiss() {
                    Log.e("tag", "onDismiss");
                }

                @Override
                public boolean onBackPressed() {
                    return true;
                }
            }).asConfirm("上传照片成功", "亲，您已经成功上传照片，正在审核中，审核通过后，就可以展示啦！", "", "确定",
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    }, null, true).bindLayout(R.layout.dialog).show();
        } else {
            ToastMessageUtils.toastSuccess("保存成功",true);
            finish();
        }
    }

}
