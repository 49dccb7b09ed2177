/*
 * Contract between the gathering-info fragment and its presenter. The view asks for an upload, the
 * clerk list and an image load, and the presenter answers through showUploadResult, showClerks and
 * showImage, passing the fileType tag back as from.
 */
package com.prisator.partner.ui.neworder.fragment.lp_gathering_info;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.ClerkBean;
import com.prisator.partner.bean.UploadImgRpcBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface LpGatheringInfoContract {
    interface Presenter extends BasePresenter {

        /*上传图片*/
        void uploadImage(String filePath);

        void loadClerks();

        /*加载图片*/
        void loadImage(String fileName, String fileType);
    }

    interface View2 extends BaseView<Presenter> {
        void showClerks(ClerkBean clerkBean);

        void showUploadResult(UploadImgRpcBean imgRpcBean);

        void showImage(BResponse response, String from);
    }
}
