/*
 * Connects HomePageFragment to its layout. The constructor looks up each required view by ID and
 * stores eight of them in the fragment's fields. It also routes clicks on eight views to the
 * fragment's single onViewClicked method, passing the clicked view so the handler can tell them
 * apart. unbind reverses both steps and may run only once per binding.
 */
package com.prisator.partner.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.stx.xhb.xbanner.XBanner;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value afterwards marks the binding as
     * released, and a second unbind then throws.
     */
    private HomePageFragment target;

    /**
     * Every click target is kept here, even those with no field on the fragment, so that unbind
     * can remove their listeners.
     */
    private View viewEquipmentFluctuate;
    private View viewAccountCard;
    private View viewCashOutCheck;
    private View viewAuthManager;
    private View viewMsg;
    private View viewMerchantAddition;
    private View viewInvitePartner;
    private View viewPartnerShareProfit;

    /**
     * Each lookup fails at once with ButterKnife's IllegalStateException when the ID is missing
     * from source, and the quoted description goes into the message. A layout edit that drops one
     * of these IDs therefore breaks binding at runtime rather than leaving a null field.
     */
    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        target.llBalanceDue = Utils.findRequiredViewAsType(source, R.id.ll_balance_due, "field 'llBalanceDue'", LinearLayout.class);
        // The account card is both a field and a click target. It is found once, cast for the
        // field and kept in viewAccountCard for the listener.
        View view = Utils.findRequiredView(source, R.id.rl_account_card, "field 'rlAccountCard' and method 'onViewClicked'");
        target.rlAccountCard = Utils.castView(view, R.id.rl_account_card, "field 'rlAccountCard'", RelativeLayout.class);
        viewAccountCard = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a double tap does not run onViewClicked twice. Every listener here forwards
        // the raw view unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
        view = Utils.findRequiredView(source, R.id.ll_msg, "field 'll_msg' and method 'onViewClicked'");
        target.ll_msg = Utils.castView(view, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
        viewMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_account_balance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tv_account_balance'", TextView.class);
        target.tv_withdrawal_balance = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_balance, "field 'tv_withdrawal_balance'", TextView.class);
        target.tv_balance_due = Utils.findRequiredViewAsType(source, R.id.tv_balance_due, "field 'tv_balance_due'", TextView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        // From here on, views are looked up only for clicks. Their description names only the
        // method, because no fragment field receives them.
        view = Utils.findRequiredView(source, R.id.ll_cash_out_check, "method 'onViewClicked'");
        viewCashOutCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_merchant_addition, "method 'onViewClicked'");
        viewMerchantAddition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite_partner, "method 'onViewClicked'");
        viewInvitePartner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_auth_manager, "method 'onViewClicked'");
        viewAuthManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_equipment_fluctuate, "method 'onViewClicked'");
        viewEquipmentFluctuate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_partner_share_profit, "method 'onViewClicked'");
        viewPartnerShareProfit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the target reference first, so a repeated call fails at the check above. It then
     * drops every view the fragment holds and detaches all eight listeners. Those anonymous
     * listeners capture the fragment, so they would otherwise keep it reachable from its old
     * views.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomePageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llBalanceDue = null;
        target.rlAccountCard = null;
        target.banner = null;
        target.ll_msg = null;
        target.tv_account_balance = null;
        target.tv_withdrawal_balance = null;
        target.tv_balance_due = null;
        target.tv_message = null;

        // Listeners are removed through the stored views, because the fragment has no fields for
        // most of these views.
        viewAccountCard.setOnClickListener(null);
        viewAccountCard = null;
        viewMsg.setOnClickListener(null);
        viewMsg = null;
        viewCashOutCheck.setOnClickListener(null);
        viewCashOutCheck = null;
        viewMerchantAddition.setOnClickListener(null);
        viewMerchantAddition = null;
        viewInvitePartner.setOnClickListener(null);
        viewInvitePartner = null;
        viewAuthManager.setOnClickListener(null);
        viewAuthManager = null;
        viewEquipmentFluctuate.setOnClickListener(null);
        viewEquipmentFluctuate = null;
        viewPartnerShareProfit.setOnClickListener(null);
        viewPartnerShareProfit = null;
    }
}
