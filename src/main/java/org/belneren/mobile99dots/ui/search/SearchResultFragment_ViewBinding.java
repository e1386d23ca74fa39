/*
 * Binds the no-results panel and its text view for SearchResultFragment and clears them on unbind.
 * The recycler view is not bound here; the fragment finds it itself in onViewCreated. A missing id
 * or wrong view type throws from findRequiredViewAsType.
 */
package org.belneren.mobile99dots.ui.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
    private SearchResultFragment target;

    public SearchResultFragment_ViewBinding(SearchResultFragment target, View view) {
        this.target = target;

        target.relativeLayoutNoResultsFound = Utils.findRequiredViewAsType(view, R.id.relativeLayoutNoResultsFound, "field 'relativeLayoutNoResultsFound'", RelativeLayout.class);
        target.textResultsNotFound = Utils.findRequiredViewAsType(view, R.id.textResultsNotFound, "field 'textResultsNotFound'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultFragment target = this.target;
        // Guards against clearing twice; target is nulled before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeLayoutNoResultsFound = null;
        target.textResultsNotFound = null;

    }
}
