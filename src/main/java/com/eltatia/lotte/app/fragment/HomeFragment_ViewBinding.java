/*
 * Connects a HomeFragment's view fields and click handlers to the views inside an inflated layout,
 * and later undoes that connection. The constructor looks up each id in the source view, casts it
 * to the field's type and stores it on the target. Views that also trigger an action get a
 * DebouncingOnClickListener that forwards the tap to a method on the target, and those views are
 * also kept in private fields of this binding. unbind must run once, after the constructor: it
 * nulls the target's fields, detaches the listeners from the kept views and drops the target, and
 * a second call throws.
 */
package com.eltatia.lotte.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.widget.MenuView;
import com.nightonke.boommenu.BoomMenuButton;

/**
 * The type parameter lets the same binding serve HomeFragment or a subclass; the target's fields
 * and handler methods are reached directly, so they must stay visible from this package.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Holds the fragment being bound until unbind, which sets it to null; that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each private View field keeps one view that received a click listener, so unbind can detach it
   * later; views bound only to a target field have no listener and are not kept here.
   */
  private View ciButtonView;

  private View coButtonView;

  private View salesReportView;

  private View activationView;

  private View productMonitoringView;

  private View surveyView;

  private View manageDataView;

  private View informationView;

  private View missionView;

  private View refreshDataView;

  private View openRangkingView;

  private View logoutView;

  private View menuLeftView;

  private View profileView;

  private View profileTextView;

  private View activityView;

  private View activityTextView;

  /**
   * Must run on the main thread. Every id looked up here must exist in source, or the ButterKnife
   * lookup fails with an error that quotes the description string passed with it.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found once, then the same
    // object is cast onto the target field, kept for unbind and given the listener.
    View view;
    // findRequiredViewAsType finds and casts in one step; if the layout holds a different widget
    // type under this id, the cast fails instead of leaving a wrong field.
    target.target_1 = Utils.findRequiredViewAsType(source, R.id.target_1, "field 'target_1'", TextView.class);
    target.target_2 = Utils.findRequiredViewAsType(source, R.id.target_2, "field 'target_2'", TextView.class);
    target.target_3 = Utils.findRequiredViewAsType(source, R.id.target_3, "field 'target_3'", TextView.class);
    target.target_4 = Utils.findRequiredViewAsType(source, R.id.target_4, "field 'target_4'", TextView.class);
    target.target_5 = Utils.findRequiredViewAsType(source, R.id.target_5, "field 'target_5'", TextView.class);
    target.target_6 = Utils.findRequiredViewAsType(source, R.id.target_6, "field 'target_6'", TextView.class);
    target.target_1_text = Utils.findRequiredViewAsType(source, R.id.target_1_text, "field 'target_1_text'", TextView.class);
    target.target_2_text = Utils.findRequiredViewAsType(source, R.id.target_2_text, "field 'target_2_text'", TextView.class);
    target.target_3_text = Utils.findRequiredViewAsType(source, R.id.target_3_text, "field 'target_3_text'", TextView.class);
    target.target_4_text = Utils.findRequiredViewAsType(source, R.id.target_4_text, "field 'target_4_text'", TextView.class);
    target.target_5_text = Utils.findRequiredViewAsType(source, R.id.target_5_text, "field 'target_5_text'", TextView.class);
    target.target_5_cont = Utils.findRequiredViewAsType(source, R.id.target_5_cont, "field 'target_5_cont'", LinearLayout.class);
    target.namaOutlet = Utils.findRequiredViewAsType(source, R.id.namaOutlet, "field 'namaOutlet'", TextView.class);
    target.timerText = Utils.findRequiredViewAsType(source, R.id.timerText, "field 'timerText'", TextView.class);
    // The description names both the field and the method, so a missing ci_button id reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.ci_button, "field 'ci_button' and method 'onCI'");
    target.ci_button = Utils.castView(view, R.id.ci_button, "field 'ci_button'", FloatingActionButton.class);
    ciButtonView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // reaches onCI once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCI();
      }
    });
    view = Utils.findRequiredView(source, R.id.co_button, "field 'co_button' and method 'onCO'");
    target.co_button = Utils.castView(view, R.id.co_button, "field 'co_button'", FloatingActionButton.class);
    coButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCO();
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_report, "field 'sales_report' and method 'onSalesReport'");
    target.sales_report = Utils.castView(view, R.id.sales_report, "field 'sales_report'", MenuView.class);
    salesReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSalesReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.activation, "field 'activation' and method 'onActivation'");
    target.activation = Utils.castView(view, R.id.activation, "field 'activation'", MenuView.class);
    activationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivation();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_monitoring, "field 'product_monitoring' and method 'onProductMonitoring'");
    target.product_monitoring = Utils.castView(view, R.id.product_monitoring, "field 'product_monitoring'", MenuView.class);
    productMonitoringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductMonitoring();
      }
    });
    view = Utils.findRequiredView(source, R.id.survey, "field 'survey' and method 'onSurvey'");
    target.survey = Utils.castView(view, R.id.survey, "field 'survey'", MenuView.class);
    surveyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSurvey();
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_data, "field 'manage_data' and method 'onManageData'");
    target.manage_data = Utils.castView(view, R.id.manage_data, "field 'manage_data'", MenuView.class);
    manageDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageData();
      }
    });
    view = Utils.findRequiredView(source, R.id.information, "field 'information' and method 'onInformation'");
    target.information = Utils.castView(view, R.id.information, "field 'information'", MenuView.class);
    informationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInformation();
      }
    });
    target.container_all_target = Utils.findRequiredViewAsType(source, R.id.container_all_target, "field 'container_all_target'", LinearLayout.class);
    target.menu_text = Utils.findRequiredViewAsType(source, R.id.menu_text, "field 'menu_text'", TextView.class);
    target.container_target = Utils.findRequiredViewAsType(source, R.id.container_target, "field 'container_target'", LinearLayout.class);
    target.content_dashboard = Utils.findRequiredViewAsType(source, R.id.content_dashboard, "field 'content_dashboard'", LinearLayout.class);
    // The id is mission but the field is missionText, so the description string carries the field
    // name, not the id.
    view = Utils.findRequiredView(source, R.id.mission, "field 'missionText' and method 'onMission'");
    target.missionText = Utils.castView(view, R.id.mission, "field 'missionText'", TextView.class);
    missionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMission();
      }
    });
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.bmb = Utils.findRequiredViewAsType(source, R.id.bmb, "field 'bmb'", BoomMenuButton.class);
    target.text_ci = Utils.findRequiredViewAsType(source, R.id.text_ci, "field 'text_ci'", TextView.class);
    // From here on the views only carry a click handler: no target field is assigned, and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.refresh_data, "method 'onRefreshData'");
    refreshDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshData();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_rangking, "method 'open_rangking'");
    openRangkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open_rangking();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_left, "method 'onMenuLeft'");
    menuLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuLeft();
      }
    });
    // profile and profile_text both call onProfile, and activity and activity_text both call
    // onActivity, so tapping either view of a pair does the same thing; each view still gets its
    // own kept reference so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.profile, "method 'onProfile'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_text, "method 'onProfile'");
    profileTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity, "method 'onActivity'");
    activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_text, "method 'onActivity'");
    activityTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivity();
      }
    });
  }

  /**
   * Subclass bindings that override this must call it, or the fields and listeners set by the
   * constructor stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and checking it first makes a second call throw IllegalStateException
    // instead of failing partway through the cleanup.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the fragment release the views of a destroyed layout while
    // the fragment instance itself stays alive.
    target.target_1 = null;
    target.target_2 = null;
    target.target_3 = null;
    target.target_4 = null;
    target.target_5 = null;
    target.target_6 = null;
    target.target_1_text = null;
    target.target_2_text = null;
    target.target_3_text = null;
    target.target_4_text = null;
    target.target_5_text = null;
    target.target_5_cont = null;
    target.namaOutlet = null;
    target.timerText = null;
    target.ci_button = null;
    target.co_button = null;
    target.sales_report = null;
    target.activation = null;
    target.product_monitoring = null;
    target.survey = null;
    target.manage_data = null;
    target.information = null;
    target.container_all_target = null;
    target.menu_text = null;
    target.container_target = null;
    target.content_dashboard = null;
    target.missionText = null;
    target.progress_bar = null;
    target.bmb = null;
    target.text_ci = null;

    // Each anonymous listener captures target, so a listener left attached would keep the fragment
    // reachable from the view tree; removing it comes before dropping the kept reference, which
    // would make it unreachable for removal.
    ciButtonView.setOnClickListener(null);
    ciButtonView = null;
    coButtonView.setOnClickListener(null);
    coButtonView = null;
    salesReportView.setOnClickListener(null);
    salesReportView = null;
    activationView.setOnClickListener(null);
    activationView = null;
    productMonitoringView.setOnClickListener(null);
    productMonitoringView = null;
    surveyView.setOnClickListener(null);
    surveyView = null;
    manageDataView.setOnClickListener(null);
    manageDataView = null;
    informationView.setOnClickListener(null);
    informationView = null;
    missionView.setOnClickListener(null);
    missionView = null;
    refreshDataView.setOnClickListener(null);
    refreshDataView = null;
    openRangkingView.setOnClickListener(null);
    openRangkingView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    menuLeftView.setOnClickListener(null);
    menuLeftView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    profileTextView.setOnClickListener(null);
    profileTextView = null;
    activityView.setOnClickListener(null);
    activityView = null;
    activityTextView.setOnClickListener(null);
    activityTextView = null;

    // Cleared last, so the null check at the top only trips once every field and listener above
    // has been released.
    this.target = null;
  }
}
