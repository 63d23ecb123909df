/*
 * Shows a rating dialog whose title and body depend on the upRate and balance given to
 * newInstance. Both values live in the fragment arguments, so onCreate can read them back after
 * the dialog is recreated. Choosing vote sets an empty result Bundle and then dismisses, while
 * cancel closes with no result. The fill-up button and the VIP link open other screens through
 * TransitionManager.
 */
package ru.dalmenix.search.activities.photos;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search.R;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.widgets.TaborDialogBuilder;
import ru.dalmenix.search2.ExtensionsKt;

public class PhotoVipRateDialog extends DialogFragment {
    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);

    private static final String UP_RATE_ARG = "UP_RATE_ARG";
    private static final String BALANCE_ARG = "BALANCE_ARG";

    private boolean upRate;
    private int balance;

    /**
     * Use this instead of the constructor, so that upRate and balance travel in the arguments
     * Bundle.
     */
    public static PhotoVipRateDialog newInstance(boolean upRate, int balance) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(UP_RATE_ARG, upRate);
        bundle.putInt(BALANCE_ARG, balance);

        PhotoVipRateDialog photoVipRateDialog = new PhotoVipRateDialog();
        photoVipRateDialog.setArguments(bundle);

        return photoVipRateDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is treated as non-null, which holds when the dialog was built by
        // newInstance.
        upRate = getArguments().getBoolean(UP_RATE_ARG);
        balance = getArguments().getInt(BALANCE_ARG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TaborDialogBuilder(getContext())
                .setTitle(getTitleResource())
                .setContent(makeContentView())
                .build();
    }

    /**
     * upRate selects the alternate title; otherwise the plain rate title is used.
     */
    public int getTitleResource() {
        return upRate ? R.string.photo_vip_rate_urate_title : R.string.photo_vip_rate_title;
    }

    private View makeContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.photo_vip_rate_dialog, null);

        // Exactly one of the rate and your-rate layouts is shown, chosen by upRate.
        view.findViewById(R.id.rate_layout)
                .setVisibility(!upRate ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.your_rate_layout)
                .setVisibility(upRate ? View.VISIBLE : View.GONE);
        // A positive balance shows the rating buttons and a zero balance shows the fill-up button;
        // a negative balance hides both.
        view.findViewById(R.id.rate_buttons_layout)
                .setVisibility(balance > 0 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.fillup_button)
                .setVisibility(balance == 0 ? View.VISIBLE : View.GONE);

        setupListeners(view);
        return view;
    }

    private void setupListeners(View view) {
        view.findViewById(R.id.vip_link_text)
                .setOnClickListener(v -> transitionManager.openVip(getActivity(), false));
        view.findViewById(im.ene.toro.R.id.cancel_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        view.findViewById(R.id.vote_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this button sets a result, and the Bundle it passes carries no
                        // data.
                        ExtensionsKt.setResult(PhotoVipRateDialog.this, new Bundle());
                        dismiss();
                    }
                });
        view.findViewById(R.id.fillup_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        transitionManager.openBalanceRefill(PhotoVipRateDialog.this.getActivity());
                        dismiss();
                    }
                });
    }
}
