/*
 * Pairs the add-partner screen with its presenter: the view hands the form values to submitInfo,
 * and the presenter answers through onAddSuccess.
 */
package com.prisator.partner.ui.partner.info;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface PartnerInfoContract {
  interface PartnerInfoPresenter extends BasePresenter {
    void submitInfo(String phoneNumber,String nickname, String name, String bankcard,String ID, String rule, String withdraw,String taxPoint, String selectedProfitPackage);
  }

  interface PartnerInfoView extends BaseView<PartnerInfoPresenter> {
    void onAddSuccess();
  }
}
