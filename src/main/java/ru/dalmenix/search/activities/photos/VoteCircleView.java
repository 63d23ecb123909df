/*
 * A circle view that shows a vote value with a sign and a background that depends on that value.
 */
package ru.dalmenix.search.activities.photos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.dalmenix.search.R;

public class VoteCircleView extends FrameLayout {
    private TextView textView;

    public VoteCircleView(Context context) {
        super(context);
        init();
    }

    public VoteCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.vote_circle_view, this);

        textView = findViewById(R.id.text);
    }

    public void setVote(int vote) {
        setVoteText(vote);
        setVoteBackground(vote);
    }

    private void setVoteText(int vote) {
        if (vote > 0) {
            // Positive votes get an explicit plus: 3 shows "+3", while 0 shows "0" and -2 shows
            // "-2".
            textView.setText(String.format("+%d", vote));
        } else {
            textView.setText(String.valueOf(vote));
        }
    }

    private void setVoteBackground(int vote) {
        // Only a vote of exactly 5 gets the red background; every other value, negatives included,
        // gets green.
        if (vote == 5) {
            textView.setBackgroundResource(R.drawable.photo_rate_red);
        } else {
            textView.setBackgroundResource(R.drawable.photo_rate_green);
        }
    }
}
