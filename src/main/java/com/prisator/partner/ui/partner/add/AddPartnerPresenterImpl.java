/*
 * Presenter for the add-partner screen that keeps the view and context but does nothing with them;
 * start is empty and it issues no requests.
 */
package com.prisator.partner.ui.partner.add;

import android.content.Context;

public class AddPartnerPresenterImpl implements AddPartnerContract.AddPartnerPresenter {

    Context context;

    AddPartnerContract.AddPartnerView view;

    public AddPartnerPresenterImpl(AddPartnerContract.AddPartnerView view,Context context) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void start() {

    }
}
