/*
 * Base for the app's screens: keeps a title set by a subclass and copies it onto the host
 * activity's title whenever the fragment is reported visible to the user.
 */
package wang.eboy.bus.sz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    private String className = getClass().getName();
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a change to visible updates the title; hiding leaves the activity title as it is,
        // and a detached fragment has no activity to update.
        if (isVisibleToUser) {
            if (getActivity() != null) {
                getActivity().setTitle(title);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

}
