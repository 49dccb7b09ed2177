/*
 * Declares empty presenter and view interfaces for the add-partner screen, linked only through
 * BaseView's type parameter.
 */
package com.prisator.partner.ui.partner.add;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface AddPartnerContract {

    interface AddPartnerPresenter extends BasePresenter{


    }

    interface AddPartnerView extends BaseView<AddPartnerPresenter>{


    }
}
