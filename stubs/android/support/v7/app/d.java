// Stand-in for the support library's AlertDialog and its Builder, over the framework AlertDialog.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class d extends AlertDialog {
    protected d(Context context) {
        super(context);
    }

    public static class a {
        final d dialog;

        public a(Context context) {
            // One dialog, made here, is reused by every c(), while the library builder makes a new
            // one on each call.
            dialog = new d(context);
        }

        public a a(String title) {
            dialog.setTitle(title);
            return this;
        }

        public a b(String message) {
            dialog.setMessage(message);
            return this;
        }

        public a a(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        /**
         * A null listener leaves the button only closing the dialog.
         */
        public a b(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public d c() {
            dialog.show();
            return dialog;
        }
    }
}
