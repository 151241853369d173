/*
 * Shows a one-button alert with a message, doing nothing for a null context.
 */
package ru.norrorex.norrorex.view.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import ru.norrorex.norrorex2.R;

public class DialogMessage {

    public static void show(Context context, String message) {
        if (context == null) return ;
        // Any failure while building or showing the dialog is swallowed, so callers never get an
        // exception from here.
        try {
            // A null message is replaced by a fixed fallback text.
            if (message == null)
                message = "Произошла какая то ошибка";
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.ok,
                    (dialog, which) -> dialog.dismiss());
            builder.create();
            builder.show();
        } catch (Throwable ignored) {}
    }

    public static void show(Context context, int message) {
        // Resolves the resource id to text and delegates to the String overload.
        show(context, context.getResources().getString(message));
    }
}
