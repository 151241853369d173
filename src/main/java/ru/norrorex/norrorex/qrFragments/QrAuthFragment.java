/*
 * Screen that confirms a login from a scanned QR code. onCreateView extracts a token from the
 * scanned text, asks the server about it, and hides the prompt and both buttons. On success the
 * lookup shows the portal with yes and no buttons; on failure it shows the server's description.
 * Yes sends the authorization for the same token and leaves the screen on success, while no simply
 * goes back.
 */
package ru.norrorex.norrorex.qrFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.qrAuth.ApiQrAuth;
import ru.norrorex.norrorex.model.apiFunctions.qrAuth.ApiQrAuthGet;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonTextView3;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class QrAuthFragment extends Fragment {

    /**
     * Released in onDestroyView, after which the bound view fields are null.
     */
    private Unbinder unbinder;
    /**
     * Holds either a 32-character value taken from the scanned text or an empty string; it is
     * never null after setToken.
     */
    private String token;

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;

    @BindView(R.id.attentionText)
    CommonTextView3 attentionText;
    @BindView(R.id.yesButton)
    CommonButton yesButton;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.noButton)
    TextView noButton;

    @OnClick(R.id.noButton)
    void skip() {
        // Behaves like the system back button; it is used by the no button and after a successful
        // authorization.
        getActivity().onBackPressed();
    }

    public QrAuthFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qr_auth_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        showToolBar();
        // setToken must run before qrAuthGetByToken, which sends the token in its request.
        setToken();
        qrAuthGetByToken();
        // The prompt and buttons start hidden; only the lookup callbacks reveal them and hide the
        // progress bar.
        attentionText.setVisibility(View.INVISIBLE);
        noButton.setVisibility(View.INVISIBLE);
        yesButton.setVisibility(View.INVISIBLE);
        initYesButton();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showToolBar() {
        toolbarBind.setTitle("Авторизация");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initYesButton() {
        yesButton.setState(CommonButtonState.DEFAULT);
        yesButton.setTitle("ДА");
        yesButton.setOnClickListener((onClick) -> {
            Auth();
        });
    }

    private void setToken() {
        try {
            final Bundle bundle = this.getArguments();
            final String scanContent = bundle.getString("scanContent");
            // Takes everything after the last '=': "...?t=abc" gives "abc", and text without '='
            // is used whole because lastIndexOf returns -1. A missing bundle or scanContent
            // throws, which leaves an empty token.
            token = scanContent.substring(scanContent.lastIndexOf("=") + 1);
        } catch (Throwable th) {
            token = "";
        }

        // Any value that is not exactly 32 characters becomes an empty token, and that empty token
        // is still sent in both requests.
        if (token.length() != 32) {
            token = "";
        }
    }

    private void qrAuthGetByToken() {
        final ApiQrAuthGet apiQrAuthGet = new ApiQrAuthGet();
        final ApiDefaultInterface apiInterface = new ApiDefaultInterface() {
            @Override
            public void Success() {
                // A null yesButton means the view was destroyed and unbound before the reply
                // arrived, so the UI is left alone.
                if (yesButton == null) {
                    return;
                }
                final String attentionText = "Портал:\n" + apiQrAuthGet.getPortal();
                initAttentionText(attentionText);
                yesButton.setVisibility(View.VISIBLE);
                noButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void UnSuccess() {
                if (yesButton == null) {
                    return;
                }
                final String descr = apiQrAuthGet.getDescr();
                initAttentionText(descr);
            }
        };
        apiQrAuthGet.setToken(token);
        apiQrAuthGet.setApiInterface(apiInterface);
        apiQrAuthGet.request();
    }

    private void initAttentionText(String text) {
        progressBar.setVisibility(View.INVISIBLE);
        attentionText.setVisibility(View.VISIBLE);
        attentionText.setText(text);
    }

    private void Auth() {
        // The LOADING state stays while the request runs; only the failure path restores DEFAULT,
        // because success leaves the screen.
        yesButton.setState(CommonButtonState.LOADING);
        final ApiQrAuth apiQrAuth = new ApiQrAuth();
        final ApiDefaultInterface apiInterface = new ApiDefaultInterface() {
            @Override
            public void Success() {
                skip();
            }

            @Override
            public void UnSuccess() {
                // getContext is checked as well, so no error dialog opens after the fragment is
                // detached.
                if (yesButton == null || getContext() == null) {
                    return;
                }
                yesButton.setState(CommonButtonState.DEFAULT);
                showError(apiQrAuth.getDescr());
            }
        };
        apiQrAuth.setToken(token);
        apiQrAuth.setApiInterface(apiInterface);
        apiQrAuth.request();
    }

    private void showError(String textMessage) {
        DialogMessage.show(getContext(), textMessage);
    }
}
