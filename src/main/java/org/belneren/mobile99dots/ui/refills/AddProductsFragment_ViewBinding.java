/*
 * Connects AddProductsFragment to its layout: the constructor looks up the three product views and
 * the add button by id, assigns them to the fragment's fields and routes clicks on the button to
 * addProduct. unbind undoes all of it.
 */
package org.belneren.mobile99dots.ui.refills;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.views.RefillsProductView;

public class AddProductsFragment_ViewBinding implements Unbinder {
  private AddProductsFragment target;

  private View addProductButtonView;

  public AddProductsFragment_ViewBinding(final AddProductsFragment target, View source) {
    this.target = target;

    View view;
    target.product1 = Utils.findRequiredViewAsType(source, R.id.viewProduct1, "field 'product1'", RefillsProductView.class);
    target.product2 = Utils.findRequiredViewAsType(source, R.id.viewProduct2, "field 'product2'", RefillsProductView.class);
    target.product3 = Utils.findRequiredViewAsType(source, R.id.viewProduct3, "field 'product3'", RefillsProductView.class);
    // One lookup serves both the field and the click handler, and the view is kept in
    // addProductButtonView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.add_product, "field 'addProductButton' and method 'addProduct'");
    target.addProductButton = Utils.castView(view, R.id.add_product, "field 'addProductButton'", Button.class);
    addProductButtonView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so one double tap does
    // not reveal two slots.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProduct();
      }
    });
  }

  @Override
  public void unbind() {
    AddProductsFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product1 = null;
    target.product2 = null;
    target.product3 = null;
    target.addProductButton = null;

    addProductButtonView.setOnClickListener(null);
    addProductButtonView = null;
  }
}
