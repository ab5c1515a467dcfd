/*
 * A click listener that closes the dialog handed to its constructor whenever the view it is
 * attached to is tapped.
 */
package com.galvalix.onthisdaybangla.Fragment;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
