// Stand-in for the support library's DialogFragment: routes framework lifecycle calls to its short names.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class h extends DialogFragment {
    @Override public void onAttach(Context c) { a(c); }
    public void a(Context c) { super.onAttach(c); }
    @Override public void onCreate(Bundle b) { a(b); }
    public void a(Bundle b) { super.onCreate(b); }
    @Override public View onCreateView(LayoutInflater i, ViewGroup g, Bundle b) { return a(i, g, b); }
    public View a(LayoutInflater i, ViewGroup g, Bundle b) { return super.onCreateView(i, g, b); }
    @Override public void onViewCreated(View v, Bundle b) { a(v, b); }
    public void a(View v, Bundle b) { super.onViewCreated(v, b); }
    @Override public void onStart() { e(); }
    public void e() { super.onStart(); }
    @Override public void onResume() { u(); }
    public void u() { super.onResume(); }
    public void g(Bundle b) { setArguments(b); }
    public Dialog c() { return getDialog(); }
    public Activity m() { return getActivity(); }
    public void b() { dismiss(); }
    public void a(int style, int theme) { setStyle(style, theme); }
    public void a(n manager, String tag) { show(manager.a, tag); }
}
