/*
 * Declares the contract between the legal-person info screen's view and its presenter. Each
 * presenter request takes a side tag, and the presenter shown here passes that same tag back
 * through the matching View2 callback, so the view can tell which image a result belongs to.
 */
package com.prisator.partner.ui.neworder.fragment.lp_legal_person_info;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.MerRegOCRBean;
import com.prisator.partner.bean.UploadImgRpcBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import java.util.ArrayList;

public interface LPInfoContract {
    interface View2 extends BaseView<Presenter> {
        /**
         * Called after an upload succeeds, with the side given to uploadPhoto.
         */
        void onImageUploaded(UploadImgRpcBean bean, String side);

        void onDateSelected(String date);

        void onImageUrlLoaded(BResponse bean, String side);

        /**
         * Also receives the imgId sent to requestOcr, so the result can be tied to the stored
         * image.
         */
        void onOcrResult(MerRegOCRBean bean, String side, String imgId);

        void onOptionSelected(String option);

    }

    interface Presenter extends BasePresenter {
        void uploadPhoto(String file, String side);

        void showOptionPicker(ArrayList<String> options);

        void showDatePicker();

        void getImgUrl(String imgId, String side);

        void requestOcr(String imgId, String side);
    }
}
