/*
 * Connects MainActivity to its layout. The constructor finds the four bottom radio buttons, stores
 * each in the activity's field and forwards its checked-state changes to the matching select
 * method. unbind reverses this by clearing the fields and detaching the listeners, and it may run
 * only once per binding.
 */
package com.prisator.partner.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisator.partner.R;

/**
 * 主页面布局绑定
 */
public class MainActivity_ViewBinding implements Unbinder {

    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private MainActivity target;

    /**
     * Kept so unbind can still remove the listeners after the activity's fields are cleared.
     */
    private View homeView, teamView, saleView, mineView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, and the description text
        // names the field and method in that message.
        homeView = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'selectHome'");
        target.rbHome = Utils.castView(homeView, R.id.rb_home, "field 'rbHome'", RadioButton.class);
        ((CompoundButton) homeView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Forwards both checks and unchecks. Each select method acts only when the flag is
                // true.
                target.selectHome(b);
            }
        });

        teamView = Utils.findRequiredView(source, R.id.rb_team, "field 'rbTeam' and method 'selectTeam'");
        target.rbTeam = Utils.castView(teamView, R.id.rb_team, "field 'rbTeam'", RadioButton.class);
        ((CompoundButton) teamView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                target.selectTeam(b);
            }
        });

        saleView = Utils.findRequiredView(source, R.id.rb_sale, "field 'rbSale' and method 'selectSale'");
        target.rbSale = Utils.castView(saleView, R.id.rb_sale, "field 'rbSale'", RadioButton.class);
        ((CompoundButton) saleView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                target.selectSale(b);
            }
        });

        mineView = Utils.findRequiredView(source, R.id.rb_mine, "field 'rbMine' and method 'selectMine'");
        target.rbMine = Utils.castView(mineView, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
        ((CompoundButton) mineView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                target.selectMine(b);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies target before nulling the field, so the activity's view fields can still be
        // cleared.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbHome = null;
        target.rbTeam = null;
        target.rbSale = null;
        target.rbMine = null;

        ((CompoundButton) homeView).setOnCheckedChangeListener(null);
        homeView = null;
        ((CompoundButton) teamView).setOnCheckedChangeListener(null);
        teamView = null;
        ((CompoundButton) saleView).setOnCheckedChangeListener(null);
        saleView = null;
        ((CompoundButton) mineView).setOnCheckedChangeListener(null);
        mineView = null;
    }
}
