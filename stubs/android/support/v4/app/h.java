// Stand-in for the support library's DialogFragment: the framework's lifecycle calls reach its short names.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * This extends the framework DialogFragment, so the framework fragment manager holds it, unlike
 * the support class, which has its own manager.
 */
public class h extends DialogFragment {
    @Override
    public void onAttach(Context context) {
        a(context);
    }

    public void a(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    public void a(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        e();
    }

    public void e() {
        super.onStart();
    }

    @Override
    public void onResume() {
        u();
    }

    public void u() {
        super.onResume();
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public Dialog c() {
        return getDialog();
    }

    public Activity m() {
        return getActivity();
    }

    public void b() {
        dismiss();
    }

    public void a(int style, int theme) {
        setStyle(style, theme);
    }

    public void a(n manager, String tag) {
        show(manager.manager, tag);
    }
}
