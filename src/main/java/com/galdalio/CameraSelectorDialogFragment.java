package com.galdalio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * This DialogFragment is used to display a dialog to select a camera to use.
 * This dialog fragment contains a list of cameras available on the device and the user must select one.
 * The selected camera is passed back via the CameraSelectorDialogListener interface
 */

public class CameraSelectorDialogFragment extends DialogFragment {

    /**
     * Set only through newInstance, not through fragment arguments. They survive a configuration
     * change only because the instance is retained.
     */
    private CameraSelectorDialogListener mListener;
    private int mCameraId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preserve this dialog across activity lifecycles
        setRetainInstance(true);
    }

    /**
     * cameraId is the camera index to show as checked when the dialog opens.
     */
    public static CameraSelectorDialogFragment newInstance(CameraSelectorDialogListener listener, int cameraId) {
        CameraSelectorDialogFragment f = new CameraSelectorDialogFragment();
        f.mCameraId = cameraId;
        f.mListener = listener;
        return f;
    }

    /**
     * Create a dialog with all cameras available on the device listed
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // If the listener is not valid, remove this dialog fragment
        if (mListener == null) {
            // A fragment recreated without newInstance has no listener. It is dismissed and only
            // an empty default dialog is built.
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }

        // Put all cameras into an array for the dialog to display
        int fCameraId = 0;
        int nCameras = Camera.getNumberOfCameras();
        // Names are indexed by camera id, so a row's position is the id passed to the listener.
        String[] names = new String[nCameras];
        for (int i = 0; i < nCameras; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);

            if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                names[i] = "Front Facing";
            } else if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                names[i] = "Rear Facing";
            } else {
                names[i] = "Camera ID: " + i;
            }

            if (i == mCameraId) {
                fCameraId = i;
            }
        }
        mCameraId = fCameraId;

        // Create the dialog
        // When a camera is selected, the "mCameraId" is set accordingly
        // When the dialog is canceled, nothing happens
        // When "OK" is pressed, the listener is called with the selected camera
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.select_camera).setSingleChoiceItems(names, fCameraId,
                new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only records the choice. The listener is called on OK, and cancel never
                        // calls it.
                        mCameraId = which;
                }
                }).setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onCameraSelected(mCameraId);
                        }
                    }
                }).setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                });

        return builder.create();
    }

    /**
     * Interface definition for a callback to be invoked when a camera is selected.
     */
    public interface CameraSelectorDialogListener {
        /**
         * Called when a camera is selected.
         * @param camera The selected camera
         */
        public void onCameraSelected(int camera);
    }
}
