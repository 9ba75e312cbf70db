/*
 * Stand-in for the support library's AlertDialog: a framework android.app.AlertDialog, made by a
 * Builder with the shrunk member names that the app calls.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.AlertParams a_4;

        public Builder(Context context) {
            a_4 = new AlertController.AlertParams(context);
        }

        /** Sets the message. */
        public Builder a(int messageId) {
            a_4.h = a_4.a.getText(messageId);
            return this;
        }

        /** Sets the view. */
        public Builder a(View view) {
            a_4.z = view;
            return this;
        }

        /** Sets the negative button. */
        public Builder a(int textId, DialogInterface.OnClickListener listener) {
            a_4.l = a_4.a.getText(textId);
            a_4.n = listener;
            return this;
        }

        /** Sets the positive button. */
        public Builder b(int textId, DialogInterface.OnClickListener listener) {
            a_4.positiveText = a_4.a.getText(textId);
            a_4.positiveListener = listener;
            return this;
        }

        /** Builds the dialog and shows it. */
        public AlertDialog b() {
            AlertDialog dialog = new AlertDialog(a_4.a);
            dialog.setTitle(a_4.f);
            if (a_4.c != 0) {
                dialog.setIcon(a_4.c);
            }
            dialog.setMessage(a_4.h);
            if (a_4.z != null) {
                dialog.setView(a_4.z);
            }
            if (a_4.positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, a_4.positiveText, a_4.positiveListener);
            }
            if (a_4.l != null) {
                dialog.setButton(BUTTON_NEGATIVE, a_4.l, a_4.n);
            }
            dialog.setCancelable(a_4.r);
            dialog.show();
            return dialog;
        }
    }
}
