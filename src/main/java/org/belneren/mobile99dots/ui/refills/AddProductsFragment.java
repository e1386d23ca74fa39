/*
 * Lets the user enter up to three products for a refill: the first product view is always shown,
 * and the add button reveals the second and then the third. Each product view calls back into this
 * fragment when its input changes or it is removed. The fragment then recomputes one validity flag
 * over the visible views and pushes it into a subject that the activity uses to enable its next
 * button. Visibility and field values are copied to and from the shared refill through loadRefill
 * and saveRefill.
 */
package org.belneren.mobile99dots.ui.refills;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditRefill;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.views.RefillsProductView;

/**
 * Displays list of products to add to the refill.
 */
public class AddProductsFragment extends AbstractAddRefillFragment implements RefillsProductView.TriggerValidationInterface {

    @BindView(R.id.viewProduct1)
    RefillsProductView product1;
    @BindView(R.id.viewProduct2)
    RefillsProductView product2;
    @BindView(R.id.viewProduct3)
    RefillsProductView product3;
    @BindView(R.id.add_product)
    Button addProductButton;

    /**
     * A BehaviorSubject keeps the latest validity, so a subscriber that joins when the page is
     * shown gets the current state at once; it holds nothing until onValidationChanged first runs.
     */
    private BehaviorSubject<Boolean> validationSubject = BehaviorSubject.create();

    public static AddProductsFragment newInstance() {
        return new AddProductsFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_product_refiill;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        product1.setTriggerValidationInterface(this);
        product2.setTriggerValidationInterface(this);
        product3.setTriggerValidationInterface(this);
    }

    @Override
    public Observable<Boolean> validObservable() {
        return validationSubject;
    }

    @OnClick(R.id.add_product)
    void addProduct() {
        // Slots are revealed in order, second before third; once both are visible a click changes
        // nothing, and updateAddButton hides the button in that state.
        if (product2.getVisibility() != View.VISIBLE) {
            product2.setVisibility(View.VISIBLE);
        } else if (product3.getVisibility() != View.VISIBLE) {
            product3.setVisibility(View.VISIBLE);
        }
        updateAddButton();
        onValidationChanged();
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach rejects any host other than AddRefillActivity, which is a BaseActivity,
        // so the cast below holds.
        super.onAttach(context);
        ((BaseActivity) getActivity()).hideKeyboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    protected void loadRefill(AddEditRefill refill) {
        // Null happens when the host has no refill, as after an edit intent whose refill fails to
        // unwrap; the views are then left as they are.
        if (refill == null) {
            return;
        }
        product1.readFromRefill(refill);
        // Optional slots are only made visible here, never hidden, so a slot opened earlier stays
        // open even if the refill lacks that product; each view still reads its own fields.
        if (refill.hasProduct2()) {
            product2.setVisibility(View.VISIBLE);
        }
        product2.readFromRefill(refill);
        if (refill.hasProduct3()) {
            product3.setVisibility(View.VISIBLE);
        }
        product3.readFromRefill(refill);
        updateAddButton();
        onValidationChanged();
    }

    @Override
    public void saveRefill(AddEditRefill refill) {
        if (refill == null) {
            return;
        }
        // All three views are written regardless of visibility; what a hidden view writes is
        // decided by RefillsProductView.
        product1.writeToRefill(refill);
        product2.writeToRefill(refill);
        product3.writeToRefill(refill);
    }

    void updateAddButton() {
        // The add button disappears only once both optional slots are visible, since then there is
        // nothing left to reveal.
        if (product2.getVisibility() == View.VISIBLE
                && product3.getVisibility() == View.VISIBLE) {
            addProductButton.setVisibility(View.GONE);
        } else {
            addProductButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProductRemoved() {
        updateAddButton();
        onValidationChanged();
    }

    @Override
    public void onValidationChanged() {
        // The first product always counts and hidden slots are ignored. For example, with product2
        // visible and invalid and product3 hidden, valid becomes false and false is emitted.
        boolean valid = product1.isInputValid();
        if (product2.getVisibility() == View.VISIBLE) {
            valid = valid && product2.isInputValid();
        }
        if (product3.getVisibility() == View.VISIBLE) {
            valid = valid && product3.isInputValid();
        }
        validationSubject.onNext(valid);
    }
}
