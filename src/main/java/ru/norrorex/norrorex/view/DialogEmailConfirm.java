/*
 * Two-step email confirmation dialog. In state 0 it shows a prompt with confirm and cancel
 * buttons. Pressing confirm switches to state 1, which hides the prompt and shows a numeric code
 * field, then asks the server to send a code to the address given through setEmail. Pressing the
 * code button sends the typed code with action "confirmCod" through the same confirmEmail API
 * call. Both requests run asynchronously through Retrofit enqueue, and every error path ends in
 * failure(), which shows a toast and dismisses the dialog.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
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
import ru.norrorex.norrorex.jsons.confirmEmail.ConfirmEmailRequest;
import ru.norrorex.norrorex.jsons.confirmEmail.ConfirmEmailResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class DialogEmailConfirm extends DialogFragment {
    /**
     * Set from getContext() in onCreateView and used for the toasts shown from the network
     * callbacks.
     */
    private Context context;
    @BindView(R.id.email_confirm_text)
    TextView emailConfirmText;
    @BindView(R.id.email_cancel_button)
    TextView emailCancelButton;
    @BindView(R.id.email_confirm_button)
    TextView emailConfirmButton;
    @BindView(R.id.kod_from_email_text)
    TextView kod_from_email_TextView;
    @BindView(R.id.progressBar)
    ProgressBar progressBarBind;
    @BindView(R.id.kod_from_email)
    CommonEditText kodFromEmailCommonEditText;
    @BindView(R.id.kod_from_email_button)
    TextView kodFromEmailButton;
    /**
     * Selects which controls startState() shows, 0 or 1. It is reset to 0 in every onCreate and
     * set to 1 when code sending starts. It is not written to the Bundle, so a recreated fragment
     * starts again at the prompt.
     */
    private Integer state;
    /**
     * Returned by ButterKnife.bind; it clears the bound view fields in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Must be set before confirm is pressed; it is sent only in the "sendCod" request.
     */
    private String email;
    /**
     * Message shown by failure(), filled from the server's descr by both callbacks. It is never
     * reset, so a later failure without its own text reuses the last one.
     */
    private String descr;

    public void setEmail(String email) {
        this.email = email;
    }

    @OnClick(R.id.email_cancel_button)
    void email_cancel_button() {
        dismiss();
    }

    @OnClick(R.id.email_confirm_button)
    void email_confirm_button() {
        sendKodForConfirmEmail();
    }

    @OnClick(R.id.kod_from_email_button)
    void kod_from_email_button() {
        confirmKodForConfirmEmail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting at 0 makes the first startState() show the confirmation prompt.
        state = 0;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      Bundle savedInstanceState) {
        // Title removal has to be requested before the dialog's content is set, which is why it
        // happens here before the view is returned.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_email_confirm, null);
        // Binding must precede startState(), which reads every bound view field.
        unbinder = ButterKnife.bind(this, v);
        context = getContext();
        startState();
        return v;
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null if onCreateView never ran to the bind call.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }


    private void failure() {
        // Falls back to a fixed default message when StrUtil.emptyPhp reports descr as empty.
        if (StrUtil.emptyPhp(descr)) {
            descr = "Что то пошло не так";
        }
        // Callbacks can arrive after the dialog is gone, and dismiss() throws
        // IllegalStateException once the fragment's state is saved. Any Throwable here is ignored,
        // so a late failure shows nothing.
        try {
            Toast.makeText(context, descr, Toast.LENGTH_SHORT).show();
            dismiss();
        } catch (Throwable throwable) {

        }
    }

    // 0: confirmation prompt, 1: code entry
    private void startState() {
        // Case 0 hides only the code-entry controls and leaves the prompt as laid out. Case 1
        // hides the prompt and shows the code controls plus the spinner. Any other value changes
        // nothing.
        switch (state) {
            case 0: {
                kod_from_email_TextView.setVisibility(View.GONE);
                progressBarBind.setVisibility(View.GONE);
                kodFromEmailCommonEditText.setVisibility(View.GONE);
                kodFromEmailButton.setVisibility(View.GONE);
                break;

            }
            case 1: {
                emailCancelButton.setVisibility(View.GONE);
                emailConfirmText.setVisibility(View.GONE);
                emailConfirmButton.setVisibility(View.GONE);
                kod_from_email_TextView.setVisibility(View.VISIBLE);
                progressBarBind.setVisibility(View.VISIBLE);
                kodFromEmailCommonEditText.setVisibility(View.VISIBLE);
                kodFromEmailButton.setVisibility(View.VISIBLE);
                // Runs each time state 1 is entered, so the code field starts empty.
                initKodFromEmailCommonEditText();
                break;
            }
        }
    }

    private void initKodFromEmailCommonEditText() {
        kodFromEmailCommonEditText.setHint("Введите КОД из email");
        kodFromEmailCommonEditText.setInputTextBind("");
        // Limits the code field to a numeric keyboard.
        kodFromEmailCommonEditText.setKeyboard(InputType.TYPE_CLASS_NUMBER);
    }


    private void sendKodForConfirmEmail() {
        // The switch happens before the request, so the code field and spinner appear while the
        // code is still being sent.
        state = 1;
        startState();
        ConfirmEmailRequest confirmEmailRequest = new ConfirmEmailRequest();
        confirmEmailRequest.setAction("sendCod");
        confirmEmailRequest.setEmail(email);
        // sign() comes after every field is set, here and in confirmKodForConfirmEmail.
        confirmEmailRequest.sign();
        // Uses the shared SessionVariables.norrorexApi. enqueue returns at once, and on Android
        // Retrofit delivers the callbacks on the main thread, so they may touch views.
        Call<BaseResponse<ConfirmEmailResponse>> answer = SessionVariables.norrorexApi.confirmEmail(confirmEmailRequest);
        answer.enqueue(new Callback<BaseResponse<ConfirmEmailResponse>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<ConfirmEmailResponse>> call, @NonNull Response<BaseResponse<ConfirmEmailResponse>> response) {
                try {
                    // Hidden first so the spinner disappears on every response path.
                    progressBarBind.setVisibility(View.GONE);
                    // A null body, as for a non-2xx response, makes requireNonNull throw
                    // NullPointerException, which the catch below turns into failure().
                    ConfirmEmailResponse confirmEmailResponse = Objects.requireNonNull(response.body()).getInfo();
                    if (confirmEmailResponse == null) {
                        failure();
                        return;
                    }
                    // A null or false status counts as failure and the server's descr is shown. On
                    // success the dialog stays open in state 1, waiting for the code.
                    if (confirmEmailResponse.getStatus() == null || !confirmEmailResponse.getStatus()) {
                        descr = confirmEmailResponse.getDescr();
                        failure();
                        return;
                    }
                } catch (Throwable t) {
                    failure();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<ConfirmEmailResponse>> call, Throwable t) {
                // Transport or conversion errors show whatever descr currently holds, or the
                // default message.
                failure();
            }
        });
    }

    private void confirmKodForConfirmEmail() {
        // The spinner stays visible until a response arrives.
        progressBarBind.setVisibility(View.VISIBLE);
        ConfirmEmailRequest confirmEmailRequest = new ConfirmEmailRequest();
        confirmEmailRequest.setAction("confirmCod");
        // Only the action and the typed code are sent; the email is not part of this request.
        confirmEmailRequest.setCod(kodFromEmailCommonEditText.getText());
        confirmEmailRequest.sign();
        Call<BaseResponse<ConfirmEmailResponse>> answer = SessionVariables.norrorexApi.confirmEmail(confirmEmailRequest);
        answer.enqueue(new Callback<BaseResponse<ConfirmEmailResponse>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<ConfirmEmailResponse>> call, @NonNull Response<BaseResponse<ConfirmEmailResponse>> response) {
                try {
                    progressBarBind.setVisibility(View.GONE);
                    ConfirmEmailResponse confirmEmailResponse = Objects.requireNonNull(response.body()).getInfo();
                    if (confirmEmailResponse == null) {
                        failure();
                        return;
                    }
                    // On a null or false status, the server's descr is shown and the dialog is
                    // closed.
                    if (confirmEmailResponse.getStatus() == null || !confirmEmailResponse.getStatus()) {
                        descr = confirmEmailResponse.getDescr();
                        failure();
                        dismiss();
                        return;
                    }
                    // The toast uses the context stored in onCreateView, so it can still be shown
                    // after dismiss().
                    dismiss();
                    Toast.makeText(context, "Подтвердили успешно, перезапустите приложение", Toast.LENGTH_SHORT).show();
                } catch (Throwable t) {
                    failure();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<ConfirmEmailResponse>> call, Throwable t) {
                // Network or conversion errors end the same way as a rejected code.
                failure();
            }
        });
    }


}
