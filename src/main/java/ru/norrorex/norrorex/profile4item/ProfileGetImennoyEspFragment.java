/*
 * Shows a screen with one button that sends an identify request and, on success, goes back to the
 * previous screen. The button is set to LOADING while the request runs and returns to DEFAULT when
 * it ends. Any failure, including a missing result, resets the button and shows a short toast.
 * init sets up the button again on each resume.
 */
package ru.norrorex.norrorex.profile4item;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.identify.IdentifyRequest;
import ru.norrorex.norrorex.jsons.identify.IdentifyResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class ProfileGetImennoyEspFragment extends Fragment {

    /**
     * Set in onCreateView and released in onDestroyView, after which getImennoyEspButtonBind is
     * null.
     */
    private Unbinder unbinder;

    //Bind
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;

    @BindView(R.id.getImennoyEspButton)
    CommonButton getImennoyEspButtonBind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_get_imennoy_esp, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        showToolbar();
        init();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // init runs again on each resume, so the button returns to DEFAULT with a fresh click
        // listener.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showToolbar() {
        // Unlike the edit screen, the toolbar title here is set to a visible label.
        titleBind.setText("Назад");

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void init() {
        //кнопка
        getImennoyEspButtonBind.setState(CommonButtonState.DEFAULT);
        getImennoyEspButtonBind.setTitle("Получить");
        // Each tap sends a new request; nothing prevents a second tap while the first is in
        // progress.
        getImennoyEspButtonBind.setOnClickListener((v) -> toServerRequest());
    }

    /**
     * Вызов при провале
     */
    private void failure() {
        // The response can arrive after onDestroyView has nulled the button, and in that case no
        // message is shown.
        if (getImennoyEspButtonBind == null) return;
        getImennoyEspButtonBind.setState(CommonButtonState.DEFAULT);
        Toast.makeText(getContext(), "Проверьте Интернет", Toast.LENGTH_SHORT).show();
    }

    /**
     * Запрос к серверу
     */
    private void toServerRequest() {
        // Reset to DEFAULT in onResponse and in failure().
        getImennoyEspButtonBind.setState(CommonButtonState.LOADING);

        //Вызов сервиса
        IdentifyRequest identifyRequest = new IdentifyRequest();
        // The request is a new IdentifyRequest with no fields set here.
        SessionVariables.norrorexApi.identify(identifyRequest).enqueue(new Callback<BaseResponse<IdentifyResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<IdentifyResponse>> call, Response<BaseResponse<IdentifyResponse>> response) {
                try {
                    // The button is reset before the body is checked, so it leaves LOADING
                    // whatever the outcome.
                    getImennoyEspButtonBind.setState(CommonButtonState.DEFAULT);

                    BaseResponse<IdentifyResponse> baseResponse = response.body();
                    // A null body throws at this line; the catch below turns it into failure().
                    IdentifyResponse result = baseResponse.getInfo();

                    // A missing info counts as failure. Any non-null result goes back to the
                    // previous screen, whatever its contents.
                    if (result == null) { failure(); return; }

                    ((MainScreenActivity) getActivity()).onBackPressed();
                } catch (Throwable t) {
                    // This also catches the MainScreenActivity cast when the fragment is already
                    // detached.
                    failure();
                }
            }//end onResponse

            @Override
            public void onFailure(Call<BaseResponse<IdentifyResponse>> call, Throwable t) {
                // Network and conversion errors show the same toast as an empty result.
                failure();
            }
        });
    }
}//end class
