/*
 * Binds PromotionActivity's two LinearLayout containers and wires three buttons to
 * addCompetitorClick, addProductClick and sendData. Every lookup is required, so a missing id or a
 * wrong view type throws while binding. unbind nulls the fields, detaches the listeners and can
 * run only once.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class PromotionActivity_ViewBinding<T extends PromotionActivity> implements Unbinder {
  protected T target;

  /**
   * Button views are kept only so that unbind can remove their listeners.
   */
  private View addCompetitorClick;
  private View addProductClick;
  private View sendDataClick;

  @UiThread
  public PromotionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.competitorContainer = Utils.findRequiredViewAsType(source, R.id.competitor_container, "field 'competitorContainer'", LinearLayout.class);
    target.productContainer = Utils.findRequiredViewAsType(source, R.id.product_container, "field 'productContainer'", LinearLayout.class);
    // These buttons bind methods only, so the plain view lookup needs no cast.
    view = Utils.findRequiredView(source, R.id.add_competitor, "method 'addCompetitorClick'");
    addCompetitorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCompetitorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_product, "method 'addProductClick'");
    addProductClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProductClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_data, "method 'sendData'");
    sendDataClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.competitorContainer = null;
    target.productContainer = null;

    addCompetitorClick.setOnClickListener(null);
    addCompetitorClick = null;
    addProductClick.setOnClickListener(null);
    addProductClick = null;
    sendDataClick.setOnClickListener(null);
    sendDataClick = null;

    // Clearing target last keeps the null check above meaningful for later calls.
    this.target = null;
  }
}
