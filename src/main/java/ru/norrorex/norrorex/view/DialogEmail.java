/*
 * A dialog that asks for an email address and sends a request built from that address and the id
 * set through setKoshelekPayId. sendEmail enqueues the call, and every outcome (success, a
 * server-side rejection or a network failure) ends in failure(). failure() shows the message held
 * in descr as a toast and closes the dialog. Cancel just dismisses it.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.emailSend.EmailSendRequest;
import ru.norrorex.norrorex.jsons.emailSend.EmailSendResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class DialogEmail extends DialogFragment {

    private String koshelekPayId;
    private String descr;

    @BindView(R.id.email)
    CommonEditText emailBind;

    @OnClick(R.id.cancel)
    void cancel() {
        cancelClick();
    }
    @OnClick(R.id.ok)
    void ok() {
        okClick();
    }

    public void setKoshelekPayId(String koshelekPayId) {
        this.koshelekPayId = koshelekPayId;
    }

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        int layout = R.layout.dialog_email;
        View v = inflater.inflate(layout, null);

        unbinder = ButterKnife.bind(this, v);

        initEmailField();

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
        super.onCancel(dialog);
    }

    /**
     * Prefills the input with SessionVariables.email, so a known address need not be retyped.
     */
    private void initEmailField() {
        emailBind.setHint("Email для отправки квитанции");
        emailBind.setInputTextBind(SessionVariables.email);
        emailBind.emailFilter();
    }

    private void cancelClick() {

        dismiss();
    }

    private void okClick(){
        sendEmail();
    }

    /**
     * Runs for every outcome, not only errors. descr holds the message, and a generic fallback
     * replaces it when StrUtil.emptyPhp reports it empty. Exceptions from the toast or from
     * dismiss are swallowed, such as when the callback arrives after the fragment has left its
     * activity.
     */
    private void failure() {
        if (StrUtil.emptyPhp(descr)) {
            descr = "Что то пошло не так";
        }
        try {
            Toast.makeText(getContext(), descr, Toast.LENGTH_SHORT).show();
            dismiss();
        } catch (Throwable e) {

        }
    }

    private void sendEmail() {
        // The id must be set before OK is pressed. The address is read at click time.
        EmailSendRequest request = new EmailSendRequest(emailBind.getText(), koshelekPayId);

        // enqueue runs the call off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, so failure can touch the UI directly.
        SessionVariables.norrorexApi.sendEmail(request).enqueue(new Callback<BaseResponse<EmailSendResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<EmailSendResponse>> call, Response<BaseResponse<EmailSendResponse>> response) {
                // A null body or a null status throws here and lands in the catch, which shows the
                // fallback message.
                try {
                    EmailSendResponse info = response.body().getInfo();
                    if (info == null) {
                        failure();
                    } else {
                        // A "valid" status sets a fixed message and also goes through failure(),
                        // so the user sees a toast and the dialog closes. Any other status shows
                        // the server's description, or the fallback if that is empty.
                        if (info.getStatus().equals("valid")) {
                            descr = "ОТПРАВЛЕНО";

                            failure();
                        } else {
                            descr = info.getDescr();
                            failure();
                        }


                    }
                } catch (Throwable e) {
                    failure();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<EmailSendResponse>> call, Throwable t) {
                failure();
            }
        });
    }

}
