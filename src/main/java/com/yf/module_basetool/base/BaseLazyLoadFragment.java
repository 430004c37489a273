/*
 * Base fragment for pager pages that want visibility callbacks rather than raw lifecycle ones.
 * Injection runs on attach, then the view is inflated from getLayoutRes before initView and
 * initBar run. setUserVisibleHint, onResume and onPause all funnel into dispatchVisible. That
 * method tracks whether the page is shown and reports the first showing once, a resume each time
 * the page becomes shown, and a pause when it stops.
 */
package com.yf.module_basetool.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yf.module_basetool.utils.networkutil.NetWorkTool;

import dagger.android.support.AndroidSupportInjection;

/**
 * A page injected on attach and built from getLayoutRes, told when the person first sees it
 * (before the resume that comes with it), each time it is seen again, and when it is left.
 */
public abstract class BaseLazyLoadFragment<P> extends Fragment {
    private boolean firstVisibleDone;
    private boolean shown;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        initView(view);
        initBar();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the fragment is resumed is not dispatched here; onResume
        // picks it up later through getUserVisibleHint.
        if (isResumed()) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause is sent whatever the hint says; if the page was not shown, dispatchVisible drops
        // it.
        dispatchVisible(false);
    }

    private void dispatchVisible(boolean visible) {
        // Repeats are dropped: a hint of true while resumed, followed by another true, sends
        // nothing the second time.
        if (visible == shown) {
            return;
        }
        shown = visible;
        if (!visible) {
            onFragmentPause();
            return;
        }
        // Example: the first showing calls onFragmentFirstVisible(true) then
        // onFragmentResume(true); every later showing calls only onFragmentResume(true).
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFragmentFirstVisible(true);
        }
        onFragmentResume(true);
    }

    public abstract int getLayoutRes();

    public abstract void initView(View view);

    public abstract void initBar();

    public abstract P getPresenter();

    public abstract void onFragmentFirstVisible(boolean isFirstVisible);

    public void onFragmentResume(boolean isVisible) {
    }

    public void onFragmentPause() {
    }

    public abstract void onNetworkConnected(NetWorkTool.NetworkType type);

    public abstract void onNetworkDisConnected();
}
