/*
 * Defines how the lease-info view and its presenter talk to each other. The presenter takes image
 * paths, image ids and picker requests. It reports each result through a view callback, and every
 * image callback carries back the caller's imgType string so the view can match results to
 * requests.
 */
package com.prisator.partner.ui.neworder.fragment.l_lease_info;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.MerRegOCRBean;
import com.prisator.partner.bean.UploadImgRpcBean;
import com.prisator.partner.ui.base.BaseView;
import com.prisator.partner.ui.base.BasePresenter;

import java.util.ArrayList;

public interface LeaseInfoContract {

  interface LeaseInfoView extends BaseView<LeaseInfoPresenter> {


    void showSelectedOption(String option);

    void onUploadImageSuccess(UploadImgRpcBean imgRpcBean, String imgType);

    void showImageUrl(BResponse imgRpcBean, String imgType);

    /**
     * The imgId that was sent for recognition comes back here alongside the OCR result.
     */
    void showOcrResult(MerRegOCRBean bean, String imgType, String imgId);
    void showSelectedDate(String selectDate);

  }

  interface LeaseInfoPresenter extends BasePresenter {

    void compressAndUpload(String oriPicPath, String imgType);

    void fetchImageUrl(String imgId, String imgType);

    void recognizeMerRegOcr(String imgId, String imgType);

    void showDatePicker();

    void showOptionsPicker(ArrayList<String> options);

  }

}
