/*
 * Shows the support menu: seven entries that each open another screen or log out through the host
 * activity. onCreateView binds the views, sets the title and wires the entries. onDestroyView
 * releases the bindings, so the view fields are valid only between those two calls.
 */
package ru.norrorex.norrorex.more5item;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class TehPoderjkaFragment extends Fragment {
    /**
     * Returned by ButterKnife.bind and used in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.contacts)
    CommonTextView2 contactsBind;
    @BindView(R.id.emailus)
    CommonTextView2 emailUsBind;
    @BindView(R.id.faq)
    CommonTextView2 faqBind;
    @BindView(R.id.uvedomleniya)
    CommonTextView2 uvedomleniyaBind;
    @BindView(R.id.vozmojnosti)
    CommonTextView2 vozmojnostiBind;
    @BindView(R.id.settings)
    CommonTextView2 settingsBind;
    @BindView(R.id.exit)
    CommonTextView2 exitBind;
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teh_podderjka, container, false);

        unbinder = ButterKnife.bind(this, view);

        initToolBar();
        initButtons();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initToolBar() {
        // Only the title text is set; the bound toolbar is not installed as an action bar here.
        titleBind.setText(R.string.menu_item_name_more);
    }

    /**
     * Each entry gets a state that sets up its look, then a click listener that calls into the
     * host activity. The host must be a MainScreenActivity; otherwise the cast throws on the first
     * click, not when the fragment is created.
     */
    private void initButtons() {
        // Контакты ТП
        contactsBind.setState(CommonTextView2State.Contacts);
        // getActivity is read when the click happens, so the call goes to whichever activity hosts
        // the fragment at that moment.
        contactsBind.setOnClickListener(view -> ((MainScreenActivity) getActivity()).showTehPodderjkaContactsFragment());

        // Напишите нам
        emailUsBind.setState(CommonTextView2State.EmailUs);
        emailUsBind.setOnClickListener(view -> ((MainScreenActivity) getActivity()).showTehPodderjkaEmailUsFragment());

        // FAQ
        faqBind.setState(CommonTextView2State.FAQ);
        faqBind.setOnClickListener(view -> ((MainScreenActivity) getActivity()).showTehPodderjkaFaqFragment());

        // Настройки
        settingsBind.setState(CommonTextView2State.Settings);
        settingsBind.setOnClickListener(view -> ((MainScreenActivity) getActivity()).showTehPodderjkaSettingsFragment());

        // Уведомления
        uvedomleniyaBind.setState(CommonTextView2State.Uvedomleniya);
        uvedomleniyaBind.setOnClickListener(view -> ((MainScreenActivity) getActivity()).showTehPodderjkaUvedomleniyaFragment());

        // Возможности
        vozmojnostiBind.setState(CommonTextView2State.Vozmojnosti);
        vozmojnostiBind.setOnClickListener(view -> ((MainScreenActivity) getActivity()).showTehPodderjkaVozmojnostiFragment());

        // Выход
        exitBind.setState(CommonTextView2State.Exit);
        // Exit opens no screen; it logs the user off through the activity.
        exitBind.setOnClickListener(view -> ((MainScreenActivity) getActivity()).logoff());
    }
}
