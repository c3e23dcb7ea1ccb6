/*
 * Shows a consent dialog with a linked message that cannot be cancelled, until the user closes it
 * once. The "isFirstRun" flag in the "cookie_google_play_policy" preferences gates it, and only
 * the close button clears that flag. All work happens in the constructor, which builds the dialog
 * and posts its display to the UI thread.
 */
package com.dalnera.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.dalnera.core.GameContext;
import com.superpj.worldmasks.newgames2016.R;

public final class CookieConsentDialog {
    AlertDialog.Builder dialogBuilder;

    public CookieConsentDialog(final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences("cookie_google_play_policy", Context.MODE_PRIVATE);
        // A missing flag reads as true, so the dialog appears on every construction until the
        // close button has been pressed once.
        if (prefs.getBoolean("isFirstRun", true)) {
            final Spanned message = Html.fromHtml(
                    GameContext.getInstance().activity.getString(R.string.cookies_message1)
                            + "<a href=\"http://www.google.com/intl/pl/policies/privacy/partners/\"> "
                            + GameContext.getInstance().activity.getString(R.string.cookies_message2) + "</a>"
            );

            dialogBuilder = new android.app.AlertDialog.Builder(activity);
            dialogBuilder.setTitle(GameContext.getInstance().activity.getString(R.string.cookies_title));
            dialogBuilder.setMessage(message);
            // With cancelling disabled, the button is the dialog's only way out, so closing it
            // always writes the flag.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setNeutralButton(GameContext.getInstance().activity.getString(R.string.cookies_close), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    prefs.edit().putBoolean("isFirstRun", false).commit();
                }

            });

            // Creating and showing the dialog goes through runOnUiThread, so callers need not be
            // on the UI thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog dialog = dialogBuilder.create();
                    dialog.show();
                    // The message TextView exists only after show(), so styling must follow it;
                    // LinkMovementMethod makes the HTML anchor respond to taps.
                    TextView textView = dialog.findViewById(android.R.id.message);
                    textView.setTextColor(activity.getResources().getColor(android.R.color.primary_text_dark_nodisable));
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            });
        }
    }
}
