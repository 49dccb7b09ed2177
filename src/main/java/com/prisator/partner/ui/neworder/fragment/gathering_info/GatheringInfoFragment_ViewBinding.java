/*
 * Connects the fragment's fields to views in the inflated layout by id, and routes clicks on the
 * bank, salesman and submit views to onViewClicked. The constructor needs the fragment's root view
 * as source. unbind reverses the work: it nulls the fields and detaches the listeners. It may run
 * only once.
 */
package com.prisator.partner.ui.neworder.fragment.gathering_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

public class GatheringInfoFragment_ViewBinding implements Unbinder {
    private GatheringInfoFragment target;

    private View openingBankView;
    private View salesmanView;
    private View submitView;

    @UiThread
    public GatheringInfoFragment_ViewBinding(final GatheringInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or has the wrong type; the string
        // names the field in that error.
        target.edBankCardNumber = Utils.findRequiredViewAsType(source, R.id.ed_bank_card_number, "field 'edBankCardNumber'", EditText.class);
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        // The bank view is both a field and a click target, so it is also kept in openingBankView
        // for unbind.
        view = Utils.findRequiredView(source, R.id.tv_opening_bank, "field 'tvOpeningBank' and method 'onViewClicked'");
        target.tvOpeningBank = Utils.castView(view, R.id.tv_opening_bank, "field 'tvOpeningBank'", TextView.class);
        openingBankView = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding them to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ed_phone_number, "field 'edPhoneNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_salesman, "field 'tvSalesman' and method 'onViewClicked'");
        target.tvSalesman = Utils.castView(view, R.id.tv_salesman, "field 'tvSalesman'", TextView.class);
        salesmanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit view gets only a click listener; no fragment field holds it.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is nulled.
        GatheringInfoFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edBankCardNumber = null;
        target.tvAccountName = null;
        target.tvOpeningBank = null;
        target.edPhoneNumber = null;
        target.tvSalesman = null;

        // Removing the listeners stops the views from holding references to the fragment.
        openingBankView.setOnClickListener(null);
        openingBankView = null;
        salesmanView.setOnClickListener(null);
        salesmanView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
