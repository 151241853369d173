package ru.norrorex.norrorex.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import ru.norrorex.norrorex.utils.interfaces.ForDialogInterface;
import ru.norrorex.norrorex2.R;

/**
 * Asks for a phone number with CommonEditPhone. OK with a complete number calls onOk and closes;
 * read the number there with getPhoneUnformatted().
 */
public class DialogPhone extends DialogFragment {

    /**
     * Static: the caller sets it on the class, right after show().
     */
    private static ForDialogInterface dialogInterface;

    private CommonEditPhone phoneBind;
    private String phoneUnformatted;

    public static void setDialogInterface(ForDialogInterface dialogInterface) {
        DialogPhone.dialogInterface = dialogInterface;
    }

    /**
     * The number as CommonEditPhone parsed it when OK was pressed.
     */
    public String getPhoneUnformatted() {
        return phoneUnformatted;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_phone, null);
        phoneBind = v.findViewById(R.id.phone);
        phoneBind.setName("Номер телефона получателя");
        v.findViewById(R.id.cancel).setOnClickListener(view -> cancelClick());
        v.findViewById(R.id.ok).setOnClickListener(view -> okClick());
        return v;
    }

    private void cancelClick() {
        if (dialogInterface != null) dialogInterface.onCancel();
        dismiss();
    }

    private void okClick() {
        if (!phoneBind.phoneIsRight()) {
            phoneBind.setError("Неверный номер");
            return;
        }
        phoneUnformatted = phoneBind.getPhoneUnformatted();
        if (dialogInterface != null) dialogInterface.onOk();
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dialogInterface = null;
    }
}
