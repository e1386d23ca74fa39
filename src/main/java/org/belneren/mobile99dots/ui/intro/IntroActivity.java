/*
 * Runs the intro screen: a ViewPager auto-advances through five text-and-image pages built by
 * createPagerItems, then a final partners page added by IntroPagerAdapter, while a dotted progress
 * bar tracks the current page. onCreate inflates the layout and binds the views before calling
 * setupPager, which needs the bound pager and progress bar. Each page change moves the selected
 * dot and relabels the bottom button. The training-materials link and the button each start
 * another activity.
 */
package org.belneren.mobile99dots.ui.intro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.M99Preferences;
import org.belneren.mobile99dots.models.IntroPagerItem;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.NewLoginActivity;
import org.belneren.mobile99dots.ui.addpatient.DottedProgressBar;
import org.belneren.mobile99dots.ui.info.TrainingMaterialsActivity;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class IntroActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before that call and must
     * not be used earlier.
     */
    @BindView(R.id.pager) AutoScrollViewPager pager;
    @BindView(R.id.dottedProgressBar) DottedProgressBar dottedProgressBar;
    @BindView(R.id.textViewSeeTrainingMaterial) TextView textViewSeeTrainingMaterial;
    @BindView(R.id.buttonSkipToLogin) Button buttonSkipToLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);

        setupPager();

        textViewSeeTrainingMaterial.setOnClickListener(this::openTrainingMaterials);
        buttonSkipToLogin.setOnClickListener(this::openLogin);
    }

    private void setupPager() {
        IntroPagerAdapter adapter = new IntroPagerAdapter(getSupportFragmentManager(), createPagerItems());
        pager.setAdapter(adapter);
        pager.setInterval(5000);
        pager.setCycle(false);
        // Pages advance every 5000 ms, and auto-scrolling begins after a first delay of the same
        // length.
        pager.startAutoScroll(5000);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Five items give six pages, so only index 5, the partners page, gets the login
                // label; moving back from it restores the skip label.
                dottedProgressBar.selectDot(position, true);
                // On the last page the button leads straight to login
                if (position == adapter.getCount() - 1) {
                    buttonSkipToLogin.setText(R.string.login);
                } else {
                    buttonSkipToLogin.setText(R.string.skip_to_login);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The dot count comes from the adapter, so it includes the partners page: five items give
        // six dots.
        dottedProgressBar.setDotCount(adapter.getCount());
    }

    private IntroPagerItem[] createPagerItems() {
        // Only the first page has a title, and its text below the image comes from M99Preferences.
        // The other four pages use empty titles and fixed string resources.
        return new IntroPagerItem[]{
                new IntroPagerItem(getString(R.string.intro_1_title),
                        R.drawable.intro_1_image,
                        M99Preferences.getRegisteredPatientsText(this)),
                new IntroPagerItem("", R.drawable.how_it_works_1,
                        getString(R.string.how_it_works_1_subtext)),
                new IntroPagerItem("", R.drawable.how_it_works_2,
                        getString(R.string.how_it_works_2_subtext)),
                new IntroPagerItem("", R.drawable.how_it_works_3,
                        getString(R.string.how_it_works_3_subtext)),
                new IntroPagerItem("", R.drawable.how_it_works_4,
                        getString(R.string.how_it_works_4_subtext))
        };
    }

    /**
     * The View parameter is unused; it is there so the method fits View.OnClickListener as a
     * method reference, and the same holds for openLogin.
     */
    private void openTrainingMaterials(View view) {
        startActivity(TrainingMaterialsActivity.createIntent(this));
    }

    private void openLogin(View view) {
        startActivity(NewLoginActivity.createIntent(this));
    }
}
