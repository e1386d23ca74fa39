/*
 * One page of the counselling-materials pager. It reads its language from the arguments and asks
 * the host CounsellingMaterialsActivity for that language's videos. It then lists them vertically
 * through CounsellingMaterialsAdapter, with the activity acting as the adapter's callback.
 * onAttach must store the activity before onViewCreated builds the list.
 */
package org.belneren.mobile99dots.ui.info;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.BaseFragment;

public class CounsellingMaterialFragment extends BaseFragment {


    private CounsellingMaterialsActivity activity;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    LanguageHelper.Language language;

    private CounsellingMaterialsAdapter adapter;

    /**
     * The language enum is passed as a Serializable argument so it survives fragment recreation.
     */
    public static CounsellingMaterialFragment newInstance(LanguageHelper.Language language) {
        CounsellingMaterialFragment fragment = new CounsellingMaterialFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_LANGUAGE", language);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupList(LanguageHelper.Language language) {
        // The activity is used twice: as the source of the video list and as the adapter's
        // VideoInterface. Each call builds a new adapter, so the page's rows are rebuilt from
        // scratch.
        adapter = new CounsellingMaterialsAdapter(getContext(), activity.getVideosFor(language),activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_counselling_materials;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cast back from Serializable; this relies on newInstance having stored a
        // LanguageHelper.Language under this key.
        language = (LanguageHelper.Language) getArguments().getSerializable("ARG_LANGUAGE");
        setupList(language);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CounsellingMaterialsActivity) {
            this.activity = (CounsellingMaterialsActivity) context;
        } else {
            throw new IllegalStateException(getClass()
                    .getSimpleName() + " must be attached to CounsellingMaterialsActivity.");
        }
    }

}
