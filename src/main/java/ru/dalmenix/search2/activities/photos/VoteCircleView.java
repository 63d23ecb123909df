/*
 * Vote badge that inflates its layout into itself and shows a vote as text, with a background
 * chosen by value; setVote drives both parts.
 */
package ru.dalmenix.search2.activities.photos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import mint.dating.R;

public class VoteCircleView extends FrameLayout {
    public final TextView textView;

    public VoteCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.vote_circle_view, this);
        textView = findViewById(R.id.text);
    }

    private void setVoteBackground(int voteValue) {
        // Only a vote of exactly 5 gets the red background; every other value, 0 and negatives
        // included, gets green.
        if (voteValue == 5) {
            textView.setBackgroundResource(R.drawable.photo_rate_red);
        } else {
            textView.setBackgroundResource(R.drawable.photo_rate_green);
        }
    }

    private void setVoteText(int vote) {
        // Positive votes get an explicit sign, so 3 shows "+3"; 0 and negatives print as they are,
        // e.g. "-2".
        if (vote > 0) {
            textView.setText(String.format("+%d", vote));
        } else {
            textView.setText(String.valueOf(vote));
        }
    }

    public void setVote(int vote) {
        setVoteText(vote);
        setVoteBackground(vote);
    }
}
