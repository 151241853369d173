/*
 * Shows eight fixed Russian permission descriptions and a confirm button, then sends an
 * ApiFnsPrivyazka request when the button is pressed. onCreateView inflates the layout and binds
 * the views through ButterKnife before filling the toolbar, text and button, because those steps
 * use the bound fields. The request answers through an ApiDefaultInterface callback. On success
 * the shared SessionVariables.fnsNpdStatus picks the next FnsActivity step; on failure the
 * request's description is shown and the button is reset. The host must be an AppCompatActivity
 * that is also a FnsActivity, since both casts are made without checks.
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
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsPrivyazka;
import ru.norrorex.norrorex.services3item.fnsFragments.FnsActivity;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonLi;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class Fns3UjeSamozanyatii extends Fragment {


    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView,
     * so these are usable only while the view exists.
     */
    @BindView(R.id.toolbar) Toolbar toolbarBind;
    @BindView(R.id.line1) CommonLi line1;
    @BindView(R.id.line2) CommonLi line2;
    @BindView(R.id.line3) CommonLi line3;
    @BindView(R.id.line4) CommonLi line4;
    @BindView(R.id.line5) CommonLi line5;
    @BindView(R.id.line6) CommonLi line6;
    @BindView(R.id.line7) CommonLi line7;
    @BindView(R.id.line8) CommonLi line8;
    @BindView(R.id.next) CommonButton next;


    /**
     * Kept so that onDestroyView can release the bindings made for the current view.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fns_fragment_uje_samozanyatii, container, false);

        unbinder = ButterKnife.bind(this, view);
        initToolBar();
        initText();
        initNextCommonButton();

        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field; the failure callback checks next for null to tell that the view
        // is gone.
        unbinder.unbind();
    }

    /**
     * Makes the bound toolbar the activity's action bar and turns on its up button.
     */
    private void initToolBar(){
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initText(){
        line1.setDescription("Отражение дохода от моего имени");
        line2.setDescription("Получение информации по моим налоговым начислениям");
        line3.setDescription("Получение информации по моим доходам");
        line4.setDescription("Получение сводной информации о доходе");
        line5.setDescription("Корректировка сведений о моих доходах без ограничений");
        line6.setDescription("Корректировка сведений моего профиля");
        line7.setDescription("Оплата налоговых начислений от моего имени");
        line8.setDescription("Управление партнерами от моего имени");
    }

    private void initNextCommonButton(){

        // Starts in DEFAULT; confirmOk switches it to LOADING while the request runs.
        next.setState(CommonButtonState.DEFAULT);
        next.setTitle("Подтвердить");
        next.setOnClickListener(v -> {
            confirmOk();
        });
    }

    private void confirmOk(){
        // LOADING marks the button busy until a callback answers; only the failure path returns it
        // to DEFAULT, while the success path hands control to FnsActivity without resetting it.
        next.setState(CommonButtonState.LOADING);
        ApiFnsPrivyazka apiFnsPrivyazka = new ApiFnsPrivyazka();
        apiFnsPrivyazka.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                // Any status other than exactly "COMPLETED", for example "IN_PROGRESS" or
                // "FAILED", goes to the create4ToMoiNalog step.
                if(SessionVariables.fnsNpdStatus.equals("COMPLETED")){
                    ((FnsActivity)getActivity()).showMainFnsInfo();
                } else {
                    ((FnsActivity)getActivity()).create4ToMoiNalog();
                }
            }

            @Override
            public void UnSuccess() {
                // The request may answer after onDestroyView has nulled the bound fields;
                // returning here avoids touching views that no longer exist.
                if (next == null) {
                    return;
                }
                // getDescr on the same request object supplies the text shown to the user.
                showText(apiFnsPrivyazka.getDescr());
                next.setState(CommonButtonState.DEFAULT);
            }
        });
        apiFnsPrivyazka.request();
    }

    private void showText(String text){
        ((FnsActivity)getActivity()).showText(text);
    }
}
