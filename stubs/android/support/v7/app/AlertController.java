/*
 * Stand-in for the support library's alert controller: only its parameter holder, AlertParams,
 * with the fields that the app reads or sets under their shrunk names.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class AlertParams {
        /** The context. */
        public final Context a;
        /** The icon's resource id. */
        public int c;
        /** The title. */
        public CharSequence f;
        /** The message. */
        public CharSequence h;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        /** The negative button's text and listener. */
        public CharSequence l;
        public DialogInterface.OnClickListener n;
        /** Whether back or a touch outside cancels the dialog. */
        public boolean r = true;
        /** The view's layout id, the view, and whether the view's spacing is set. */
        public int y;
        public View z;
        public boolean E;

        public AlertParams(Context context) {
            this.a = context;
        }
    }
}
