/*
 * Shows a loading indicator as a dialog with no title and no dimmed background, which the user
 * can't dismiss by tapping outside or pressing back, so code must dismiss it.
 */
package wang.eboy.bus.sz.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FixDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import wang.eboy.bus.sz.R;

public class LoadingDialog extends FixDialogFragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public LoadingDialog() {
        // Required empty public constructor
    }

    public static LoadingDialog newInstance() {
        LoadingDialog fragment = new LoadingDialog();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before the dialog is created, which is why it runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.LoadingDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loading_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart; a dim amount of 0 leaves the screen behind it
        // undimmed.
        getDialog().getWindow().setDimAmount(0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // Back presses and outside touches are ignored.
        dialog.setCancelable(false);
        return dialog;
    }

}
