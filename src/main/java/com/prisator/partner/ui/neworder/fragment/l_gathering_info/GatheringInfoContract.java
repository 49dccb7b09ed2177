/*
 * Defines the view and presenter pair for the gathering-info form. The presenter loads clerks,
 * compresses and uploads an image, and looks up an image URL, and each result comes back through
 * the matching view callback.
 */
package com.prisator.partner.ui.neworder.fragment.l_gathering_info;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.ClerkBean;
import com.prisator.partner.bean.UploadImgRpcBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface GatheringInfoContract {
    interface GatheringInfoView extends BaseView<GatheringInfoPresenter> {
        /**
         * The type passed to fetchImageUrl comes back here unchanged, so the view can tell which
         * image the URL is for.
         */
        void onImageUrlLoaded(BResponse bResponse,String type);
        void onClerkListLoaded(ClerkBean clerkBean);

        void onImageUploaded(UploadImgRpcBean bean);
    }

    interface GatheringInfoPresenter extends BasePresenter {
        void loadClerkList();

        //压缩并上传
        void compressAndUpload(String imagePath);
        void fetchImageUrl(String licenseId,String type);
    }
}
