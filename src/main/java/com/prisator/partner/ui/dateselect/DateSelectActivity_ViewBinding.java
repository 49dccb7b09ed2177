/*
 * Connects DateSelectActivity's fields and clicks to its layout. The constructor looks up each
 * required view by id, casts it, stores it in the activity's field, and routes its clicks through
 * a debouncing listener to onViewClicked. References to the clickable views are kept so unbind can
 * remove their listeners. unbind clears the activity's fields, detaches the listeners and then
 * lets the base binding clean up; a second unbind throws.
 */
package com.prisator.partner.ui.dateselect;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;

public class DateSelectActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Null after unbind; this also serves as the already-unbound check.
   */
  private DateSelectActivity activity;

  /**
   * Kept only so that unbind can clear their click listeners.
   */
  private View tvSelectView;
  private View tvMonthView;
  private View tvDayStartView;
  private View tvDayEndsView;
  private View deleteView;

  @UiThread
  public DateSelectActivity_ViewBinding(DateSelectActivity activity, View view) {
    super(activity, view);
    this.activity = activity;

    // findRequiredView throws with the given description if the id is missing from the layout, and
    // castView checks the view's type.
    View tvSelectFound = Utils.findRequiredView(view, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    activity.tvSelect = Utils.castView(tvSelectFound, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = tvSelectFound;
    // Debounced so that a rapid double tap reaches onViewClicked only once.
    tvSelectFound.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    View tvMonthFound = Utils.findRequiredView(view, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    activity.tvMonth = Utils.castView(tvMonthFound, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = tvMonthFound;
    tvMonthFound.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    View tvDayStartFound = Utils.findRequiredView(view, R.id.tv_day_start, "field 'tvDayStart' and method 'onViewClicked'");
    activity.tvDayStart = Utils.castView(tvDayStartFound, R.id.tv_day_start, "field 'tvDayStart'", TextView.class);
    tvDayStartView = tvDayStartFound;
    tvDayStartFound.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    View tvDayEndsFound = Utils.findRequiredView(view, R.id.tv_day_ends, "field 'tvDayEnds' and method 'onViewClicked'");
    activity.tvDayEnds = Utils.castView(tvDayEndsFound, R.id.tv_day_ends, "field 'tvDayEnds'", TextView.class);
    tvDayEndsView = tvDayEndsFound;
    tvDayEndsFound.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // These two are bound as fields only and get no click listener.
    activity.llDay = Utils.findRequiredViewAsType(view, R.id.ll_day, "field 'llDay'", LinearLayout.class);
    activity.datePicker = Utils.findRequiredViewAsType(view, R.id.date_picker, "field 'datePicker'", DatePicker.class);

    // The close button has no field; only its click is bound.
    deleteView = Utils.findRequiredView(view, R.id.iv_delect, "method 'onViewClicked'");
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DateSelectActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvSelect = null;
    target.tvMonth = null;
    target.tvDayStart = null;
    target.tvDayEnds = null;
    target.llDay = null;
    target.datePicker = null;

    // Listeners are removed so the views no longer call into the activity after unbind.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvDayStartView.setOnClickListener(null);
    tvDayStartView = null;
    tvDayEndsView.setOnClickListener(null);
    tvDayEndsView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
