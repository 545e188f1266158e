package me.yokeyword.fragmentation_swipeback;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Stand-in for the Fragmentation library's SwipeBackFragment (not served by Maven Central):
 * a support Fragment that knows its activity and answers back presses. Swiping back is not done.
 */
public class SwipeBackFragment extends Fragment {
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    public View attachToSwipeBack(View view) {
        return view;
    }

    /**
     * @return true when the fragment consumed the back press
     */
    public boolean onBackPressedSupport() {
        return false;
    }
}
