/*
 * Declares the profile edit exchange: one uploadImages call sends both optional image files
 * together with every text field, and the view is told of success through uploadImagesSuccess.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import java.io.File;

/**
 * 修改资料契约类
 */
public interface UpdateUserInfoContract {
    interface View extends IBaseView {
        void uploadImagesSuccess(Object o);
    }

    interface Presenter {
        /**
         * picFile 和 avatarFile 可以为 null
         */
        void uploadImages(File picFile, File avatarFile, String token, String gender, String birthday, String profile,
                          String job, String address, String is_single, String tags, String huati);
    }
}
