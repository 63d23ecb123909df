/*
 * Forwards every click to the view holder's dispatchUserClick with the stored UserClickListener
 * and Gender.Female. The clicked view is not read, so the result depends only on the two stored
 * fields.
 */
package app.listeners;

import android.view.View;

import ru.dalmenix.structures.enums.Gender;

public final class FemaleItemClickListener implements View.OnClickListener {
    public final CoupleViewHolder owner;
    public final CoupleAdapter.UserClickListener item;

    public FemaleItemClickListener(CoupleViewHolder coupleViewHolder, CoupleAdapter.UserClickListener userClickListener) {
        this.owner = coupleViewHolder;
        this.item = userClickListener;
    }

    @Override
    public final void onClick(View it) {
        this.owner.dispatchUserClick(this.item, Gender.Female);
    }
}
