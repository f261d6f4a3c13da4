package com.lantabex.pic.strongbox.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.lantabex.pic.strongbox.R;

/**
 * First-run privacy dialog (layout dialog_privacy), on DelDialog's buttons. Agreeing is remembered
 * in SharedPreferences, so later runs show nothing.
 */
public class PrivacyDialog extends DelDialog {

    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";

    public PrivacyDialog(Context context, OnClickBottomListener listener) {
        // The caller's listener is wrapped so agreement is stored before it runs. Refusing stores
        // nothing, so the dialog shows again next run.
        super(context, new DelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                        .edit().putBoolean(KEY_AGREED, true).apply();
                // The listener is called with no null check, so it must not be null.
                listener.onPositiveClick();
            }

            @Override
            public void onNegtiveClick() {
                listener.onNegtiveClick();
            }
        }, R.layout.dialog_privacy);
    }

    /**
     * Shows the dialog unless the user agreed before; returns true when it is shown.
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        // Same file and key that the positive button writes.
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (sp.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        PrivacyDialog dialog = new PrivacyDialog(activity, listener);
        // Back or an outside tap cannot close it, so one of the two buttons must be chosen.
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }

    public interface OnClickBottomListener extends DelDialog.OnClickBottomListener {
    }
}
