/*
 * Binds the video-review activity's views into its fields and wires three buttons to its handler
 * methods, then undoes both in unbind. The one-argument constructor searches from the window's
 * decor view, so the activity's content view must already be set. Each lookup is required: a
 * missing ID or a view of the wrong class throws during construction, and the quoted field or
 * method description appears in that error. Call unbind at most once, since a second call throws.
 */
package org.belneren.mobile99dots.ui.vot;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class VotVideosActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; setting it to null there also marks the bindings as cleared.
     */
    private VotVideosActivity target;

    public VotVideosActivity_ViewBinding(VotVideosActivity target) {
        // The decor view is the root of the whole window, so every view in the activity's layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public VotVideosActivity_ViewBinding(final VotVideosActivity target, View source) {
        this.target = target;

        // Fails here with the field name in the message if the ID is absent or the view is not a
        // RecyclerView.
        target.recyclerViewVideoList = Utils.findRequiredViewAsType(source, R.id.recyclerViewVideoList, "field 'recyclerViewVideoList'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // The field pullToRefresh is filled from the view with ID ptrClassicFrameLayout, which
        // must be a SwipeRefreshLayout.
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'pullToRefresh'", SwipeRefreshLayout.class);
        target.tvReviewedCount = Utils.findRequiredViewAsType(source, R.id.tvReviewedCount, "field 'tvReviewedCount'", TextView.class);
        target.tvRemainingCount = Utils.findRequiredViewAsType(source, R.id.tvRemainingCount, "field 'tvRemainingCount'", TextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
        target.videoFrameLayout = Utils.findRequiredViewAsType(source, R.id.videoFrameLayout, "field 'videoFrameLayout'", FrameLayout.class);
        target.unreviewedCountLayout = Utils.findRequiredViewAsType(source, R.id.unreviewedCountLayout, "field 'unreviewedCountLayout'", LinearLayout.class);
        target.reviewedCountLayout = Utils.findRequiredViewAsType(source, R.id.reviewedCountLayout, "field 'reviewedCountLayout'", LinearLayout.class);
        // Button views are kept in this object, not in the activity, so that unbind can detach
        // their listeners later.
        confirmButton = Utils.findRequiredView(source, R.id.confirmButton, "method 'markAsConfirmed'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap calls markAsConfirmed once.
        confirmButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.markAsConfirmed();
			}
		});
        notConfirmButton = Utils.findRequiredView(source, R.id.notConfirmButton, "method 'markAsNotConfirmed'");
        notConfirmButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.markAsNotConfirmed();
			}
		});
        filterButton = Utils.findRequiredView(source, R.id.filterButton, "method 'showFilter'");
        filterButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.showFilter();
			}
		});
    }

    /**
     * Set only in the constructor and cleared in unbind; the activity has no fields for these
     * buttons.
     */
    private View confirmButton;
    private View notConfirmButton;
    private View filterButton;

    @Override
    public void unbind() {
        VotVideosActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference buttons already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewVideoList = null;
        target.progressBar = null;
        target.pullToRefresh = null;
        target.tvReviewedCount = null;
        target.tvRemainingCount = null;
        target.tvTotalCount = null;
        target.videoFrameLayout = null;
        target.unreviewedCountLayout = null;
        target.reviewedCountLayout = null;

        // Removing the listeners drops the buttons' references to the anonymous listeners, which
        // hold the activity.
        confirmButton.setOnClickListener(null);
        confirmButton = null;
        notConfirmButton.setOnClickListener(null);
        notConfirmButton = null;
        filterButton.setOnClickListener(null);
        filterButton = null;
    }
}
