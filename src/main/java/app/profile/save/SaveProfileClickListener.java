/*
 * Save button handler for the profile editor. It copies the activity's current profile and
 * overwrites the copy's profile info with values read from three edit views: looking-for, about,
 * and other info. The copy is wrapped in a PostProfileInfoCommand and handed to sendOrQueue with a
 * SaveProfileCallback built on that same command. Edits go to the copy, so the activity's profile
 * object is not changed by this click. The callback later finishes the activity on success or
 * shows the parsed error on failure.
 */
package app.profile.save;

import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import app.profile.edit.LookingForProfileView;
import app.profile.edit.ProfileAboutView;
import app.profile.edit.ProfileInfoView;

import ru.dalmenix.search2.activities.profile.EditProfileMainActivity;
import ru.dalmenix.search2.client.commands.profiles.PostProfileInfoCommand;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.structures.enums.Gender;
import ru.dalmenix.search2.widgets.SegmentedWidget;

public final class SaveProfileClickListener implements View.OnClickListener {
    public final EditProfileMainActivity activity;

    public SaveProfileClickListener(EditProfileMainActivity editProfileMainActivity) {
        this.activity = editProfileMainActivity;
    }

    @Override
    public final void onClick(View view) {
        EditProfileMainActivity editProfileMainActivity = this.activity;
        ProfileData profile = editProfileMainActivity.profile;
        byte[] byteArray;
        int i;
        // Deep copy of the profile through Java serialization
        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bao);
            oos.writeObject(profile);
            oos.flush();
            oos.close();
            bao.close();
            // Reading the bytes after close is fine, because closing a ByteArrayOutputStream has
            // no effect on its buffer.
            byteArray = bao.toByteArray();
        } catch (Exception ignored) {
            // With an empty array the ObjectInputStream constructor throws, so the catch below
            // sets readObject to null.
            byteArray = new byte[0];
        }

        // i2 starts at 0 because the weight parse below leaves it unchanged when the text is not
        // an integer, giving a weight of 0.
        int i2 = 0;
        Object readObject;
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(byteArray);
            ObjectInputStream ois = new ObjectInputStream(bais);
            readObject = ois.readObject();
            ois.close();
            bais.close();
        } catch (Exception e) {
            readObject = null;
        }
        ProfileData deserialize = (ProfileData) readObject;

        LookingForProfileView lookingForProfileView = editProfileMainActivity.lookingForView;
        lookingForProfileView.getClass();
        ProfileData.ProfileInfo profileInfo = deserialize.profileInfo;
        // List fields are cleared before addAll, so the saved lists hold exactly the current
        // selections rather than old entries plus new ones.
        profileInfo.goals.clear();
        deserialize.profileInfo.partnerPri.clear();
        deserialize.profileInfo.goals.addAll(lookingForProfileView.goalsSelector.variantsSelected());
        // Only the Second tab maps to Female; any other tab value saves Male.
        deserialize.profileInfo.lookForGender = lookingForProfileView.genderTabs.getSelectedTab() == SegmentedWidget.Tab.Second ? Gender.Female : Gender.Male;
        ProfileData.ProfileInfo profileInfo2 = deserialize.profileInfo;
        // Age bounds are written only if the profile already had a non-zero bound or the slider
        // was moved off the full AgeGroup range. For example, stored 0 and 0 with the slider at
        // min and max keeps both at 0 instead of writing min and max.
        if (profileInfo2.lookForAgeStart != 0 || profileInfo2.lookForAgeStop != 0 || lookingForProfileView.ageRangeSlider.getStart() != AgeGroup.getMin() || lookingForProfileView.ageRangeSlider.getStop() != AgeGroup.getMax()) {
            deserialize.profileInfo.lookForAgeStart = lookingForProfileView.ageRangeSlider.getStart();
            deserialize.profileInfo.lookForAgeStop = lookingForProfileView.ageRangeSlider.getStop();
        }
        deserialize.profileInfo.orientation = lookingForProfileView.orientationSelector.selectedVariant();
        deserialize.profileInfo.child = lookingForProfileView.childSelector.selectedVariant();
        deserialize.profileInfo.family = lookingForProfileView.familySelector.selectedVariant();
        deserialize.profileInfo.relations = lookingForProfileView.relationsSelector.selectedVariant();
        deserialize.profileInfo.partnerPri.addAll(lookingForProfileView.partnerPrioritySelector.variantsSelected());
        // This view supplies the about text, height, weight, body, eyes and appearance fields.
        ProfileAboutView profileAboutView = editProfileMainActivity.typeView;
        profileAboutView.getClass();
        deserialize.profileInfo.about = profileAboutView.aboutInput.getText();
        ProfileData.ProfileInfo profileInfo3 = deserialize.profileInfo;
        // Height text that does not parse as an integer, for example "180cm", is saved as 0.
        try {
            i = Integer.parseInt(profileAboutView.heightInput.getText());
        } catch (Exception e2) {
            i = 0;
        }
        profileInfo3.height = i;
        ProfileData.ProfileInfo profileInfo4 = deserialize.profileInfo;
        // Weight follows the same rule; on a parse error the catch is empty and i2 keeps its
        // initial 0.
        try {
            i2 = Integer.parseInt(profileAboutView.weightInput.getText());
        } catch (Exception e3) {
        }
        profileInfo4.weight = i2;
        deserialize.profileInfo.body = profileAboutView.bodySelector.selectedVariant();
        deserialize.profileInfo.eyes = profileAboutView.eyesSelector.selectedVariant();
        deserialize.profileInfo.appearance = profileAboutView.appearanceSelector.selectedVariant();
        ProfileInfoView profileInfoView = editProfileMainActivity.otherView;
        profileInfoView.getClass();
        // The third view's list fields are cleared first, for the same reason as the goals and
        // partner lists.
        deserialize.profileInfo.interests.clear();
        deserialize.profileInfo.characterInfo.clear();
        deserialize.profileInfo.life.clear();
        deserialize.profileInfo.activity = profileInfoView.activitySelector.selectedVariant();
        deserialize.profileInfo.profession = profileInfoView.professionSelector.selectedVariant();
        deserialize.profileInfo.interests.addAll(profileInfoView.interestsSelector.variantsSelected());
        deserialize.profileInfo.characterInfo.addAll(profileInfoView.characterInfoSelector.variantsSelected());
        deserialize.profileInfo.life.addAll(profileInfoView.lifeSelector.variantsSelected());
        deserialize.profileInfo.housing = profileInfoView.housingSelector.selectedVariant();
        deserialize.profileInfo.support = profileInfoView.supportSelector.selectedVariant();
        deserialize.profileInfo.finance = profileInfoView.financeSelector.selectedVariant();
        deserialize.profileInfo.transport = profileInfoView.transportSelector.selectedVariant();
        deserialize.profileInfo.education = profileInfoView.educationSelector.selectedVariant();
        deserialize.profileInfo.smoking = profileInfoView.smokingSelector.selectedVariant();
        deserialize.profileInfo.alcohol = profileInfoView.alcoholSelector.selectedVariant();
        // The same command instance goes to the callback, so a failure is parsed by the command
        // that produced it.
        PostProfileInfoCommand postProfileInfoCommand = new PostProfileInfoCommand(deserialize);
        editProfileMainActivity.sendOrQueue(postProfileInfoCommand, true, new SaveProfileCallback(editProfileMainActivity, postProfileInfoCommand));
    }
}
