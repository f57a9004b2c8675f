// Stand-in for androidx.fragment.app.Fragment: lifecycle callbacks driven by its FragmentManager
// (states 0 none, 1 created, 2 view created, 3 resumed).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public View mView;
    public boolean mCalled, mHasMenu, mAdded, mHidden, mDetached, mRemoving;
    public Bundle mArguments;
    public FragmentManager mFragmentManager;
    public FragmentHostCallback mHost;
    public String tag;
    public int container, state;
    public Bundle saved;
    public Fragment target;
    public int targetRequest;

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public Context getContext() {
        return mHost == null ? null : mHost.activity;
    }

    public FragmentActivity getActivity() {
        return mHost == null ? null : mHost.activity;
    }

    public FragmentActivity requireActivity() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost.activity;
    }

    public Resources getResources() {
        return requireActivity().getResources();
    }

    public String getString(int id) {
        return getResources().getString(id);
    }

    public String getString(int id, Object... args) {
        return getResources().getString(id, args);
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void setTargetFragment(Fragment fragment, int requestCode) {
        target = fragment;
        targetRequest = requestCode;
    }

    public Fragment getTargetFragment() {
        return target;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public View getView() {
        return mView;
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public boolean isStateSaved() {
        return mFragmentManager != null && mFragmentManager.isStateSaved();
    }

    public boolean isAdded() {
        return mHost != null && mAdded;
    }

    public boolean isHidden() {
        return mHidden;
    }

    public boolean isRemoving() {
        return mRemoving;
    }

    public boolean isDetached() {
        return mDetached;
    }

    // Steps this fragment's lifecycle up or down to state s.
    public void moveTo(int s) {
        // There is no started state and no onAttach, onStart or onStop here, which the library
        // calls between these steps.
        if (state < 1 && s >= 1) {
            state = 1;
            onCreate(saved);
        }
        if (state < 2 && s >= 2) {
            state = 2;
            FragmentActivity act = mHost.activity;
            createView(LayoutInflater.from(act), container == 0 ? null : (ViewGroup) act.findViewById(container));
        }
        if (state < 3 && s >= 3) {
            state = 3;
            onResume();
        }
        if (state > 2 && s < 3) {
            state = 2;
            onPause();
        }
        if (state > 1 && s < 2) {
            state = 1;
            destroyView();
        }
        if (state > 0 && s < 1) {
            state = 0;
            onDestroy();
            mFragmentManager = null;
            mHost = null;
            mAdded = false;
        }
    }

    public void createView(LayoutInflater inflater, ViewGroup parent) {
        mView = onCreateView(inflater, parent, saved);
        if (mView != null) {
            if (parent != null) {
                parent.addView(mView);
            }
            onViewCreated(mView, saved);
        }
    }

    public void destroyView() {
        onDestroyView();
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }
}
