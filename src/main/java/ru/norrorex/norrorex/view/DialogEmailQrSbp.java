/*
 * Dialog that asks for an email address and posts it, together with the QR string and type set by
 * the caller, to the emailSendSbpQr endpoint. The field is prefilled from SessionVariables.email
 * and restricted by emailFilter. Pressing ok sends the request asynchronously, and cancel only
 * dismisses. Every response outcome ends in failure(), which shows descr or a default text as a
 * toast and closes the dialog.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.emailSendSbpQr.EmailSendSbpQrRequest;
import ru.norrorex.norrorex.jsons.emailSendSbpQr.EmailSendSbpQrResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class DialogEmailQrSbp extends DialogFragment {
    @BindView(R.id.email)
    CommonEditText emailBind;
    /**
     * qrString and type must be set before ok is pressed; both are passed unchanged into the
     * request.
     */
    private String qrString;
    private String type;
    /**
     * Message for the toast; filled from the server whenever the response carries a status.
     */
    private String descr;
    private Unbinder unbinder;


    @OnClick(R.id.cancel)
    void cancel() {
        dismiss();
    }

    @OnClick(R.id.ok)
    void ok() {
        sendEmail();
    }

    public void setQrString(String qrString) {
        this.qrString = qrString;
    }

    public void setType(String type) {
        this.type = type;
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
        Window window = Objects.requireNonNull(getDialog().getWindow());
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_email, null);
        // Binding must precede initEmailField(), which uses emailBind.
        unbinder = ButterKnife.bind(this, v);
        initEmailField();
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


    private void initEmailField() {
        emailBind.setHint("Email для оправки QR СБП");
        // Prefills the address from the session, so the user usually just confirms it.
        emailBind.setInputTextBind(SessionVariables.email);
        emailBind.emailFilter();
    }


    private void failure() {
        // Falls back to a default message when StrUtil.emptyPhp reports descr as empty.
        if (StrUtil.emptyPhp(descr)) {
            descr = "Что то пошло не так";
        }
        // getContext() is read at callback time and is null once the fragment is detached, so
        // Toast.makeText can throw. Any Throwable, including one from dismiss(), is ignored.
        try {
            Toast.makeText(getContext(), descr, Toast.LENGTH_SHORT).show();
            dismiss();
        } catch (Throwable throwable) {

        }
    }

    private void sendEmail() {
        // The constructor arguments are, in order, type, the current field text and qrString.
        EmailSendSbpQrRequest emailSendSbpQrRequest = new EmailSendSbpQrRequest(
                type,
                emailBind.getText(),
                qrString
        );
        Call<BaseResponse<EmailSendSbpQrResponse>> answer = SessionVariables.norrorexApi.emailSendSbpQr(emailSendSbpQrRequest);
        answer.enqueue(new Callback<BaseResponse<EmailSendSbpQrResponse>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<EmailSendSbpQrResponse>> call, @NonNull Response<BaseResponse<EmailSendSbpQrResponse>> response) {
                try {
                    // A null body throws NullPointerException, which the catch turns into
                    // failure().
                    EmailSendSbpQrResponse emailSendSbpQrResponse = Objects.requireNonNull(response.body()).getInfo();
                    if (emailSendSbpQrResponse == null) {
                        failure();
                        return;
                    }
                    // Only a null status falls back to the default message.
                    if (emailSendSbpQrResponse.getStatus() == null) {
                        failure();
                        return;
                    }
                    // For any non-null status, true or false, the server's descr becomes the toast
                    // and the dialog closes through failure().
                    descr = emailSendSbpQrResponse.getDescr();
                    failure();
                } catch (Throwable t) {
                    failure();
                }
            }


            @Override
            public void onFailure(@NonNull Call<BaseResponse<EmailSendSbpQrResponse>> call, Throwable t) {
                // Transport errors show the default text unless descr was set earlier.
                failure();
            }
        });

    }
}
