/*
 * Binds the four tab TextViews of LeaseActivity to its fields and wires each to onViewClicked
 * through a debouncing click listener; unbind undoes both. unbind may run only once after
 * construction, because a second call throws.
 */
package com.prisator.partner.ui.neworder.lease;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class LeaseActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private LeaseActivity target;

    private View viewSetRate;

    private View viewCompanyInfo;

    private View viewLegalPersonInfo;

    private View viewGatheringInfo;

    @UiThread
    public LeaseActivity_ViewBinding(final LeaseActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks this id, so a
        // missing tab shows up at bind time.
        view = Utils.findRequiredView(source, R.id.tv_set_rate, "field 'tvSetRate' and method 'onViewClicked'");
        target.tvSetRate = Utils.castView(view, R.id.tv_set_rate, "field 'tvSetRate'", TextView.class);
        // The view is kept so that unbind can detach its listener later.
        viewSetRate = view;
        // All four listeners call the same onViewClicked, which tells the tabs apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_company_info, "field 'tvCompanyInfo' and method 'onViewClicked'");
        target.tvCompanyInfo = Utils.castView(view, R.id.tv_company_info, "field 'tvCompanyInfo'", TextView.class);
        viewCompanyInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_legal_person_info, "field 'tvLegalPersonInfo' and method 'onViewClicked'");
        target.tvLegalPersonInfo = Utils.castView(view, R.id.tv_legal_person_info, "field 'tvLegalPersonInfo'", TextView.class);
        viewLegalPersonInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gathering_info, "field 'tvGatheringInfo' and method 'onViewClicked'");
        target.tvGatheringInfo = Utils.castView(view, R.id.tv_gathering_info, "field 'tvGatheringInfo'", TextView.class);
        viewGatheringInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LeaseActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's fields and detaches every listener before letting the base class
        // unbind its own views.
        target.tvSetRate = null;
        target.tvCompanyInfo = null;
        target.tvLegalPersonInfo = null;
        target.tvGatheringInfo = null;

        viewSetRate.setOnClickListener(null);
        viewSetRate = null;
        viewCompanyInfo.setOnClickListener(null);
        viewCompanyInfo = null;
        viewLegalPersonInfo.setOnClickListener(null);
        viewLegalPersonInfo = null;
        viewGatheringInfo.setOnClickListener(null);
        viewGatheringInfo = null;

        super.unbind();
    }
}
