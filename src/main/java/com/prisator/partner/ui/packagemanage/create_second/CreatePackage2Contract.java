/*
 * Declares the two interfaces that connect the second package-creation screen to its presenter.
 * Each load request on the presenter side has a matching show method on the view side, which
 * receives the typed result bean. saveProfitConfig pairs with showSaveResult in the same way. The
 * view is bound to this presenter type through BaseView's type parameter.
 */
package com.prisator.partner.ui.packagemanage.create_second;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.CardTypeBean;
import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.PhysnTypeBean;
import com.prisator.partner.bean.ProfitBean;
import com.prisator.partner.bean.RuleTypeBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import java.util.Map;

public interface CreatePackage2Contract {

    interface CreatePackage2Presenter extends BasePresenter{


        /**
         * Turns a JSON object string into a flat map of string keys and string values.
         */
        Map<String,String> parseParams(String str);
        void loadPhysnTypes();

        /**
         * val_key is optional; the implementation sends it as config_id only when it is non-empty.
         */
        void saveProfitConfig(String name,String value,String val_key,String physn_type);

        void loadCardTypes();

        void loadRuleTypes();

        void loadProfitConfig();

        void loadFenlunRules();


    }

    interface CreatePackage2View extends BaseView<CreatePackage2Presenter>{

        void showPhysnTypes(PhysnTypeBean configBean);

        void showSaveResult(BResponse response);

        void showCardTypes(CardTypeBean typeBeans);

        void showRuleTypes(RuleTypeBean typeBeans);

        void showProfitConfig(ProfitBean profitBeans);

        void showFenlunRules(FenlunBean fenlunBeans);

    }
}
