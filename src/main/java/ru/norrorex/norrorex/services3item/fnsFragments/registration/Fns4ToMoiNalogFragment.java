/*
 * Shows two fixed instruction texts, then checks a binding status through ApiFnsPrivyazkaStatus
 * and routes FnsActivity to the next step. The check runs once as soon as the view is created and
 * again on each press of the button, both through getFnsNpdStatus. It needs
 * SessionVariables.fnsNpdBindId to be non-empty before asking, and it reads the answer from
 * SessionVariables.fnsNpdStatus in the success callback. Callbacks that arrive after the view or
 * activity is gone are ignored.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.registration;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsPrivyazkaStatus;
import ru.norrorex.norrorex.services3item.fnsFragments.FnsActivity;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonLi;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class Fns4ToMoiNalogFragment extends Fragment {


    @BindView(R.id.toolbar) Toolbar toolbarBind;
    @BindView(R.id.line1) CommonLi line1;
    @BindView(R.id.line2) CommonLi line2;
    /**
     * Enters LOADING with each status check and returns to DEFAULT only when the status still
     * awaits action or the request fails.
     */
    @BindView(R.id.confirm) CommonButton confirm;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fns_fragment_to_moi_nalog, container, false);

        // Views must be bound before the init steps and the status check, because all of them use
        // the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initToolBar();
        initText();
        initButton();
        // Checks the status right away, so an already confirmed binding moves on without a button
        // press.
        getFnsNpdStatus();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the callbacks test getView instead, which is also null once the
        // view is destroyed.
        unbinder.unbind();
    }

    private void initToolBar(){
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initText() {
        line1.setDescription("Для мобильного приложения:\n\nНажмите на раздел «Прочее», затем на вкладку «Партнеры». Выберите «ОРБИТА» и подтвердите необходимые права.");
        line2.setDescription("Для Кабинета налогоплательщика НПД\n\nНажмите на раздел «Настройки», затем на вкладку «Партнеры». Выберите «ОРБИТА» и подтвердите необходимые права.");
    }

    private void initButton(){
        confirm.setTitle("Понятно");
        confirm.setState(CommonButtonState.DEFAULT);
        // Each press reruns the same status check that onCreateView started.
        confirm.setOnClickListener(v -> {
            getFnsNpdStatus();
        });
    }

    private void getFnsNpdStatus(){
        // With no stored bind id there is nothing to query, so the message is shown, no request
        // starts and the button keeps its current state.
        if(StrUtil.empty(SessionVariables.fnsNpdBindId)){
            showText("Что то пошло не так попробуйте переавторизоваться");
            return;
        }

        confirm.setState(CommonButtonState.LOADING);
        ApiFnsPrivyazkaStatus apiFnsPrivyazkaStatus = new ApiFnsPrivyazkaStatus();
        // The id is read from the shared session and must already be set there when this screen
        // opens.
        apiFnsPrivyazkaStatus.setFnsId(SessionVariables.fnsNpdBindId);
        apiFnsPrivyazkaStatus.setApiInterface(new ApiDefaultInterface() {

            @Override
            public void Success() {
                // The answer can arrive after the user has left; without a view or activity there
                // is nothing to update or cast.
                if (getView() == null || getActivity() == null) return;
                // Example: "COMPLETED" opens the main info; "FAILED" shows a message and switches
                // to the create3UjeSamozanyatii step; "IN_PROGRESS" or any other value shows a
                // reminder and re-enables the button for another try.
                switch (SessionVariables.fnsNpdStatus){
                    case "COMPLETED":
                        ((FnsActivity)getActivity()).showMainFnsInfo();
                        break;
                    // any status other than COMPLETED or FAILED still awaits confirmation
                    case "IN_PROGRESS":
                    default:
                        showText("Необходимо подтверждение в личном кабинете или приложении Мой налог");
                        confirm.setState(CommonButtonState.DEFAULT);
                        break;

                    // The COMPLETED and FAILED branches leave confirm in LOADING, since control
                    // passes to FnsActivity.
                    case "FAILED":
                        showText("Постановка на учет отклонена");
                        ((FnsActivity)getActivity()).create3UjeSamozanyatii();
                        break;
                }
            }

            @Override
            public void UnSuccess() {
                if (getView() == null || getActivity() == null) return;
                // The request's own description explains the failure, and resetting to DEFAULT
                // lets the user retry.
                showText(apiFnsPrivyazkaStatus.getDescr());
                confirm.setState(CommonButtonState.DEFAULT);
            }
        });
        apiFnsPrivyazkaStatus.request();
    }

    /**
     * Casts without a check, so the host activity must be a FnsActivity.
     */
    private void showText(String text){
        ((FnsActivity)getActivity()).showText(text);
    }
}
