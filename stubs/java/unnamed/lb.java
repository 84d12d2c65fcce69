// Stand-in for the support library's alert dialog, under the short name the app uses: its builder
// lb.a hands on to android.app.AlertDialog.Builder.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class lb {

    public static class a {
        private final AlertDialog.Builder builder;
        private AlertDialog dialog;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public a b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog b() {
            dialog = builder.create();
            return dialog;
        }

        /** Shows the dialog, creating it first if b() was not called. */
        public AlertDialog c() {
            if (dialog == null) {
                b();
            }
            dialog.show();
            return dialog;
        }
    }
}
