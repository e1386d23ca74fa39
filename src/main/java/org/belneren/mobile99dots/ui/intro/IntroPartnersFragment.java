/*
 * Shows the last intro page, a two-column grid of partner logos, and each logo opens its partner's
 * web address when tapped. The partners are fixed static Partner records, gathered in order into
 * an array. onViewCreated hands that array to a PartnersAdapter, together with the hosting
 * activity as the context for starting the browser intent.
 */
package org.belneren.mobile99dots.ui.intro;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.BaseFragment;

public class IntroPartnersFragment extends BaseFragment {
    /**
     * Takes no arguments because all of the content is static; the layout comes from
     * getLayoutResId.
     */
    public static IntroPartnersFragment newInstance() {
        return new IntroPartnersFragment();
    }

    @BindView(R.id.recyclerViewPartners) RecyclerView recyclerViewPartners;

    /**
     * Each constant pairs a web address with a logo drawable. They are static and final, so every
     * instance of the fragment shares them, and a constant left out of the partners array is never
     * shown.
     */
    private static final Partner tbcIndiaPartner =
            new Partner("http://www.tbcindia.nic.in/", R.drawable.tbc_india_logo);

    private static final Partner nacoPartner =
            new Partner("http://naco.gov.in/", R.drawable.naco_logo);

    private static final Partner dimagiPartner =
            new Partner("http://www.dimagi.com/", R.drawable.dimagi_logo);

    private static final Partner ikpKnowledgeParkPartner =
            new Partner("http://www.ikpknowledgepark.com/", R.drawable.ikp_knowledge_park_logo);

    private static final Partner innovatorsInHealthPartner =
            new Partner("http://www.innovatorsinhealth.org/", R.drawable.innovators_in_health_logo);

    private static final Partner karmaHealthcarePartner =
            new Partner("http://karmahealthcare.in/", R.drawable.karma_healthcare_logo);

    private static final Partner microsoftResearchPartner =
            new Partner("https://www.microsoft.com/en-us/research/lab/microsoft-research-india/",
                    R.drawable.microsoft_research_logo);

    private static final Partner nirtPartner =
            new Partner("http://www.nirt.res.in/", R.drawable.nirt_logo);

    private static final Partner ntiPartner =
            new Partner("http://ntiindia.kar.nic.in/", R.drawable.nti_logo);

    private static final Partner pathPartner =
            new Partner("http://www.path.org/", R.drawable.path_logo);

    private static final Partner quintilesPartner =
            new Partner("https://www.quintilesims.com/", R.drawable.ims_logo);

    private static final Partner stJohnsPartner =
            new Partner("http://www.stjohns.in/", R.drawable.st_johns_logo);

    private static final Partner swastiPartner =
            new Partner("http://www.swasti.org/", R.drawable.swasti_logo);

    private static final Partner arcadyPartner =
            new Partner("http://thearcadygroup.com/", R.drawable.arcady_group_logo);


    private static final Partner whoPartner =
            new Partner("http://www.who.int/en/", R.drawable.who_logo);

    private static final Partner worldHealthPartnersPartner =
            new Partner("http://worldhealthpartners.org/", R.drawable.world_health_partners_logo);

    /**
     * Array order is display order: the grid fills row by row, two per row, so these 16 entries
     * make 8 rows. Adding a partner means a new constant plus an entry here.
     */
    private static final Partner[] partners = {
            tbcIndiaPartner,
            nacoPartner,
            dimagiPartner,
            ikpKnowledgeParkPartner,
            innovatorsInHealthPartner,
            karmaHealthcarePartner,
            microsoftResearchPartner,
            nirtPartner,
            ntiPartner,
            pathPartner,
            quintilesPartner,
            stJohnsPartner,
            swastiPartner,
            arcadyPartner,
            whoPartner,
            worldHealthPartnersPartner
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_intro_partners;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final PartnersAdapter partnersAdapter = new PartnersAdapter(getActivity(), partners);
        // The span count of 2 sets the number of columns. setHasFixedSize tells the RecyclerView
        // that its own size does not depend on the adapter's contents, and nothing here changes
        // the list after it is set.
        recyclerViewPartners.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerViewPartners.setHasFixedSize(true);
        recyclerViewPartners.setAdapter(partnersAdapter);
    }

    /**
     * Immutable pair of a web address and a logo drawable resource ID. PartnersAdapter reads the
     * ID to draw the logo and the address to build the view intent.
     */
    public static class Partner {
        private final String url;
        private final int imageResId;

        public Partner(String url, int imageResId) {
            this.url = url;
            this.imageResId = imageResId;
        }

        public int getImageResId() {
            return imageResId;
        }

        public String getUrl() {
            return url;
        }
    }
}
