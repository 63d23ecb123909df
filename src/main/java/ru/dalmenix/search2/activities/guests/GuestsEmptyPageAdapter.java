/*
 * Shows one guest profile as a one-row RecyclerView list: the constructor stores the given
 * GuestData as the list's only entry, so getItemCount reports one. On each bind, the inner Holder
 * fills avatar, name, age, flag, a cut city and an elided status from the guest's ProfileData. The
 * adapter makes the row open that profile through TransitionManager, using the hosting Activity.
 * The image loader and transition manager are fetched from ServiceLocator when the adapter is
 * built and shared by its holders.
 */
package ru.dalmenix.search2.activities.guests;

import android.app.Activity;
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

import ru.dalmenix.search2.client.image_loader.ImageLoader;
import ru.dalmenix.search2.data.GuestData;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search.services.TransitionManager;
import org.quanotro.utils.ServiceLocator;
import ru.dalmenix.search.widgets.TaborFlagView;
import ru.dalmenix.search2.widgets.TaborImageView;
import ru.dalmenix.search2.widgets.TaborUserNameText;

public class GuestsEmptyPageAdapter extends RecyclerView.Adapter {

    private final Activity activity;
    /**
     * Looked up once per adapter rather than on every bind.
     */
    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);
    private final ImageLoader imageLoader = ServiceLocator.getService(ImageLoader.class);
    /**
     * Holds only the entry added by the constructor, so the one row sits at position 0.
     */
    private final List<GuestData> guestDataList = new ArrayList<>();

    public GuestsEmptyPageAdapter(Activity activity, GuestData guestData) {
        this.activity = activity;

        guestDataList.add(guestData);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Kept in a final local so the click lambda opens the profile of the guest bound at this
        // position.
        final GuestData guestData = guestDataList.get(position);
        ((Holder) holder).bindData(guestDataList.get(position));
        // The listener is replaced on every bind, so a reused row never opens a previously bound
        // guest.
        holder.itemView.setOnClickListener(v -> {
            transitionManager.openProfile(activity,guestData.profileData.id);
        });
    }

    @Override
    public int getItemCount() {
        return guestDataList.size();
    }

    private class Holder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super() has set itemView, so these lookups search the
         * inflated profile_day_sample_item layout.
         */
        private TaborImageView avatarImage = itemView.findViewById(R.id.tabor_profile_item_avatar_image);
        private TaborUserNameText userName = itemView.findViewById(R.id.tabor_profile_item_user_name_text);
        private TextView ageText = itemView.findViewById(R.id.tabor_profile_item_age_text);
        private ImageView onlineStatusImage = itemView.findViewById(R.id.tabor_profile_item_online_status_image);
        private TaborFlagView flagView = itemView.findViewById(R.id.tabor_profile_item_flag_view);
        private TextView cityText = itemView.findViewById(R.id.tabor_profile_item_city_text);
        private ImageView starImage = itemView.findViewById(R.id.tabor_profile_item_star_image);
        private View contentLayout = itemView.findViewById(R.id.tabor_profile_item_content_layout);
        private ImageView profileUpImage = itemView.findViewById(R.id.tabor_profile_item_profile_up_image);
        private ImageView backgroundVipImage = itemView.findViewById(R.id.tabor_profile_item_background_vip_image);
        private ImageView vipImage = itemView.findViewById(R.id.tabor_profile_item_avatar_vip_image);
        private FrameLayout statusFrame = itemView.findViewById(R.id.status_frame);
        private TextView statusText = itemView.findViewById(R.id.status_text);


        public Holder(@NonNull ViewGroup parent) {
            // Passes false because RecyclerView attaches item views itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_day_sample_item, parent, false));
        }

        public void bindData(GuestData guestData) {

            // These three indicators are hidden on every bind, so this row never shows them.
            onlineStatusImage.setVisibility(View.GONE);
            profileUpImage.setVisibility(View.GONE);
            starImage.setVisibility(View.GONE);
            // An empty status hides the whole frame rather than showing a blank one.
            statusFrame.setVisibility(guestData.profileData.profileInfo.status.isEmpty() ?
                    View.GONE : View.VISIBLE);

            ProfileData data = guestData.profileData;
            // Reset to transparent before the vip check, so a row reused after a vip profile does
            // not keep the tinted background.
            contentLayout.setBackgroundColor(0);

            imageLoader.loadImageToTarget(avatarImage, data.profileInfo.avatar.toSmall());
            userName.setText(data.profileInfo.gender, data.profileInfo.name);
            ageText.setText(String.valueOf((data.profileInfo.age)));
            flagView.setCountry(data.profileInfo.country);

            // Cut at 16 characters with no marker.
            cityText.setText(wrapTextForView(data.profileInfo.city, 16));

            // Kept within 65 characters, including the three-dot marker.
            statusText.setText(elided(data.profileInfo.status, 65));

            // Vip rows get the light coloured background and both vip images; the else branch
            // hides the images, so a reused row does not show them for a non-vip profile.
            if (data.profileInfo.vip) {
                contentLayout.setBackgroundColor(itemView.getResources().getColor(R.color.tabor_base_light_colored_window_background));
                backgroundVipImage.setVisibility(View.VISIBLE);
                vipImage.setVisibility(View.VISIBLE);
            } else {
                backgroundVipImage.setVisibility(View.GONE);
                vipImage.setVisibility(View.GONE);
            }
        }

        /**
         * Caps the result at maxText characters including "...": with maxText 65, a 70-character
         * status keeps its first 62 characters plus "...", giving 65, while a status of 62 or
         * fewer characters is returned unchanged.
         */
        private String elided(String currentText, int maxText) {

            if (currentText.length() > maxText - 3) {
                return currentText.substring(0, maxText - 3) + "...";
            } else {
                return currentText;
            }
        }

        /**
         * Truncates silently: with maxLength 16, "Saint Petersburg, Russia" becomes "Saint
         * Petersburg", and a string of 16 or fewer characters is returned as is.
         */
        private String wrapTextForView(String currentString, int maxLength) {

            if (currentString.length() > maxLength) {
                return currentString.substring(0, maxLength);
            }
            return currentString;
        }
    }
}
