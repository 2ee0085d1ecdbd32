// Stand-in for QMUI arch's QMUIFragment (com.qmuiteam:arch, not served): an androidx Fragment that
// routes the framework's view callbacks to the no-argument onCreateView() and onViewCreated(View).
// It keeps the root view it built and hands it back when the framework asks again (a pager page
// detached and attached again), so the page keeps the content the app's BaseFragment loads once.
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class QMUIFragment extends Fragment {
    private View cachedRootView;

    /**
     * Builds this fragment's view; called from the framework's onCreateView.
     */
    protected abstract View onCreateView();

    /**
     * Called once the view from onCreateView() is attached to the fragment.
     */
    protected void onViewCreated(@NonNull View rootView) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (cachedRootView == null) {
            cachedRootView = onCreateView();
        } else if (cachedRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) cachedRootView.getParent()).removeView(cachedRootView);
        }
        return cachedRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }
}
