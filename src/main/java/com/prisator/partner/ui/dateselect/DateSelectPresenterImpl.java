/*
 * Presenter for the date selection screen that only stores the view and context it is given; start
 * does nothing.
 */
package com.prisator.partner.ui.dateselect;

import android.content.Context;

/**
 * 选择时间页 Presenter
 */
public class DateSelectPresenterImpl implements DateSelectContract.DateSelectPresenter {
    Context context;
    DateSelectContract.DateSelectView view;

    public DateSelectPresenterImpl(DateSelectContract.DateSelectView v, Context mContext) {
        context = mContext;
        view = v;
    }

    @Override
    public void start() {

    }
}
