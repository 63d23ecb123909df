/*
 * Holds a test with its progress: the next question and its answer options, or, once finished, the
 * result text and similarity percent, plus like, visibility and saved status values. The three
 * factories differ in detail. get fills everything, while getForList and getForUserList leave the
 * question null, the answers empty and the result blank. All fields go through Parcel in one fixed
 * order, with the two nullable Booleans packed into bytes.
 */
package ru.dalmenix.search2.data.tests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

public class TestData implements Parcelable {

    /**
     * Уникальный идентификатор теста
     */
    public long testId;
    /**
     * Заголовок
     */
    public String title;
    /**
     * Описание
     */
    public String description;
    /**
     * Количество вопросов в тесте
     */
    public int questionCount;
    /**
     * Следующий вопрос
     */
    public TestQuestion question;
    /**
     * Варианты ответа на следующий вопрос
     */
    public List<TestAnswer> answers;
    /**
     * Результат теста, если тест закончен
     */
    public String result;
    /**
     * Уровень похожести с собеседником если такой имеется и тест закончен
     */
    public int resultPercents;

    /**
     * Состояние лайка
     */
    public Boolean isLiked;
    /**
     * Состояние видимости результата
     */
    public Boolean isPublic;
    /**
     * Сохраненный процент статуса
     */
    public int statusPercents;

    /**
     * The status parameter is stored into statusPercents.
     */
    private TestData(long testId, String title, String description, int questionCount, TestQuestion question, List<TestAnswer> answers, String result, int resultPercents, Boolean isLiked, Boolean isPublic, int status) {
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
        this.statusPercents = status;
    }

    public static TestData get(long testId, String title, String description, int questionCount, TestQuestion question, List<TestAnswer> answers, String result, int resultPercents, Boolean isLiked, Boolean isPublic, int status) {
        return new TestData(testId, title, description, questionCount, question, answers, result, resultPercents, isLiked, isPublic, status);
    }

    public static TestData getForList(long testId, String title, String description, int questionCount, Boolean isPublic) {
        // isLiked is left null here, and the parcel byte encoding keeps it null rather than
        // turning it into false.
        return new TestData(testId, title, description, questionCount, null, Collections.emptyList(), "", 0, null, isPublic, 0);
    }

    public static TestData getForUserList(long testId, String title, Boolean isPublic) {
        // Same as getForList, but also blanks the description and sets questionCount to 0.
        return new TestData(testId, title, "", 0, null, Collections.emptyList(), "", 0, null, isPublic, 0);
    }

    public boolean isCompleted() {
        // Completion is judged only by an empty answers list, not by result or question. answers
        // must be non-null for this call to work.
        return answers.isEmpty();
    }

    // region Parcelable

    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(testId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(questionCount);
        // writeValue tags the question with its type, so a null question round-trips and readValue
        // can rebuild it with TestQuestion's class loader.
        dest.writeValue(question);
        dest.writeList(answers);
        dest.writeString(result);
        dest.writeInt(resultPercents);
        // Three-state byte: 0 for null, 1 for true, 2 for false, so null survives the parcel; for
        // example, isLiked = false is written as 2.
        dest.writeByte((byte) (isLiked == null ? 0 : (isLiked ? 1 : 2)));
        dest.writeByte((byte) (isPublic == null ? 0 : (isPublic ? 1 : 2)));
        dest.writeInt(statusPercents);
    }

    public TestData(Parcel in) {
        testId = in.readLong();
        title = in.readString();
        description = in.readString();
        questionCount = in.readInt();
        question = (TestQuestion) in.readValue(TestQuestion.class.getClassLoader());
        // readArrayList needs TestAnswer's class loader to rebuild the items that writeList
        // stored.
        answers = in.readArrayList(TestAnswer.class.getClassLoader());
        result = in.readString();
        resultPercents = in.readInt();
        byte isLikedValue = in.readByte();
        // Decodes the byte: 0 gives null, 1 gives true, and 2 or any other value gives false.
        isLiked = isLikedValue == 0 ? null : isLikedValue == 1;
        byte isPublicValue = in.readByte();
        isPublic = isPublicValue == 0 ? null : isPublicValue == 1;
        statusPercents = in.readInt();
    }

    public static final Parcelable.Creator<TestData> CREATOR = new Parcelable.Creator<TestData>() {
        @Override
        public TestData createFromParcel(Parcel in) {
            return new TestData(in);
        }

        @Override
        public TestData[] newArray(int size) {
            return new TestData[size];
        }
    };

    // endregion Parcelable
}
