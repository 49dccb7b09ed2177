/*
 * Pairs the merchant form view with its presenter: the presenter loads region lists, fetches
 * stored images and uploads new ones, and answers through the matching view callback, tagged with
 * the level or image type it was given.
 */
package com.prisator.partner.ui.neworder.fragment.l_merchants;

import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.UploadImgRpcBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface MerchantsContract {
    interface MerchantsView extends BaseView<MerchantsPresenter> {
        void onAreaLoaded(AreaBean areaBean, String string);

        void onImageLoaded(BResponse rpcBean, String type);

        void onImageUploaded(UploadImgRpcBean rpcBean, String type);
    }

    interface MerchantsPresenter extends BasePresenter {
        void loadAreaList(String provorcity, String string);

        void loadImage(String imgUrl, String type);

        void uploadImage(String imagePath, String type);
    }
}
