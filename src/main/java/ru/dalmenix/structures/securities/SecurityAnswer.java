package ru.dalmenix.structures.securities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A security question by its id with a text: the question's wording in the list of questions, or
 * the owner's answer to the question.
 */
public class SecurityAnswer implements Parcelable, Serializable
{
    public final int questionId;
    public final String text;

    public SecurityAnswer(final int questionId, final String text)
    {
        this.questionId = questionId;
        this.text = text;
    }

    protected SecurityAnswer(Parcel in)
    {
        this.questionId = in.readInt();
        this.text = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.questionId);
        dest.writeString(this.text);
    }

    public static final Creator<SecurityAnswer> CREATOR = new Creator<SecurityAnswer>()
    {
        @Override
        public SecurityAnswer createFromParcel(Parcel source)
        {
            return new SecurityAnswer(source);
        }

        @Override
        public SecurityAnswer[] newArray(int size)
        {
            return new SecurityAnswer[size];
        }
    };
}
