/*
 * Walks the user through two questions, deployment and then media, on a ViewPager, and shows the
 * matching materials on a final page. Question pages come from ChoiceFragment; their choices run
 * actions that set deployment or media. The final page is MaterialsFragment, which registers
 * itself on attach so showPage can hand it the selection when that page is reached. onStart
 * reattaches the adapter and returns to the saved page, and back steps through pages until page 0,
 * where it leaves the activity.
 */
package org.belneren.mobile99dots.ui.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import icepick.State;

import io.reactivex.rxjava3.functions.Action;

import java.util.Arrays;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.BaseActivity;

public class TrainingMaterialsActivity extends BaseActivity {

  @BindView(R.id.pager)
  ViewPager pager;

  @State
  TrainingMaterials.Deployment deployment;

  @State
  TrainingMaterials.Media media;

  @State
  int currentPage = 0;

  private FragmentPagerAdapter pagerAdapter;

  private List<Question> questions;

  private MaterialsFragment materialsFragment;

  /**
   * A question page: its title and its choices in display order. ChoiceFragment can read it
   * through getQuestion by page index.
   */
  class Question {

    private String title;
    private List<Choice> choices;

    Question(String title, Choice... choices) {
      this.title = title;
      this.choices = Arrays.asList(choices);
    }

    public List<Choice> getChoices() {
      return choices;
    }

    public String getTitle() {
      return title;
    }
  }

  /**
   * action runs when the choice is picked. Action.run may throw, which is why the select methods
   * declare throws Throwable.
   */
  class Choice {

    private String title;
    private String description;

    private Action action;

    public Choice(String title, String description, Action action) {
      this.title = title;
      this.description = description;
      this.action = action;
    }

    public String getTitle() {
      return title;
    }

    public Action getAction() {
      return action;
    }

    public String getDescription() {
      return description;
    }
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, TrainingMaterialsActivity.class);
  }

  private void selectRntcp() throws Throwable {
    this.deployment = TrainingMaterials.Deployment.RNTCP;
  }

  private void selectArt() throws Throwable {
    this.deployment = TrainingMaterials.Deployment.ART;
  }

  private void selectVideo() throws Throwable {
    this.media = TrainingMaterials.Media.VIDEO;
  }

  private void selectDocument() throws Throwable {
    this.media = TrainingMaterials.Media.DOCUMENT;
  }

  /**
   * With two questions, page 2 is the materials page, and only there is the fragment given
   * deployment and media. If the fragment has not attached yet, nothing is pushed here, and its
   * page stays empty until a later showPage call.
   */
  private void showPage(int page) {
    this.currentPage = page;
    if (page == questions.size() && materialsFragment != null) {
      materialsFragment.setSelection(this.deployment, this.media);
    }
    this.pager.setCurrentItem(page);
  }

  public void setMaterialsFragment(MaterialsFragment fragment) {
    this.materialsFragment = fragment;
  }

  public Question getQuestion(int index) {
    return questions.get(index);
  }

  /**
   * Going through showPage means reaching the last page also pushes the selection to the materials
   * fragment.
   */
  public void nextPage() {
    showPage(currentPage + 1);
  }

  @Override
  public void onBackPressed() {
    // Stepping back leaves deployment and media as they were; picking a choice again overwrites
    // them.
    if (currentPage == 0) {
      super.onBackPressed();
    } else {
      showPage(currentPage - 1);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_training_materials);
    ButterKnife.bind(this);
    questions = Arrays.asList(
        new Question("Choose Deployment",
            new Choice("RNTCP (TB only)", "Touch here to view RNTCP materials", this::selectRntcp),
            new Choice("ART (TB-HIV Coinfected)", "Touch here to view ART materials", this::selectArt)
        ),
        new Question("Choose Material",
            new Choice("Video", "Touch here to view training videos", this::selectVideo),
            new Choice("Documents", "Touch here to view training documents", this::selectDocument)
        )
    );
    // One page per question plus the materials page, so 3 pages for the two questions here.
    pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public int getCount() {
        // Add a page for the materials view.
        return questions.size() + 1;
      }

      @Override
      public Fragment getItem(int position) {
        if (position < questions.size()) {
          return ChoiceFragment.newInstance(position);
        } else {
          return MaterialsFragment.newInstance();
        }
      }
    };
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up arrow behaves the same as back, stepping to the previous page before
      // leaving.
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The adapter and page are set on every start, so a currentPage restored from saved state is
    // shown again after recreation.
    pager.setAdapter(pagerAdapter);
    showPage(currentPage);
  }

}
