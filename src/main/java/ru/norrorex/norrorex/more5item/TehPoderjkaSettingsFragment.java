/*
 * Sets up a settings screen of four controls, one init method per control, called in onCreateView
 * after binding. The SBP switch only mirrors SessionVariables.sbpIsOn: a toggle is put back and a
 * dialog explains why. The default-bank and subscriptions entries open their screens through
 * MainScreenActivity only while sbpIsOn is true, and otherwise show the sbp_off dialog. The
 * catalog reload entry asks for confirmation before clearing the cached catalog.
 */
package ru.norrorex.norrorex.more5item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.model.InitModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.view.CommonSettingView;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class TehPoderjkaSettingsFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;

    @BindView(R.id.title)
    TextView titleBind;

    @BindView(R.id.sbp)
    CommonSettingView sbpBind;

    @BindView(R.id.sbpDefault)
    CommonTextView2 sbpDefaultBind;

    @BindView(R.id.reloadCatalog)
    CommonTextView2 reloadCatalogBind;

    @BindView(R.id.subscriptions)
    CommonTextView2 settingSubscriptionsBind;


    private Unbinder unbinder;

    /**
     * Captured once in onCreateView, after binding and before the init methods that register the
     * listeners using it for dialogs and cache clearing.
     */
    private Context context;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teh_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        initToolBar();
        initSbpRadio();
        initSbpDefaultButton();
        initReloadButton();
        initSubscriptionSettingButton();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, since their view hierarchy is being destroyed.
        unbinder.unbind();
    }

    /**
     * Installs the bound toolbar as the action bar with an up arrow; the cast requires the host to
     * be an AppCompatActivity.
     */
    private void initToolBar() {
        titleBind.setText(R.string.back);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initSbpRadio() {
        sbpBind.setSwitcherText(getResources().getString(R.string.sbp));
        sbpBind.setDescr("Клиенты других банков смогут переводить Вам по номеру телефона");
        sbpBind.setSwitch(SessionVariables.sbpIsOn);
        // Any change is set back to the session value, so the user cannot switch SBP here; the
        // explanation shown depends on whether sbpIsOn is true.
        sbpBind.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sbpBind.setSwitch(SessionVariables.sbpIsOn);
            if (SessionVariables.sbpIsOn) {
                DialogMessage.show(context, "Для клиентов получивших Именной ЭСП, СБП отключить невозможно");
            } else {
                DialogMessage.show(context, "Для того чтобы подключить СБП, необходимо получить Именной ЭСП. Для этого перейдите в раздел Профиль и заполните сведения о себе");
            }
        });
    }

    private void initSbpDefaultButton() {
        sbpDefaultBind.setState(CommonTextView2State.SbpDefault);
        sbpDefaultBind.setOnClickListener(view -> {
            // sbpIsOn is read at click time, so a later change to the flag takes effect without
            // rebuilding the screen.
            if (!SessionVariables.sbpIsOn) {
                DialogMessage.show(context, R.string.sbp_off);
                return;
            }
            ((MainScreenActivity) getActivity()).showTehPoderjkaSbpDefaultBankFragment();
        });
    }

    private void initReloadButton() {
        reloadCatalogBind.setState(CommonTextView2State.ReloadCatalog);
        reloadCatalogBind.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.reloadMenuFromServer);
            builder.setNegativeButton(R.string.cancel, null);
            // Only the positive button clears the cache; cancel closes the dialog without any
            // action.
            builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> InitModel.cleanCatalogCache(context));
            builder.create();
            builder.show();
        });
    }

    private void initSubscriptionSettingButton() {
        settingSubscriptionsBind.setState(CommonTextView2State.SbpSubscription);
        settingSubscriptionsBind.setOnClickListener(view -> {
            // Same sbpIsOn check as the default-bank entry, applied before opening the
            // subscriptions list.
            if (!SessionVariables.sbpIsOn) {
                DialogMessage.show(context, R.string.sbp_off);
                return;
            }
            ((MainScreenActivity) getActivity()).showTehPoderjkaSubscriptionsListFragment();
        });
    }

}
