package android.support.v4.app;

/**
 * DialogFragment that can also be shown after the host has saved its state. It sits in this
 * package to reach DialogFragment's package-private flags.
 */
public class FixDialogFragment extends DialogFragment {

    /**
     * Does what show does, but commits with commitAllowingStateLoss, so it does not throw once
     * the state is saved.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
