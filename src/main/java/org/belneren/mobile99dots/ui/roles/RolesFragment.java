/*
 * Shows one role card, with an image above a text, taken from a RolesPagerItem. The item is
 * wrapped with Parceler into the fragment's arguments by newInstance and unwrapped in
 * onViewCreated. That lets the fragment be recreated from its arguments.
 */
package org.belneren.mobile99dots.ui.roles;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.RolesPagerItem;
import org.belneren.mobile99dots.ui.BaseFragment;
import org.parceler.Parcels;

public class RolesFragment extends BaseFragment {

  @BindView(R.id.image_view_center)
  ImageView imageViewCenter;
  @BindView(R.id.text_below_image)
  TextView textViewBelowImage;

  public static RolesFragment newInstance(RolesPagerItem item) {
    RolesFragment fragment = new RolesFragment();
    Bundle bundle = new Bundle();
    // The key "role_item" must match the one read back in onViewCreated.
    bundle.putParcelable("role_item", Parcels.wrap(item));
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_role_template;
  }

  @Override
  public void onViewCreated(View view, Bundle savedState) {
    super.onViewCreated(view, savedState);
    // This assumes the fragment was made by newInstance; otherwise getArguments returns null and
    // the unwrap fails.
    RolesPagerItem item = Parcels.unwrap(getArguments().getParcelable("role_item"));
    imageViewCenter.setImageResource(item.getDrawableImage());
    textViewBelowImage.setText(item.getTextStringId());
  }
}
