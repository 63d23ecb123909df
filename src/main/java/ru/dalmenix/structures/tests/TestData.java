/*
 * Holds a test, from a short list entry up to a full in-progress state with the current question
 * and answer options, and parcels it for Android. Three factories fill the fields: getForList and
 * getForUserList leave question null, answers empty, result blank and isLiked null, while get sets
 * everything the caller passes. Parceling skips question and answers, so a restored instance has
 * question null and an empty answers list.
 */
package ru.dalmenix.structures.tests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

public class TestData implements Parcelable{
    public long testId;
    public String title;
    public String description;
    public int questionCount;
    public TestQuestion question;
    public List<TestAnswer> answers;
    public String result;
    public int resultPercents;
    public Boolean isLiked;
    public Boolean isPublic;
    public int statusPercents;

    private TestData(long testId, String title, String description, int questionCount, TestQuestion question, List<TestAnswer> answers, String result, int resultPercents, Boolean isLiked, Boolean isPublic, int statusPercents) {
        this.testId = testId;
        this.title = title;
        this.description = description;
        this.questionCount = questionCount;
        this.question = question;
        this.answers = answers;
        this.result = result;
        this.resultPercents = resultPercents;
        this.isLiked = isLiked;
        this.isPublic = isPublic;
        this.statusPercents = statusPercents;
    }

    public static TestData getForList(long testId, String title, String description, int questionCount, Boolean isPublic) {
        return new TestData(testId, title, description, questionCount, null, Collections.<TestAnswer>emptyList(), "", 0, null, isPublic, 0);
    }

    public static TestData getForUserList(long testId, String title, Boolean isPublic) {
        return new TestData(testId, title, "", 0, null, Collections.<TestAnswer>emptyList(), "", 0, null, isPublic, 0);
    }

    public static TestData get(long testId, String title, String description, int questionCount, TestQuestion question, List<TestAnswer> answers, String result, int resultPercents, Boolean isLiked, Boolean isPublic, int statusPercents) {
        return new TestData(testId, title, description, questionCount, question, answers, result, resultPercents, isLiked, isPublic, statusPercents);
    }

    /**
     * Returns true exactly when answers is empty, which covers both list factories and any
     * instance restored from a Parcel.
     */
    public boolean isCompleted(){
        return answers.isEmpty();
    }

    protected TestData(Parcel in) {
        testId = in.readLong();
        title = in.readString();
        description = in.readString();
        questionCount = in.readInt();
        // answers is not in the parcel, so it is set to an empty list rather than left null, and
        // question stays null.
        answers = Collections.<TestAnswer>emptyList();
        result = in.readString();
        resultPercents = in.readInt();
        // Decodes the tri-state byte written by writeToParcel: 0 gives null, 1 gives true, any
        // other value gives false, e.g. 2 reads back as Boolean.FALSE.
        byte tmpIsLiked = in.readByte();
        isLiked = tmpIsLiked == 0 ? null : tmpIsLiked == 1;
        byte tmpIsPublic = in.readByte();
        isPublic = tmpIsPublic == 0 ? null : tmpIsPublic == 1;
        statusPercents = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(testId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(questionCount);
        dest.writeString(result);
        dest.writeInt(resultPercents);
        // Encodes the nullable Boolean in one byte as 0 for null, 1 for true and 2 for false, so
        // null survives the round trip.
        dest.writeByte((byte) (isLiked == null ? 0 : isLiked ? 1 : 2));
        dest.writeByte((byte) (isPublic == null ? 0 : isPublic ? 1 : 2));
        dest.writeInt(statusPercents);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TestData> CREATOR = new Creator<TestData>() {
        @Override
        public TestData createFromParcel(Parcel in) {
            return new TestData(in);
        }

        @Override
        public TestData[] newArray(int size) {
            return new TestData[size];
        }
    };
}
