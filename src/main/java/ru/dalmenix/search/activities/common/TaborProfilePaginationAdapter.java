/*
 * Base PaginationAdapter for rows showing a profile: a subclass gives the row layout, a mapping
 * from item to ProfileData and its own ViewHolder. The inner Holder finds the common profile views
 * in createView and fills them in onBindViewHolder from ProfileData, then passes the same view to
 * the subclass ViewHolder for anything extra. Tapping a row opens the bound profile.
 */
package ru.dalmenix.search.activities.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.quanotro.pagination_framework.PaginationAdapter;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search.R;
import ru.dalmenix.search.Utils;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.widgets.TaborFlagView;
import ru.dalmenix.search2.widgets.TaborImageView;
import ru.dalmenix.search.widgets.TaborUserNameText;
import ru.dalmenix.search2.activities.utils.targets.TaborImageTarget;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.structures.enums.Gender;

public abstract class TaborProfilePaginationAdapter<T> implements PaginationAdapter<T>
{
    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);
    private final Activity activity;

    protected TaborProfilePaginationAdapter(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final PaginationAdapter.PaginationViewHolder<T> onCreateViewHolder()
    {
        // Each framework holder wraps a fresh subclass ViewHolder.
        return new Holder(createViewHolder());
    }

    /**
     * Cuts text to at most maxTextSize characters: a 20-character city with limit 13 keeps the
     * first 13.
     */
    private String wrapTextForView(String text, int maxTextSize){
        return text.length() > maxTextSize ? text.substring(0, maxTextSize) : text;
    }

    protected abstract ViewHolder<T> createViewHolder();

    /**
     * Every bound item must map to ProfileData, which supplies the name, avatar, age, country,
     * city and flags shown in the row.
     */
    protected abstract ProfileData getProfileData(T t);

    /**
     * The layout must contain every id looked up in createView.
     */
    protected abstract int getLayoutRes();

    /**
     * View references are cached in createView, which must run before onBindViewHolder.
     */
    private class Holder implements PaginationAdapter.PaginationViewHolder<T>
    {
        private View view;
        private View contentLayout;

        private TaborImageView avatarImage;

        private TaborUserNameText userName;
        private TextView ageText;
        private ImageView onlineStatusImage;

        private ImageView profileUpImage;
        private ImageView starImage;

        private ImageView vipImage;
        private ImageView backgroundVipImage;

        private TaborFlagView flagView;
        private TextView cityText;

        private TaborImageTarget avatarTarget;

        private final ViewHolder<T> viewHolder;

        public Holder(ViewHolder<T> viewHolder)
        {
            this.viewHolder = viewHolder;
        }

        @Override
        public View createView(ViewGroup parent)
        {
            // Not attached to the parent here; the framework adds the view itself.
            view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);

            contentLayout = view.findViewById(R.id.tabor_profile_item_content_layout);

            avatarImage = view.findViewById(mint.dating.R.id.tabor_profile_item_avatar_image);
            // One target per row, reused for every item bound to it.
            avatarTarget = new TaborImageTarget(avatarImage);

            userName = view.findViewById(mint.dating.R.id.tabor_profile_item_user_name_text);
            ageText = view.findViewById(mint.dating.R.id.tabor_profile_item_age_text);
            onlineStatusImage = view.findViewById(mint.dating.R.id.tabor_profile_item_online_status_image);

            profileUpImage = view.findViewById(mint.dating.R.id.tabor_profile_item_profile_up_image);
            starImage = view.findViewById(mint.dating.R.id.tabor_profile_item_star_image);

            vipImage = view.findViewById(mint.dating.R.id.tabor_profile_item_avatar_vip_image);
            backgroundVipImage = view.findViewById(R.id.tabor_profile_item_background_vip_image);

            flagView = view.findViewById(mint.dating.R.id.tabor_profile_item_flag_view);
            cityText = view.findViewById(mint.dating.R.id.tabor_profile_item_city_text);

            // The subclass hook runs after the common views are found.
            viewHolder.onCreateView(view);

            return view;
        }

        @Override
        public void onBindViewHolder(T item, int position)
        {
            final ProfileData profileData = getProfileData(item);

            // Rows are reused, so the colour is reset to transparent before the marked and vip
            // branches may set it.
            contentLayout.setBackgroundColor(0x00000000);

            userName.setText(profileData.profileInfo.gender, profileData.profileInfo.name);
            avatarTarget.load(profileData.profileInfo.avatar.toSmall());
            ageText.setText(String.valueOf(profileData.profileInfo.age));
            Utils.setOnlineStatus(onlineStatusImage,  profileData.profileInfo.onlineStatus);

            // The flag view takes the older country enum; both enums share the server ids.
            flagView.setCountry(ru.dalmenix.structures.enums.Country.fromId(ru.dalmenix.search2.data.enums.Country.toId(profileData.profileInfo.country)));
            // City names are shown with at most 13 characters.
            cityText.setText(wrapTextForView(profileData.profileInfo.city, 13));

            if (profileData.profileInfo.marked)
            {
                // Marked rows get a colour that depends on gender.
                final int backgroundId = profileData.profileInfo.gender == Gender.Male
                        ? R.color.tabor_item_list_male_background : R.color.tabor_item_list_female_background;
                contentLayout.setBackgroundColor(view.getResources().getColor(backgroundId));

                starImage.setVisibility(View.VISIBLE);
            } else
            {
                starImage.setVisibility(View.GONE);
            }

            // The profile-up badge is hidden on every bind.
            profileUpImage.setVisibility(View.GONE);

            if (profileData.profileInfo.vip)
            {
                // This runs after the marked branch, so for a marked vip profile the vip colour
                // wins while the star stays visible.
                contentLayout.setBackgroundColor(view.getResources().getColor(R.color.tabor_item_list_vip_background));

                backgroundVipImage.setVisibility(View.VISIBLE);
                vipImage.setVisibility(View.VISIBLE);
            } else
            {
                backgroundVipImage.setVisibility(View.GONE);
                vipImage.setVisibility(View.GONE);
            }

            // The listener is replaced on each bind so a click opens the profile currently shown,
            // by its id.
            view.setOnClickListener(view -> { transitionManager.openProfile(activity, profileData.id); });

            // Called last, so the subclass sees the fully bound row and can change it.
            viewHolder.onBindViewHolder(view, item, position);
        }
    }

    /**
     * Subclass hook that receives the same row view created and bound by Holder.
     */
    public interface ViewHolder<T>
    {
        void onCreateView(View view);
        void onBindViewHolder(View view, T item, int position);
    }
}
