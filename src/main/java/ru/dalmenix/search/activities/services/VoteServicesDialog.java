/*
 * Builds a dialog that explains how to get more votes, lists a fixed set of services and offers a
 * button that opens the full services screen. An inflated layout is wrapped in a TaborAlertDialog,
 * and the layout's RecyclerView gets an adapter built from five service items, with no prices set
 * and no balance row added.
 */
package ru.dalmenix.search.activities.services;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search.R;
import ru.dalmenix.search.adapters.ServicesAdapterBuilder;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search2.dialogs.TaborAlertDialog;

public class VoteServicesDialog extends DialogFragment {

    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent, since the view is handed to the dialog as content rather than
        // attached here.
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.services_dialog, null);
        final TaborAlertDialog dialog = new TaborAlertDialog(requireContext());

        dialog.setTitle(R.string.services_dialog_more_votes);
        dialog.setContent(dialogView);
        dialog.setContentPadding(0, 0, 0, 0);
        dialog.setHeaderStyle(1);

        final TextView textView = dialogView.findViewById(R.id.serviceText);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.services_dialog_how_to_increase_votes);
        // The button opens the services screen through the activity that hosts the dialog; nothing
        // here dismisses the dialog.
        dialogView.findViewById(R.id.showServicesButton).setOnClickListener(v -> transitionManager.openServices(getActivity()));

        final RecyclerView recyclerView = dialogView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(makeAdapter());

        return dialog;
    }

    private RecyclerView.Adapter makeAdapter() {
        // Unlike the services screen, no prices are set and no balance item is added here.
        return new ServicesAdapterBuilder(getActivity())
                .addItem(2)
                .addItem(3)
                .addItem(4)
                .addItem(1)
                .addItem(5)
                .build();
    }
}
