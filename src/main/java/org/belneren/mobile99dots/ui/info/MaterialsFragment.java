/*
 * Shows the training materials for the deployment and media chosen in TrainingMaterialsActivity as
 * a list of clickable cards. The activity pushes the choice through setSelection, which can arrive
 * before or after the view exists. The selection is kept in fields and drawn either at once or
 * later in onViewCreated. Tapping a card opens a confirmation dialog when the material has one
 * link, or a single-choice language picker otherwise. The chosen link is reported to MatomoHelper
 * and then opened with a view-URL intent.
 */
package org.belneren.mobile99dots.ui.info;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Stream;

import java.util.List;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.BaseFragment;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.Util;

public class MaterialsFragment extends BaseFragment {

  @BindView(R.id.materialsHeading)
  TextView materialsHeading;

  @BindView(R.id.materialsList)
  LinearLayout materialsList;

  @Inject
  MatomoHelper matomoHelper;

  private TrainingMaterials.Deployment selectedDeployment;
  private TrainingMaterials.Media selectedMedia;
  private List<TrainingMaterials.Material> materials;
  private String heading;

  public static MaterialsFragment newInstance() {
    return new MaterialsFragment();
  }

  /**
   * which indexes the material's link list. The language name of that link is tracked before the
   * browser is started.
   */
  private void openMaterial(TrainingMaterials.Material material, int which) {
    Pair<LanguageHelper.Language, String> link = material.getLinks().get(which);
    matomoHelper.trackOpenTrainingMaterial(selectedDeployment, selectedMedia, material.getName(),
        link.first.getDisplayName());
    startActivity(Util.viewUrlIntent(link.second));
  }

  /**
   * Only reached for a single-link material, so the first link, index 0, is the one opened.
   */
  private void onOpenLinkConfirmed(TrainingMaterials.Material material, MaterialDialog dialog,
      DialogAction which) {
    openMaterial(material, 0);
  }

  /**
   * Returning true lets any row be selected in the picker with no further check.
   */
  private static boolean acceptLanguageChoice(MaterialDialog dialog, View itemView, int position,
      CharSequence text) {
    return true;
  }

  private static String getLanguageName(Pair<LanguageHelper.Language, String> link) {
    return link.first.getDisplayName();
  }

  /**
   * getSelectedIndex gives the picked row, and a negative value opens nothing. With three links
   * and the second row picked, choice is 1 and link 1 opens.
   */
  private void onLanguageConfirmed(TrainingMaterials.Material material, MaterialDialog dialog,
      DialogAction which) {
    int choice = dialog.getSelectedIndex();
    if (choice >= 0) {
      openMaterial(material, choice);
    }
  }

  private void onMaterialClicked(TrainingMaterials.Material material, View view) {
    promptOpenMaterial(material);
  }

  /**
   * The dialog depends on the link count: exactly one link gets a plain open/cancel prompt, and
   * any other count gets the language picker.
   */
  private void promptOpenMaterial(TrainingMaterials.Material material) {
    List<Pair<LanguageHelper.Language, String>> links = material.getLinks();
    if (links.size() == 1) {
      // There's only one language so skip the language picker.
      new MaterialDialog.Builder(getContext())
          .title("Open Link")
          .content("Open this training material in your browser?")
          .positiveText("Open")
          .onPositive((dialog, which) -> onOpenLinkConfirmed(material, dialog, which))
          .negativeText("Cancel")
          .show();
    } else {
      // languages keeps the order of links, so the index picked in the dialog maps straight to a
      // link index in openMaterial.
      List<String> languages = Stream.of(links)
          .map(MaterialsFragment::getLanguageName)
          .toList();
      // Preselecting index 0 means pressing Open without touching the list opens the first
      // language's link.
      new MaterialDialog.Builder(getContext())
          .title("Choose Language")
          .items(languages)
          .itemsCallbackSingleChoice(0, MaterialsFragment::acceptLanguageChoice)
          .positiveText("Open")
          .onPositive((dialog, which) -> onLanguageConfirmed(material, dialog, which))
          .negativeText("Cancel")
          .show();
    }
  }

  /**
   * Removing old cards first means a repeated call from setSelection replaces the list instead of
   * appending to it.
   */
  private void showMaterials(List<TrainingMaterials.Material> materials) {
    materialsHeading.setText(heading);
    materialsList.removeAllViews();
    for (TrainingMaterials.Material material : materials) {
      View view = LayoutInflater.from(getContext()).inflate(R.layout.card_material, materialsList, false);
      TextView title = view.findViewById(R.id.title);
      title.setText(material.getName());
      TextView description = view.findViewById(R.id.description);
      description.setText(material.getDescription());
      view.setOnClickListener(v -> onMaterialClicked(material, v));
      materialsList.addView(view);
    }
  }

  public void setSelection(TrainingMaterials.Deployment deployment, TrainingMaterials.Media media) {
    this.selectedDeployment = deployment;
    this.selectedMedia = media;
    this.materials = TrainingMaterials.getMaterials(deployment, media);
    this.heading = deployment.getDisplayName() + " " + media.getDisplayName();
    // materialsHeading is null until the view is bound, and also after unbinding. In that case the
    // stored materials are drawn by onViewCreated instead.
    if (materialsHeading != null) {
      showMaterials(materials);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Attaching to any other host fails at once. Registering with the activity lets showPage push
    // the selection to this fragment. Injection here sets matomoHelper before any card can be
    // clicked.
    if (!(context instanceof TrainingMaterialsActivity)) {
      throw new IllegalStateException(getClass().getSimpleName()
          + " must be attached to TrainingMaterialsActivity.");
    }
    ((TrainingMaterialsActivity) context).setMaterialsFragment(this);
    getComponent().inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Covers the order where setSelection ran before the view existed.
    if (materials != null) {
      showMaterials(materials);
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_materials;
  }
}
