/*
 * Shows a dialog that loads the directory list for the protocol given in its arguments and passes
 * the user's choice to the host activity through OnSelectedDirectoryListener. onAttach checks that
 * the host implements that interface, and onCreateDialog builds the views. Each onResume starts a
 * new list request behind a progress view, and onPause cancels it. An empty list or a failed
 * request shows a toast and dismisses the dialog. Choosing a row forwards the directory and then
 * dismisses.
 */
package ru.dalmenix.search.activities.uplaod_photos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.quanotro.u_file_system.UCall;
import org.quanotro.u_file_system.UCallback;
import org.quanotro.u_file_system.UDirectory;
import org.quanotro.u_file_system.UFileSystemProvider;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search.R;

public class SelectDirectoryDialog extends DialogFragment {
    /**
     * Вспомогательный интерфейс, который будет определять,
     * при выборе папки куда пытается достучаться диалог = активити
     */
    public interface OnSelectedDirectoryListener {
        void onSelectedDirectory(UDirectory uDirectory);
    }

    /**
     * Argument key for the protocol. It must be set in the arguments before the dialog resumes,
     * because onResume reads it from getArguments().
     */
    public static final String PROTOCOL_EXTRA = "PROTOCOL_EXTRA";

    private final UFileSystemProvider uFileSystemProvider;

    private View progressView;
    private RecyclerView recyclerView;

    private UCall currentCall;

    private AlertDialog dialog;

    public SelectDirectoryDialog() {
        // Looked up in the no-argument constructor, which Android also uses when it recreates the
        // fragment.
        this.uFileSystemProvider = (UFileSystemProvider) ServiceLocator.getService(UFileSystemProvider.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Checked at attach time, so a host without the interface fails here rather than at the
        // cast in onSelectedDirectory.
        if (!(context instanceof OnSelectedDirectoryListener)) {
            throw new RuntimeException("The activity must implements OnSelectedPhotosFolderListener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because AlertDialog supplies the container through setView.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.select_directory_dialog, null);

        progressView = v.findViewById(R.id.progress_view);

        recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        dialog = new AlertDialog.Builder(getContext())
                .setView(v)
                .create();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The request runs again on every resume, and the progress view stays until the callback
        // hides it.
        progressView.setVisibility(View.VISIBLE);

        String protocol = getArguments().getString(PROTOCOL_EXTRA);
        // The UCall is kept so onPause can cancel this request.
        currentCall = uFileSystemProvider.getFileSystem(protocol).requestDirectoryList(new UCallback<List<UDirectory>>() {
            @Override
            public void onSuccess(List<UDirectory> result) {
                progressView.setVisibility(View.GONE);
                // An empty list closes the dialog with a message instead of showing an empty list.
                if (result.isEmpty()) {
                    Toast.makeText(getContext(), R.string.select_directory_dialogs_empty, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    // A new adapter is set for each successful load. Selecting a row forwards the
                    // directory to the activity before dismissing.
                    SelectDirectoryAdapter adapter = new SelectDirectoryAdapter(result, uDirectory -> {
                        onSelectedDirectory(uDirectory);
                        dialog.dismiss();
                    });

                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(String message) {
                progressView.setVisibility(View.GONE);
                // Failure gets the same treatment as an empty list but a different message.
                Toast.makeText(getContext(), R.string.select_directory_dialogs_error, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancelling stops callbacks from touching the views while paused; onResume starts a fresh
        // request.
        if (currentCall != null) {
            currentCall.cancelCall();
        }
    }

    private void onSelectedDirectory(UDirectory uDirectory) {
        // The cast is backed by the check in onAttach.
        Activity activity = getActivity();
        ((OnSelectedDirectoryListener) activity).onSelectedDirectory(uDirectory);
    }
}
