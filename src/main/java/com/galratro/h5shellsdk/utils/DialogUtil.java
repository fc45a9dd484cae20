/*
 * Builds the shell's loading dialog, which the tests show open while the game page loads and
 * dismissed once the page finishes.
 */
package com.galratro.h5shellsdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galratro.h5shellsdk.R;

public class DialogUtil {

    /**
     * @return the loading dialog, showing the message under its progress bar
     */
    public static Dialog createDialog(Activity activity, boolean cancelable, String message) {
        // No parent is given, since the view gets one only when setContentView attaches it to the
        // dialog.
        View view = activity.getLayoutInflater().inflate(R.layout.zk_dialog_h5_loading, null);
        ((TextView) view.findViewById(R.id.tv_loading)).setText(message);
        Dialog dialog = new Dialog(activity, R.style.h5_loading_dialog);
        dialog.setCancelable(cancelable);
        dialog.setContentView(view);
        return dialog;
    }
}
