/*
 * Pairs a view and a presenter for the company-info step: the presenter uploads images, fetches
 * image URLs and looks up business records, and the view shows each reply.
 */
package com.prisator.partner.ui.neworder.fragment.lp_company_info;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.MerRegGetBussBean;
import com.prisator.partner.bean.UploadImgRpcBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface CompanyInfoContract {


    interface CompanyInfoView extends BaseView<CompanyInfoPresenter> {
        /**
         * imgType is echoed back from the presenter call so the view can tell which image the
         * reply is for.
         */
        void showUploadResult(UploadImgRpcBean uploadImgRpcBean,String imgType);

        void showImageUrl(BResponse imgResult, String imgType);

        void dismissLoading();

        void showBusinessInfo(MerRegGetBussBean merRegGetBussBean);
    }

    interface CompanyInfoPresenter extends BasePresenter {

        void compressAndUpload(String imgPath, String imgType);

        void fetchImageUrl(String imgId,String imgType);

        void queryBusiness(String bussno, String autoId);
    }

}
