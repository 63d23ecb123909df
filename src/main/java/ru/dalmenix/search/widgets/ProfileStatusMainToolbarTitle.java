/*
 * Toolbar title showing a user's name, online status icon and last visit time. init inflates the
 * layout and caches the three views; setProfileData then fills them all from
 * profileData.profileInfo, with Utils.setOnlineStatus deciding how the status appears in the image
 * view.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ru.dalmenix.search.R;
import ru.dalmenix.search.Utils;
import ru.dalmenix.search2.data.ProfileData;

public class ProfileStatusMainToolbarTitle extends FrameLayout {
    private TextView usernameText;
    private ImageView onlineStatus;
    private TaborRelativeDateTimeView lastVisitDateTime;

    public ProfileStatusMainToolbarTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileStatusMainToolbarTitle(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.profile_status_main_toolbar_title, this);
        usernameText = (TextView) findViewById(R.id.username_text);
        onlineStatus = (ImageView) findViewById(R.id.online_status);
        lastVisitDateTime = (TaborRelativeDateTimeView) findViewById(R.id.last_visit_date_time);
    }

    /**
     * Each call overwrites all three views, so it can be repeated whenever the profile data
     * changes.
     */
    public void setProfileData(ProfileData profileData) {
        usernameText.setText(profileData.profileInfo.name);
        Utils.setOnlineStatus(onlineStatus, profileData.profileInfo.onlineStatus);
        lastVisitDateTime.setDateTime(profileData.profileInfo.lastVisitTime);
    }
}
