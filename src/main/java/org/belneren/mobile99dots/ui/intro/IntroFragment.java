/*
 * Shows one intro page. newInstance stores an IntroPagerItem in the fragment arguments through
 * Parceler, and onViewCreated reads it back to fill in the title, centre image and caption.
 */
package org.belneren.mobile99dots.ui.intro;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.IntroPagerItem;
import org.belneren.mobile99dots.ui.BaseFragment;
import org.parceler.Parcels;

public class IntroFragment extends BaseFragment {
    @BindView(R.id.textViewTitle) TextView textViewTitle;
    @BindView(R.id.imageViewCenter) ImageView imageViewCenter;
    @BindView(R.id.textViewBelowImage) TextView textViewBelowImage;

    public static IntroFragment newInstance(IntroPagerItem item) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        // Keeping the item in the arguments bundle instead of a field lets it be restored when the
        // system recreates the fragment. The key must match the one read in onViewCreated.
        args.putParcelable("intro_item", Parcels.wrap(item));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_intro_template;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is taken to be non-null here, which holds for fragments created through
        // newInstance.
        IntroPagerItem item = Parcels.unwrap(getArguments().getParcelable("intro_item"));
        textViewTitle.setText(item.getTitle());
        imageViewCenter.setImageResource(item.getDrawableImage());
        // The fourth how-it-works image is fitted inside the view
        if (item.getDrawableImage() == R.drawable.how_it_works_4) {
            imageViewCenter.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        textViewBelowImage.setText(item.getBelowImageText());
    }
}
