// Stand-in for the support library's AlertDialog and its Builder, over the framework AlertDialog.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class d extends AlertDialog {
    protected d(Context c) { super(c); }

    public static class a {
        final d g;

        public a(Context c) { g = new d(c); }
        public a a(String title) { g.setTitle(title); return this; }
        public a b(String message) { g.setMessage(message); return this; }
        public a a(String text, DialogInterface.OnClickListener l) { g.setButton(BUTTON_POSITIVE, text, l); return this; }
        public a b(String text, DialogInterface.OnClickListener l) { g.setButton(BUTTON_NEGATIVE, text, l); return this; }
        public d c() { g.show(); return g; }
    }
}
