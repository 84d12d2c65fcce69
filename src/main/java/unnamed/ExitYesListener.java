/*
 * Finishes the StartActivity it was built with; AlertDialog itself dismisses the dialog after any
 * button click.
 */
package unnamed;

import android.content.DialogInterface;

import xim.yung.desi.video.StartActivity;

/**
 * "yes" in the exit dialog: closes the start screen.
 */
public class ExitYesListener implements DialogInterface.OnClickListener {
    private final StartActivity startActivity;

    public ExitYesListener(StartActivity startActivity) {
        this.startActivity = startActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        startActivity.finish();
    }
}
