/*
 * Feeds the partner grid: each row inflates a logo item and shows the partner's drawable. On a tap
 * it asks the system to view the partner's web address, using the context passed in at
 * construction.
 */
package org.belneren.mobile99dots.ui.intro;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.belneren.mobile99dots.R;

public class PartnersAdapter extends RecyclerView.Adapter<PartnersAdapter.RecyclerViewHolder> {

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;

        public RecyclerViewHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.partnerLogo);
        }
    }

    private IntroPartnersFragment.Partner[] partners;
    private Context context;

    public PartnersAdapter(Context context, IntroPartnersFragment.Partner[] partners) {
        this.partners = partners;
        this.context = context;
    }

    private void openPartnerSite(int adapterPosition, View view) {
        // ACTION_VIEW with a parsed web URI lets the system pick an app to open the page; the
        // index is the position captured when the row was bound.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(partners[adapterPosition].getUrl()));
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.logo.setImageResource(partners[position].getImageResId());
        // The listener is replaced on each bind, so a recycled row opens the site of the partner
        // it now shows.
        holder.logo.setOnClickListener(view -> openPartnerSite(position, view));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_partner, parent, false);

        return new RecyclerViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return partners.length;
    }
}
