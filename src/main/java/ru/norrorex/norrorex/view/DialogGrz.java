/*
 * Dialog with a header and one input field, named "grz" and restricted by grzFilter, that reports
 * button presses to a caller-supplied ForDialogInterface. Ok and cancel each notify the interface,
 * if set, and then dismiss. The entered text is not passed along, so the caller reads it with
 * getGrz() from inside onOk, before the views are unbound. setHeaderText must be called before the
 * view is created, since init() copies the header only once.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Objects;

import ru.norrorex.norrorex.utils.interfaces.ForDialogInterface;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class DialogGrz extends DialogFragment {
    @BindView(R.id.headerTextView)
    TextView headerBind;
    @BindView(R.id.edit_text_dialog)
    CommonEditText grzBind;
    @BindView(R.id.progressBar)
    ProgressBar progressBarBind;
    /**
     * Optional; when null, the buttons only dismiss.
     */
    private ForDialogInterface dialogInterface;
    private Unbinder unbinder;
    /**
     * Read once by init(); later changes do not reach the displayed header.
     */
    private String headerText;

    public void setDialogInterface(ForDialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    @OnClick(R.id.cancel)
    void cancel() {
        cancelClick();
    }

    @OnClick(R.id.ok)
    void ok() {
        okClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      Bundle savedInstanceState) {
        // The title feature must be requested before the dialog content is set.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_edittext, null);
        unbinder = ButterKnife.bind(this, v);
        init();
        return v;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }


    private void init() {
        grzBind.setFieldName("grz");
        grzBind.setHint(getResources().getString(R.string.grz));
        grzBind.setPlaceholder("Например, А001АА118");
        grzBind.grzFilter();
        // A header never set shows as empty text.
        if (headerText == null) headerText = "";
        headerBind.setText(headerText);
        // The spinner is hidden at start, and nothing in this dialog shows it again.
        progressBarBind.setVisibility(View.GONE);
    }

    private void cancelClick() {
        // The callback runs before dismiss(), while grzBind is still bound and getGrz() works.
        if (dialogInterface != null) {
            dialogInterface.onCancel();
        }
        dismiss();
    }


    private void okClick() {
        if (dialogInterface != null) {
            dialogInterface.onOk();
        }
        // dismiss() leads to onDestroyView, which unbinds and nulls grzBind.
        dismiss();
    }


    /**
     * Returns the current field text. After unbind grzBind is null and this throws
     * NullPointerException.
     */
    public String getGrz() {
        return grzBind.getText();
    }


    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }
}
