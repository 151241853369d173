package ru.norrorex.norrorex.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ru.norrorex.norrorex.utils.interfaces.ForDialogInterface;
import ru.norrorex.norrorex2.R;

/**
 * Asks for a refund amount. OK calls onOk and closes; read the amount there with
 * getReturnAmountinKop(). The caller checks the amount.
 */
public class DialogReturnAmount extends DialogFragment {

    private ForDialogInterface dialogInterface;
    private String headerText;
    private AmountEditTextView amountBind;
    private long returnAmountInKop;

    public void setDialogInterface(ForDialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    /**
     * Must be set before the dialog is shown.
     */
    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    /**
     * The amount entered when OK was pressed, in kopecks.
     */
    public long getReturnAmountinKop() {
        return returnAmountInKop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_return_amount, null);
        ((TextView) v.findViewById(R.id.headerTextView)).setText(headerText == null ? "" : headerText);
        amountBind = v.findViewById(R.id.amount);
        v.findViewById(R.id.cancel).setOnClickListener(view -> cancelClick());
        v.findViewById(R.id.ok).setOnClickListener(view -> okClick());
        return v;
    }

    private void cancelClick() {
        if (dialogInterface != null) dialogInterface.onCancel();
        dismiss();
    }

    private void okClick() {
        returnAmountInKop = amountBind.getAmountInKop();
        if (dialogInterface != null) dialogInterface.onOk();
        dismiss();
    }
}
