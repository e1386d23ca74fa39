/*
 * Looks up each view of the filter form in the inflated layout and stores it in the matching
 * SearchFilterFragment field, then clears those fields on unbind. findRequiredViewAsType throws if
 * an id is absent or the view has another type, naming the field in its message, so a layout
 * change surfaces at bind time rather than later as a null.
 */
package org.belneren.mobile99dots.ui.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class SearchFilterFragment_ViewBinding implements Unbinder {
    private SearchFilterFragment target;

    /**
     * All nine lookups run here; the fragment's view fields are usable only after this constructor
     * returns.
     */
    public SearchFilterFragment_ViewBinding(SearchFilterFragment target, View view) {
        this.target = target;

        target.editTextFirstName = Utils.findRequiredViewAsType(view, R.id.input_first_name, "field 'editTextFirstName'", EditText.class);
        target.editTextLastName = Utils.findRequiredViewAsType(view, R.id.input_last_name, "field 'editTextLastName'", EditText.class);
        target.editText99dotsId = Utils.findRequiredViewAsType(view, R.id.input_id, "field 'editText99dotsId'", EditText.class);
        target.editTextExternalId1 = Utils.findRequiredViewAsType(view, R.id.input_external_id1, "field 'editTextExternalId1'", EditText.class);
        target.textSearchButton = Utils.findRequiredViewAsType(view, R.id.textSearchButton, "field 'textSearchButton'", Button.class);
        target.closeFilter = Utils.findRequiredViewAsType(view, R.id.imageView_close_filter, "field 'closeFilter'", ImageView.class);
        target.layoutTbNumber = Utils.findRequiredViewAsType(view, R.id.layoutTbNumber, "field 'layoutTbNumber'", LinearLayout.class);
        target.tvSvaOr99DotsId = Utils.findRequiredViewAsType(view, R.id.tvSvaOr99DotsId, "field 'tvSvaOr99DotsId'", TextView.class);
        target.tbOrArtNumber = Utils.findRequiredViewAsType(view, R.id.tbOrArtNumber, "field 'tbOrArtNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchFilterFragment target = this.target;
        // A binding can be cleared once; the second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the fragment object itself lives on.
        target.editTextFirstName = null;
        target.editTextLastName = null;
        target.editText99dotsId = null;
        target.editTextExternalId1 = null;
        target.textSearchButton = null;
        target.closeFilter = null;
        target.layoutTbNumber = null;
        target.tvSvaOr99DotsId = null;
        target.tbOrArtNumber = null;

    }
}
