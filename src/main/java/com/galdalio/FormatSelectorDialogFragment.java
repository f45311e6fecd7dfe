/*
 * Shows a dialog with one checkbox per barcode format in BarcodeFormat.ALL_FORMATS and reports the
 * user's choice back through FormatSelectorDialogListener. Callers create it through newInstance,
 * which stores a copy of the selected positions and the listener in fields. onCreateDialog turns
 * those positions into the initial checked states, each checkbox click adds or removes its
 * position in that same list, and OK hands the list to the listener. Cancel reports nothing.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

public class FormatSelectorDialogFragment extends DialogFragment {
    private ArrayList<Integer> mSelectedIndices;
    private FormatSelectorDialogListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener and the index list live only in fields set by newInstance, not in the
        // arguments bundle, so the instance is retained to keep them across configuration changes.
        setRetainInstance(true);
    }

    public static FormatSelectorDialogFragment newInstance(FormatSelectorDialogListener listener, ArrayList<Integer> selectedIndices) {
        FormatSelectorDialogFragment fragment = new FormatSelectorDialogFragment();
        if(selectedIndices == null) {
            selectedIndices = new ArrayList<Integer>();
        }
        // Copying means checkbox toggles change the fragment's own list and never the caller's
        // list; a null argument becomes an empty selection.
        fragment.mSelectedIndices = new ArrayList<Integer>(selectedIndices);
        fragment.mListener = listener;
        return fragment;
    }

    public interface FormatSelectorDialogListener {
        public void onFormatsSaved(ArrayList<Integer> selectedIndices);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        if(mSelectedIndices == null || mListener == null) {
            dismiss();
            return null;
        }
        // Position i in both arrays is the i-th format in ALL_FORMATS iteration order, and the
        // stored indices use that same numbering.
        String[] formatNames = new String[BarcodeFormat.ALL_FORMATS.size()];
        boolean[] selectedFormats = new boolean[BarcodeFormat.ALL_FORMATS.size()];
        int i = 0;
        for(BarcodeFormat format : BarcodeFormat.ALL_FORMATS) {
            formatNames[i] = format.getName();
            if(mSelectedIndices.contains(i)) {
                selectedFormats[i] = true;
            } else {
                selectedFormats[i] = false;
            }
            i++;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.choose_formats)
                .setMultiChoiceItems(formatNames, selectedFormats,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which,
                                                boolean isChecked) {
                                if (isChecked) {
                                    mSelectedIndices.add(which);
                                } else if (mSelectedIndices.contains(which)) {
                                    // Removal goes by position found with indexOf, because
                                    // remove(which) with an int would delete by position. Example:
                                    // with [5, 2], unchecking 2 gives indexOf 1 and leaves [5],
                                    // while remove(2) would throw.
                                    mSelectedIndices.remove(mSelectedIndices.indexOf(which));
                                }
                            }
                        }).setPositiveButton(R.string.ok_button,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if(mListener != null) {
                            // The listener receives the fragment's own list, with every toggle
                            // made while the dialog was open.
                            mListener.onFormatsSaved(mSelectedIndices);
                        }
                    }
                }).setNegativeButton(R.string.cancel_button,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // no-op
                    }
                });

        return builder.create();
    }

}
