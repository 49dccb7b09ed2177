/*
 * Binds ChooseSalesActivity's views by resource id and sends clicks on the partner row and both
 * go-on rows to onViewClicked. The constructor fills the activity's fields and keeps the three
 * clickable views. unbind nulls the same fields, detaches those listeners and can run only once.
 */
package com.prisator.partner.ui.workorder.detail;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity_ViewBinding;
import com.prisator.partner.widget.WordsNavigation;

/**
 * The base title binding is set up first in the constructor and cleared last in unbind.
 */
public class ChooseSalesActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ChooseSalesActivity target;

  /**
   * The clickable views are kept here so that unbind can still detach their listeners after the
   * activity's fields are nulled.
   */
  private View viewLlGoOn;

  private View viewLlGoOn2;

  private View viewLlPartner;

  @UiThread
  public ChooseSalesActivity_ViewBinding(final ChooseSalesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The Butter Knife findRequired and cast helpers throw when an id is missing or a view has
    // another type, so the layout must contain all twelve views bound here.
    target.wordsNavigation = Utils.findRequiredViewAsType(source, R.id.wordsNavigation, "field 'wordsNavigation'", WordsNavigation.class);
    target.tvShowWords = Utils.findRequiredViewAsType(source, R.id.tv_showWords, "field 'tvShowWords'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_on, "field 'llGoOn' and method 'onViewClicked'");
    target.llGoOn = Utils.castView(view, R.id.ll_go_on, "field 'llGoOn'", LinearLayout.class);
    viewLlGoOn = view;
    // The debouncing listener treats a quick repeated tap as one click, so one double tap does not
    // toggle the partner row twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_on2, "field 'llGoOn2' and method 'onViewClicked'");
    target.llGoOn2 = Utils.castView(view, R.id.ll_go_on2, "field 'llGoOn2'", LinearLayout.class);
    viewLlGoOn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGoOn2 = Utils.findRequiredViewAsType(source, R.id.iv_go_on2, "field 'ivGoOn2'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_partner, "field 'll_partner' and method 'onViewClicked'");
    target.ll_partner = Utils.castView(view, R.id.ll_partner, "field 'll_partner'", LinearLayout.class);
    viewLlPartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_partner = Utils.findRequiredViewAsType(source, R.id.iv_partner, "field 'iv_partner'", ImageView.class);
    target.tv_partner_name_id = Utils.findRequiredViewAsType(source, R.id.tv_partner_name_id, "field 'tv_partner_name_id'", TextView.class);
    target.tv_partner_name = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'tv_partner_name'", TextView.class);
    target.tv_partner_phone = Utils.findRequiredViewAsType(source, R.id.tv_partner_phone, "field 'tv_partner_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseSalesActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordsNavigation = null;
    target.tvShowWords = null;
    target.llGoOn = null;
    target.llGoOn2 = null;
    target.ivGoOn2 = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.ll_partner = null;
    target.iv_partner = null;
    target.tv_partner_name_id = null;
    target.tv_partner_name = null;
    target.tv_partner_phone = null;

    // Each anonymous listener captured the activity, so removing them drops those references to
    // it.
    viewLlGoOn.setOnClickListener(null);
    viewLlGoOn = null;
    viewLlGoOn2.setOnClickListener(null);
    viewLlGoOn2 = null;
    viewLlPartner.setOnClickListener(null);
    viewLlPartner = null;

    super.unbind();
  }
}
