/*
 * A dialog with a header, an input field, an OK button and a spinner, which reports OK or cancel
 * through a ForDialogInterface. Callers set the header, an optional input type and the interface
 * before showing it, and onCreateView applies them after binding. OK reaches onOk only when the
 * input's state is SUCCESS; otherwise it marks the field with an error. The caller can then read
 * the entered text through getEditTextValue.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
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
public class DialogEditText extends DialogFragment {

    private String headerText;
    private String typeEditText;

    private ForDialogInterface dialogInterface;

    @BindView(R.id.headerTextView)
    TextView headerBind;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.edit_text_dialog)
    CommonEditText editTextBind;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setEditTextType(String typeEditText) {
        this.typeEditText = typeEditText;
    }

    public void setDialogInterface(ForDialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    /**
     * Reads the bound field, so it works only between onCreateView and onDestroyView, where unbind
     * sets the field to null.
     */
    public String getEditTextValue() {
        return editTextBind.getText();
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
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        int layout = R.layout.dialog_edittext;
        View v = inflater.inflate(layout, null);

        unbinder = ButterKnife.bind(this, v);

        if (StrUtil.empty(headerText)) {
            headerText = "";
        }
        headerBind.setText(headerText);
        ok.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // Only "year" has a setup. A null or any other value leaves the field with its layout
        // defaults.
        if (typeEditText != null) {
            switch (typeEditText){
                case "year":
                    editTextIsYear();
                    break;
            }
        }

        return v;
    }

    @Override
    public void onDestroyView() {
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
     * Configures the input for a year: a hint, a numeric keyboard and a maximum length of 4,
     * enough for a four-digit year.
     */
    private void editTextIsYear() {
        editTextBind.setHint("Укажите год");
        editTextBind.setKeyboard(InputType.TYPE_CLASS_NUMBER);
        editTextBind.setMaxLength(4);
    }

    private void cancelClick() {

        // dismiss does not trigger onCancel, so the interface's onCancel runs once on this path.
        dialogInterface.onCancel();

        dismiss();
    }

    /**
     * Any state other than SUCCESS marks the field with an error and leaves the OK button in
     * place, so the user can correct the input and retry. On success the button gives way to the
     * spinner and the dialog stays open.
     */
    private void okClick(){

        if (editTextBind.state != CommonEditTextState.SUCCESS) {
            editTextBind.setError("Не заполнено");
        } else {
            ok.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            dialogInterface.onOk();
        }
    }
}
