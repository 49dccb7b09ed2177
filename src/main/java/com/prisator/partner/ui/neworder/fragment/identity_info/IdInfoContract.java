/*
 * Defines the two sides of the identity-info screen: the presenter takes an image path or image id
 * with a caller-chosen tag, and hands each result back through the matching view method with that
 * same tag.
 */
package com.prisator.partner.ui.neworder.fragment.identity_info;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.MerRegOCRBean;
import com.prisator.partner.bean.UploadImgRpcBean;
import com.prisator.partner.ui.base.BaseView;
import com.prisator.partner.ui.base.BasePresenter;

public interface IdInfoContract {
    interface View2 extends BaseView<Presenter> {
        void showUploadResult(UploadImgRpcBean rpcBean, String tag); //打印上传图片结果

        void showOcrResult(MerRegOCRBean ocrBean, String tag, String imgId); //文字识别回调结果

        void showImgUrl(BResponse rpcBean, String tag); //获取imgUrl结果
    }

    interface Presenter  extends  BasePresenter {
        void uploadPhoto(String imgPath, String tag);

        void recognizeOcr(String imgId, String tag);

        void fetchImageUrl(String imgId, String tag);
    }
}
