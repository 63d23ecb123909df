/*
 * Holds a single test question (its id, its text and its number within the test) and is carried
 * inside TestData through Parcel.
 */
package ru.dalmenix.search2.data.tests;

import android.os.Parcel;
import android.os.Parcelable;

public class TestQuestion implements Parcelable {

    /**
     * Уникальный идентификатор вопроса
     */
    public long id;
    /**
     * Текст, содержащий вопрос
     */
    public String text;
    /**
     * Номер вопроса в тесте
     */
    public int questionNumber;

    public TestQuestion(long id, String text, int questionNumber) {
        this.id = id;
        this.text = text;
        this.questionNumber = questionNumber;
    }

    // region Parcelable

    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order long, string, int must match the reads in the Parcel constructor,
        // because Parcel stores no field names and a mismatch would misread the following values.
        dest.writeLong(id);
        dest.writeString(text);
        dest.writeInt(questionNumber);
    }

    public TestQuestion(Parcel in) {
        id = in.readLong();
        text = in.readString();
        questionNumber = in.readInt();
    }

    public static final Parcelable.Creator<TestQuestion> CREATOR = new Parcelable.Creator<TestQuestion>() {
        @Override
        public TestQuestion createFromParcel(Parcel in) {
            return new TestQuestion(in);
        }

        @Override
        public TestQuestion[] newArray(int size) {
            return new TestQuestion[size];
        }
    };

    // endregion Parcelable
}
