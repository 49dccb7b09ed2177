/*
 * Binds four TextViews of LpNeworderActivity by resource id into the activity's fields. A click on
 * any of them goes to the activity's single onViewClicked handler through a debouncing listener.
 * The constructor runs the base title bindings first and then its own. unbind reverses this by
 * clearing the fields and listeners, and it may run only once.
 */
package com.prisator.partner.ui.neworder.legal_person;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class LpNeworderActivity_ViewBinding extends BaseTitleActivity_ViewBinding
{
    /**
     * Set to null by unbind, which also serves as the marker that the bindings were cleared.
     */
    private LpNeworderActivity target;
    /**
     * The bound views are kept so that unbind can detach their listeners.
     */
    private View viewSetRate;
    private View viewCompanyInfo;
    private View viewLegalPersonInfo;
    private View viewGatheringInfo;

    @UiThread
    public LpNeworderActivity_ViewBinding(final LpNeworderActivity target, View source)
    {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and this description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_set_rate, "field 'tvSetRate' and method 'onViewClicked'");
        target.tvSetRate = Utils.castView(view, R.id.tv_set_rate, "field 'tvSetRate'", TextView.class);
        viewSetRate = view;
        // DebouncingOnClickListener drops rapid repeat clicks. The same onViewClicked receives
        // each of the four views and can tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_company_info, "field 'tvCompanyInfo' and method 'onViewClicked'");
        target.tvCompanyInfo = Utils.castView(view, R.id.tv_company_info, "field 'tvCompanyInfo'", TextView.class);
        viewCompanyInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_legal_person_info, "field 'tvLegalPersonInfo' and method 'onViewClicked'");
        target.tvLegalPersonInfo = Utils.castView(view, R.id.tv_legal_person_info, "field 'tvLegalPersonInfo'", TextView.class);
        viewLegalPersonInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gathering_info, "field 'tvGatheringInfo' and method 'onViewClicked'");
        target.tvGatheringInfo = Utils.castView(view, R.id.tv_gathering_info, "field 'tvGatheringInfo'", TextView.class);
        viewGatheringInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        LpNeworderActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if ( target == null )
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the check above catches any later call.
        this.target = null;

        target.tvSetRate = null;
        target.tvCompanyInfo = null;
        target.tvLegalPersonInfo = null;
        target.tvGatheringInfo = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture target.
        viewSetRate.setOnClickListener(null);
        viewSetRate = null;
        viewCompanyInfo.setOnClickListener(null);
        viewCompanyInfo = null;
        viewLegalPersonInfo.setOnClickListener(null);
        viewLegalPersonInfo = null;
        viewGatheringInfo.setOnClickListener(null);
        viewGatheringInfo = null;

        // The base class bindings are released last, after this class's own.
        super.unbind();
    }

}
