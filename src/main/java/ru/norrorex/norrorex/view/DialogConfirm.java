/*
 * A confirmation dialog with a header, an OK button and a progress spinner, which reports the
 * user's choice through a ForDialogInterface. Callers set the header text and the interface before
 * showing it. onCreateView binds the views and shows the header. OK swaps the button for the
 * spinner and calls onOk, while the cancel button, back or an outside touch call onCancel.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.interfaces.ForDialogInterface;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class DialogConfirm extends DialogFragment {

    private String headerText;

    private ForDialogInterface dialogInterface;

    @BindView(R.id.headerTextView)
    TextView headerBind;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setDialogInterface(ForDialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    private Unbinder unbinder;
    @OnClick(R.id.cancel)
    void cancel() {
        cancelClick();
    }
    @OnClick(R.id.ok)
    void ok() {
        okClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is installed, which is
        // why this comes first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        int layout = R.layout.dialog_confirm;
        View v = inflater.inflate(layout, null);

        unbinder = ButterKnife.bind(this, v);

        if (StrUtil.empty(headerText)) {
            headerText = "";
        }
        headerBind.setText(headerText);
        ok.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        return v;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound fields and removes the click listeners, so the destroyed view
        // holds no reference to the fragment.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        dialogInterface.onCancel();
        super.onCancel(dialog);
    }

    /**
     * dismiss does not trigger onCancel, so the interface's onCancel runs once on this path too.
     */
    private void cancelClick() {
        dialogInterface.onCancel();

        dismiss();
    }

    /**
     * The dialog stays open showing the spinner. INVISIBLE keeps the button's space, so the layout
     * does not shift.
     */
    private void okClick(){

        ok.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        dialogInterface.onOk();
    }
}
