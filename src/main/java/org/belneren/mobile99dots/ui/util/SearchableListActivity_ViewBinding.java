/*
 * Wires the searchView and listView fields of a SearchableListActivity to the views with ids
 * search and listView, failing if either is absent or of another type. unbind sets both fields
 * back to null. The one-argument constructor looks for the views under the window's decor view.
 */
package org.belneren.mobile99dots.ui.util;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class SearchableListActivity_ViewBinding implements Unbinder {
    private SearchableListActivity target;

    public SearchableListActivity_ViewBinding(SearchableListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchableListActivity_ViewBinding(SearchableListActivity target, View source) {
        this.target = target;

        target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", SearchView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        SearchableListActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchView = null;
        target.listView = null;
    }
}
