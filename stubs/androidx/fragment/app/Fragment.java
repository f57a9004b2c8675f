// Stand-in for androidx.fragment.app.Fragment: lifecycle callbacks under their shrunk names,
// driven by its manager b.m.b.q (states 0 none, 1 created, 2 view created, 3 resumed).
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
    public View O;
    public boolean M, K, t, H, I, u;
    public Bundle o;
    public b.m.b.q A;
    public b.m.b.n B;
    public String tag;
    public int container, state;
    public Bundle saved;
    public Fragment target;
    public int targetRequest;

    public void onCreate(Bundle savedInstanceState) {
        M = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void N(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public void l0(View view, Bundle savedInstanceState) {
        M = true;
    }

    public void h0() {
        M = true;
    }

    public void c0() {
        M = true;
    }

    public void U() {
        M = true;
    }

    public void onDestroy() {
        M = true;
    }

    public void S() {
        onDestroy();
    }

    public void Q(Menu menu, MenuInflater inflater) {
    }

    public void e0(Menu menu) {
    }

    public boolean a0(MenuItem item) {
        return false;
    }

    public void i0(Bundle outState) {
    }

    public void I(int requestCode, int resultCode, Intent data) {
    }

    public Context l() {
        return B == null ? null : B.activity;
    }

    public b.m.b.d_2 i() {
        return B == null ? null : B.activity;
    }

    public FragmentActivity getActivity() {
        return (FragmentActivity) i();
    }

    public b.m.b.d_2 r0() {
        if (B == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return B.activity;
    }

    public Resources u() {
        return r0().getResources();
    }

    public String z(int id) {
        return u().getString(id);
    }

    public String A(int id, Object... args) {
        return u().getString(id, args);
    }

    public void D0(Intent intent) {
        startActivity(intent);
    }

    public void startActivity(Intent intent) {
        r0().startActivity(intent);
    }

    public void C0(Fragment fragment, int requestCode) {
        target = fragment;
        targetRequest = requestCode;
    }

    public Fragment B() {
        return target;
    }

    public void x0(Bundle args) {
        o = args;
    }

    public Bundle getArguments() {
        return o;
    }

    public boolean G() {
        return u || A == null;
    }

    public boolean isStateSaved() {
        return A != null && A.P();
    }

    public boolean isAdded() {
        return B != null && t;
    }

    public boolean isRemoving() {
        return u;
    }

    public boolean isDetached() {
        return I;
    }

    // Steps this fragment's lifecycle up or down to state s.
    public void moveTo(int s) {
        if (state < 1 && s >= 1) {
            state = 1;
            N(saved);
        }
        if (state < 2 && s >= 2) {
            state = 2;
            b.m.b.d_2 act = B.activity;
            createView(LayoutInflater.from(act), container == 0 ? null : (ViewGroup) act.findViewById(container));
        }
        if (state < 3 && s >= 3) {
            state = 3;
            h0();
        }
        if (state > 2 && s < 3) {
            state = 2;
            c0();
        }
        if (state > 1 && s < 2) {
            state = 1;
            destroyView();
        }
        if (state > 0 && s < 1) {
            state = 0;
            S();
            A = null;
            B = null;
            t = false;
        }
    }

    public void createView(LayoutInflater inflater, ViewGroup parent) {
        O = R(inflater, parent, saved);
        if (O != null) {
            if (parent != null) {
                parent.addView(O);
            }
            l0(O, saved);
        }
    }

    public void destroyView() {
        U();
        if (O != null && O.getParent() instanceof ViewGroup) {
            ((ViewGroup) O.getParent()).removeView(O);
        }
        O = null;
    }
}
