/*
 * Shown after a registration request is accepted. Its button checks the request status with the id
 * stored in SessionVariables.fnsNpdRegId. After a successful call it branches on
 * SessionVariables.fnsNpdStatus: the two pending states show a wait message, "COMPLETED" asks
 * FnsActivity for the main FNS screen, and any other status is shown together with the API
 * description. The button shows LOADING during each check and returns to DEFAULT afterwards,
 * except when registration has completed.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.registration;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsRegistrationStatus;
import ru.norrorex.norrorex.services3item.fnsFragments.FnsActivity;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class Fns3RegistrationInProgress extends Fragment
{
    private Unbinder unbinder;

    /**
     * Package-private so the binding class can assign it. It is nulled on unbind, which the
     * callbacks test.
     */
    @BindView(R.id.toolbar) Toolbar toolbarBind;
    @BindView(R.id.confirm) CommonButton confirm;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fns_fragment_registration_in_progress, container, false);
        unbinder = ButterKnife.bind(this, view);

        initToolBar();
        initNextCommonButton();

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the bound fields, so late status callbacks see confirm as null and return.
        unbinder.unbind();
    }

    private void initToolBar()
    {
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initNextCommonButton()
    {
        // Enabled at once, unlike the confirm screen; the user can poll the status repeatedly.
        confirm.setState(CommonButtonState.DEFAULT);
        confirm.setTitle("Понятно");
        confirm.setOnClickListener(view -> confirmOk());
    }

    private void confirmOk()
    {
        confirm.setState(CommonButtonState.LOADING);

        ApiFnsRegistrationStatus apiFnsRegistrationStatus = new ApiFnsRegistrationStatus();
        apiFnsRegistrationStatus.setFnsId(SessionVariables.fnsNpdRegId);
        apiFnsRegistrationStatus.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success()
            {
                // Both the view and the host activity may be gone when the response arrives;
                // either case skips all UI work.
                if (confirm == null || getActivity() == null) return;
                switch(SessionVariables.fnsNpdStatus)
                {
                    case "ORDER_REGISTERED":
                    case "IN_PROGRESS":
                        showText("Заявка в процессе выполнения, ожидайте");
                        break;

                    case "COMPLETED":
                        ((FnsActivity)getActivity()).showMainFnsInfo();
                        // Returns instead of breaking, so the button is not reset while the
                        // activity moves to the main screen.
                        return;

                    default:
                        // An unknown status is shown as "STATUS|description", joining the session
                        // status and the API text with a bar.
                        showText(SessionVariables.fnsNpdStatus + "|" + apiFnsRegistrationStatus.getDescr());
                }

                confirm.setState(CommonButtonState.DEFAULT);
            }

            @Override
            public void UnSuccess()
            {
                if (confirm == null || getActivity() == null) return;
                showText(apiFnsRegistrationStatus.getDescr());
                confirm.setState(CommonButtonState.DEFAULT);
            }
        });
        apiFnsRegistrationStatus.request();
    }

    private void showText(String text)
    {
        ((FnsActivity)getActivity()).showText(text);
    }
}
