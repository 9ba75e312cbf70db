/*
 * Stand-in for the support library's alert controller: only its parameter holder, AlertParams,
 * with the fields that the app reads or sets.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class AlertParams {
        public final Context mContext;
        /** The icon's resource id. */
        public int mIconId;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        /** Whether back or a touch outside cancels the dialog. */
        public boolean mCancelable = true;
        /** The view's layout id, the view, and whether the view's spacing is set. */
        public int mViewLayoutResId;
        public View mView;
        public boolean mViewSpacingSpecified;

        public AlertParams(Context context) {
            this.mContext = context;
        }
    }
}
