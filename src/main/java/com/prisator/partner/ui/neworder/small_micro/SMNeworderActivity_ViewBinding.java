/*
 * Connects the activity's three step tabs to its fields and click handler, and undoes that link on
 * unbind. The constructor looks up each required view, casts it to a TextView in the target field,
 * and keeps the view so its listener can be removed later. Debounced clicks go to onViewClicked.
 * unbind clears the target's fields and listeners before the base binding unbinds.
 */
package com.prisator.partner.ui.neworder.small_micro;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class SMNeworderActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private SMNeworderActivity target;

  /**
   * Kept so that unbind can detach the listener after the activity's field is cleared.
   */
  private View setRateView;

  private View identityInfoView;

  private View gatheringInfoView;

  @UiThread
  public SMNeworderActivity_ViewBinding(final SMNeworderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so a missing
    // tab is reported at bind time.
    view = Utils.findRequiredView(source, R.id.tv_set_rate, "field 'tvSetRate' and method 'onViewClicked'");
    target.tvSetRate = Utils.castView(view, R.id.tv_set_rate, "field 'tvSetRate'", TextView.class);
    setRateView = view;
    // The debouncing listener drops rapid repeat clicks before it forwards to onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_identity_info, "field 'tvIdentityInfo' and method 'onViewClicked'");
    target.tvIdentityInfo = Utils.castView(view, R.id.tv_identity_info, "field 'tvIdentityInfo'", TextView.class);
    identityInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gathering_info, "field 'tvGatheringInfo' and method 'onViewClicked'");
    target.tvGatheringInfo = Utils.castView(view, R.id.tv_gathering_info, "field 'tvGatheringInfo'", TextView.class);
    gatheringInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SMNeworderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at once.
    this.target = null;

    target.tvSetRate = null;
    target.tvIdentityInfo = null;
    target.tvGatheringInfo = null;

    setRateView.setOnClickListener(null);
    setRateView = null;
    identityInfoView.setOnClickListener(null);
    identityInfoView = null;
    gatheringInfoView.setOnClickListener(null);
    gatheringInfoView = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
