/*
 * Cancels the exit dialog, which dismisses it and leaves the start screen running.
 */
package unnamed;

import android.content.DialogInterface;

import xim.yung.desi.video.StartActivity;

/**
 * "no" in the exit dialog: dismisses it.
 */
public class ExitNoListener implements DialogInterface.OnClickListener {

    public ExitNoListener(StartActivity startActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
