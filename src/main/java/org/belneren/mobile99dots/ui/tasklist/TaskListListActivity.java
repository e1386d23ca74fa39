/*
 * Shows a screen of task-list cards. On creation it sets the layout, binds the content container
 * and receives its injected user manager and task-list service. It then asks the service for the
 * lists in the saved language and inflates one card per item into the container. Tapping a card
 * asks that item's intent factory for an Intent, built from this activity and the current user's
 * hierarchy, and starts it. A load failure is only logged, so the container stays empty.
 */
package org.belneren.mobile99dots.ui.tasklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.services.TaskListService;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.utils.LocaleUtils;

public class TaskListListActivity extends BaseActivity {

    @Inject
    UserManager userManager;

    @Inject
    TaskListService taskListService;

    @BindView(R.id.content)
    LinearLayout content;

    public static Intent createIntent(Context context) {
        return new Intent(context, TaskListListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list_list);
        // Binding must come before the fetch below, because the success callback adds cards to
        // content, which is null until bound.
        ButterKnife.bind(this);
        // Injection must also precede the fetch, since taskListService and userManager are null
        // until it runs.
        getComponent().inject(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The activity itself is passed to the service along with the saved language. Each emitted
        // list appends cards and content is never cleared, so a second emission would add a second
        // set of cards.
        taskListService.fetchTaskLists(LocaleUtils.Companion.getSavedLanguage(this), this)
                .subscribe(taList -> addTaskCards(inflater, taList), TaskListListActivity::handleLoadError);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's Up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void addTaskCards(final LayoutInflater inflater, final List<TaskListService.TaskListItem> taskLists) throws Throwable {
        for (final TaskListService.TaskListItem taskListItem : taskLists) {
            // attachToRoot is false so the card gets content's layout params, and it is added
            // explicitly at the end of the loop.
            final View view = inflater.inflate(R.layout.card_home, content, false);
            ((TextView) view.findViewById(R.id.app_icon)).setText(taskListItem.getAppIcon());
            ((TextView) view.findViewById(R.id.title)).setText(taskListItem.getTitle());
            ((TextView) view.findViewById(R.id.description)).setText(taskListItem.getDescription());
            // A click listener cannot throw checked exceptions, so any Throwable from opening the
            // item is caught here and the tap simply does nothing.
            view.setOnClickListener(v -> {
                try {
                    openTaskItem(taskListItem, v);
                } catch (Throwable ignored) {}
            });
            content.addView(view);
        }
    }

    private void openTaskItem(final TaskListService.TaskListItem taskListItem, final View view)
            throws Throwable {
        // The user's hierarchy is read at tap time, not at load time, so it reflects whatever the
        // user manager holds when the card is pressed.
        startActivity(taskListItem.getIntentFactory().apply(this, userManager.getUser().getHierarchy()));
    }

    private static void handleLoadError(final Throwable t) throws Throwable {
        Log.e("TaskListListActivity", "Failed to load task lists", t);
    }

}
