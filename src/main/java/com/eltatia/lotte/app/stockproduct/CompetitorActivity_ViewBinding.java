/*
 * Connects a CompetitorActivity to its layout. The constructor stores six required views in the
 * activity's fields and attaches debouncing click listeners that forward taps on image1,
 * add_competitor and send_data to onImageClick, addCompetitorClick and sendData. unbind reverses
 * this by nulling each field the constructor set and removing the three listeners, so the activity
 * no longer holds the views. unbind can run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.eltatia.lotte.app.stockproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class CompetitorActivity_ViewBinding<T extends CompetitorActivity> implements Unbinder {
  protected T target;

  private View image1View;

  private View addCompetitorView;

  private View sendDataView;

  @UiThread
  public CompetitorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.searchProduct = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView1, "field 'searchProduct'", AutoCompleteTextView.class);
    target.harga_product = Utils.findRequiredViewAsType(source, R.id.harga_product, "field 'harga_product'", EditText.class);
    target.keterangan = Utils.findRequiredViewAsType(source, R.id.etKeterangan, "field 'keterangan'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.competitorContainer = Utils.findRequiredViewAsType(source, R.id.competitor_container, "field 'competitorContainer'", LinearLayout.class);
    // image1 is both a field and a click target, so a single lookup serves both. It is found once
    // as a plain View for the listener and then cast to ImageView for the field; the cast fails if
    // the layout holds another type there.
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onImageClick'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only onImageClick receives the tapped view; the other two handlers take no argument.
        target.onImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_competitor, "method 'addCompetitorClick'");
    addCompetitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCompetitorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_data, "method 'sendData'");
    sendDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendData();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchProduct = null;
    target.harga_product = null;
    target.keterangan = null;
    target.radioGroup = null;
    target.competitorContainer = null;
    target.image1 = null;

    // The listener-holding views are kept in this class's own fields because add_competitor and
    // send_data are not fields of the activity. Without them, unbind could not reach those views.
    image1View.setOnClickListener(null);
    image1View = null;
    addCompetitorView.setOnClickListener(null);
    addCompetitorView = null;
    sendDataView.setOnClickListener(null);
    sendDataView = null;

    this.target = null;
  }
}
