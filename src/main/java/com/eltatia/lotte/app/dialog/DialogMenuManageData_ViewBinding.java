package com.eltatia.lotte.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.widget.MenuView;

public class DialogMenuManageData_ViewBinding<T extends DialogMenuManageData> implements Unbinder {
  protected T target;

  private View view2131297346;

  private View view2131296419;

  private View view2131297065;

  private View view2131297280;

  private View view2131296957;

  @UiThread
  public DialogMenuManageData_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the layout lacks this id or if the view found is not a
    // LinearLayout.
    target.container_todolist = Utils.findRequiredViewAsType(source, R.id.container_todolist, "field 'container_todolist'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.todo_list_menu, "field 'todo_list_menu' and method 'onTodolist'");
    target.todo_list_menu = Utils.castView(view, R.id.todo_list_menu, "field 'todo_list_menu'", MenuView.class);
    view2131297346 = view;
    // Debouncing drops rapid repeated clicks, so onTodolist does not start MenuUtamaIntenary twice
    // from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTodolist();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'close'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_listing_menu, "method 'onProductList'");
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductList();
      }
    });
    view = Utils.findRequiredView(source, R.id.sycn_data_menu, "method 'onSycn'");
    view2131297280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSycn();
      }
    });
    view = Utils.findRequiredView(source, R.id.ofline_data_menu, "method 'onOfline'");
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfline();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that is already unbound, so a second unbind call fails here
    // instead of dereferencing the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container_todolist = null;
    target.todo_list_menu = null;

    // Removing each listener stops a view that is still referenced elsewhere from calling into the
    // target after unbind.
    view2131297346.setOnClickListener(null);
    view2131297346 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;

    this.target = null;
  }
}
