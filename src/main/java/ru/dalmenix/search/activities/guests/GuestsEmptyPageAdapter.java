/*
 * Feeds a RecyclerView with a single guest card built from the GuestData given to the constructor.
 * Each bind fills the inner Holder from the guest's ProfileData: it loads the small avatar through
 * the shared image loader, hides the online, profile-up and star indicators, shortens the city and
 * status text, and switches the VIP styling on or off. Tapping the card opens that guest's profile
 * through TransitionManager, using the activity the adapter was built with.
 */
package ru.dalmenix.search.activities.guests;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mint.dating.R;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.client.image_loader.ImageLoader;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.widgets.TaborFlagView;
import ru.dalmenix.search.widgets.TaborImageView;
import ru.dalmenix.search.widgets.TaborUserNameText;
import ru.dalmenix.structures.GuestData;
import ru.dalmenix.search2.data.ProfileData;

public class GuestsEmptyPageAdapter extends RecyclerView.Adapter {

    /**
     * Only the constructor adds to this list, so getItemCount returns 1.
     */
    private final List<GuestData> guestDataList = new ArrayList<>();

    private final Activity activity;

    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);
    private final ImageLoader imageLoader = ServiceLocator.getService(ImageLoader.class);

    /**
     * guestData and its profileData fields must be non-null, because binding and the click handler
     * dereference them without checks.
     */
    public GuestsEmptyPageAdapter(Activity activity, GuestData guestData) {
        this.activity = activity;
        guestDataList.add(guestData);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // No getItemViewType override exists, so every position gets this same holder layout.
        return new GuestsEmptyPageAdapter.Holder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The item is captured here so the click listener opens the profile by the id of this
        // exact item.
        final GuestData data = guestDataList.get(position);
        ((Holder) holder).bindData(guestDataList.get(position));
        holder.itemView.setOnClickListener(v -> transitionManager.openProfile(activity, data.profileData.id));
    }

    @Override
    public int getItemCount() {
        return guestDataList.size();
    }


    /**
     * This is a non-static inner class so bindData can use the adapter's imageLoader.
     */
    private class Holder extends RecyclerView.ViewHolder {

        private TaborImageView avatarImage;
        private TaborUserNameText userName;
        private TextView ageText;
        private ImageView onlineStatusImage;
        private TaborFlagView flagView;
        private TextView cityText;
        private ImageView starImage;
        private View contentLayout;
        private ImageView profileUpImage;
        private ImageView backgroundVipImage;
        private ImageView vipImage;
        private FrameLayout statusFrame;
        private TextView statusText;

        /**
         * Holder inflates its own item view from the parent's context, without attaching it,
         * because RecyclerView attaches it.
         */
        public Holder(@NonNull final ViewGroup parent) {
            // The layout and some ids come from ru.dalmenix.search.R and the rest from the imported
            // R. Each id must exist in the class it is referenced through.
            super(LayoutInflater.from(parent.getContext()).inflate(ru.dalmenix.search.R.layout.profile_day_sample_item, parent, false));

            avatarImage = itemView.findViewById(R.id.tabor_profile_item_avatar_image);
            userName = itemView.findViewById(R.id.tabor_profile_item_user_name_text);
            ageText = itemView.findViewById(R.id.tabor_profile_item_age_text);
            onlineStatusImage = itemView.findViewById(R.id.tabor_profile_item_online_status_image);
            flagView = itemView.findViewById(R.id.tabor_profile_item_flag_view);
            cityText = itemView.findViewById(R.id.tabor_profile_item_city_text);
            starImage = itemView.findViewById(R.id.tabor_profile_item_star_image);
            contentLayout = itemView.findViewById(ru.dalmenix.search.R.id.tabor_profile_item_content_layout);
            profileUpImage = itemView.findViewById(R.id.tabor_profile_item_profile_up_image);
            backgroundVipImage = itemView.findViewById(ru.dalmenix.search.R.id.tabor_profile_item_background_vip_image);
            vipImage = itemView.findViewById(R.id.tabor_profile_item_avatar_vip_image);
            statusFrame = itemView.findViewById(ru.dalmenix.search.R.id.status_frame);
            statusText = itemView.findViewById(ru.dalmenix.search.R.id.status_text);
        }

        public void bindData(@NonNull GuestData guestData) {
            // These indicators are hidden on every bind, whatever the data holds.
            onlineStatusImage.setVisibility(View.GONE);
            profileUpImage.setVisibility(View.GONE);
            starImage.setVisibility(View.GONE);
            // The status frame is shown only for a non-empty status; a null status would throw
            // here.
            statusFrame.setVisibility((guestData.profileData.profileInfo.status.isEmpty()
            ) ? View.GONE : View.VISIBLE);

            final ProfileData profileData = guestData.profileData;

            // The background is reset to transparent on each bind before the VIP check, so a
            // recycled view does not keep the colored VIP background.
            contentLayout.setBackgroundColor(Color.TRANSPARENT);

            imageLoader.loadImageToTarget(avatarImage, profileData.profileInfo.avatar.toSmall());

            userName.setText(profileData.profileInfo.gender, profileData.profileInfo.name);
            ageText.setText(String.valueOf(profileData.profileInfo.age));
            flagView.setCountry(profileData.profileInfo.country);
            // The city is cut hard to 16 characters with no ellipsis; a 20-character name shows
            // only its first 16.
            cityText.setText(wrapTextForView(profileData.profileInfo.city, 16));
            // Status text is capped at 65 visible characters: a 70-character status becomes its
            // first 62 characters plus "...".
            statusText.setText(elided(profileData.profileInfo.status, 65));

            if (profileData.profileInfo.vip) {
                contentLayout.setBackgroundColor(itemView.getResources().getColor(ru.dalmenix.search.R.color.tabor_base_light_colored_window_background));
                backgroundVipImage.setVisibility(View.VISIBLE);
                vipImage.setVisibility(View.VISIBLE);
            } else {
                backgroundVipImage.setVisibility(View.GONE);
                vipImage.setVisibility(View.GONE);
            }
        }

        /**
         * If the value is longer than maximumLength - 3, it keeps that many characters and adds
         * three dots; maximumLength below 3 would make substring throw.
         */
        private String elided(final String value, final int maximumLength) {
            if (value.length() > maximumLength - 3) {
                return value.substring(0, maximumLength - 3) + "...";
            } else {
                return value;
            }
        }

        /**
         * Returns at most maximumSymbolsCount characters from the start of source, with no marker
         * added, and the source must be non-null.
         */
        private String wrapTextForView(String source, int maximumSymbolsCount) {
            if (source.length() > maximumSymbolsCount) {
                return source.substring(0, maximumSymbolsCount);
            } else {
                return source;
            }
        }
    }

}
