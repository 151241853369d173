/*
 * Builds the main profile screen. It shows the phone from SessionVariables, a label for the
 * account type, and six CommonTextView2 rows configured through setState. Each row's click handler
 * casts the activity to MainScreenActivity at click time and calls one of its show methods. After
 * the rows are wired, init runs an email check that can show a dialog. That check repeats each
 * time the view is created.
 */
package ru.norrorex.norrorex.profile4item;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex.view.DialogEmailConfirm;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class ProfileCommonFragment extends Fragment {
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.norrorexNumber)
    TextView norrorexNumberBind;
    @BindView(R.id.espType)
    CommonTextView2 espTypeBind;
    @BindView(R.id.moiDannie)
    CommonTextView2 moiDannieBind;
    @BindView(R.id.profileAdres)
    CommonTextView2 adressBind;
    @BindView(R.id.profileDocuments)
    CommonTextView2 documentsBind;
    @BindView(R.id.predostavlenieDocumentov)
    CommonTextView2 predostavlenieDocumentovBind;
    @BindView(R.id.closeEsp)
    CommonTextView2 closeEspBind;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_common, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        showToolbar();
        init();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showToolbar() {
        // Only the title text is set here; this fragment does not install a toolbar as its action
        // bar.
        titleBind.setText("Профиль");
    }

    /**
     * There are three outcomes. Nothing happens when the email is already confirmed. A message
     * appears when StrUtil.emptyPhp finds no stored email. Otherwise the confirmation dialog opens
     * with the stored address filled in.
     */
    private void checkEmail() {
        if (SessionVariables.emailConfirm) return;
        if (StrUtil.emptyPhp(SessionVariables.email)) {
            DialogMessage.show(getContext(), "Вы не указали email!");
            return;
        }
        DialogEmailConfirm dialogEmailConfirm = new DialogEmailConfirm();
        dialogEmailConfirm.setEmail(SessionVariables.email);
        // The dialog is added to this fragment's manager under the tag "dialogEmailConfirm".
        dialogEmailConfirm.show(getFragmentManager(), "dialogEmailConfirm");
    }

    private void init(){
        norrorexNumberBind.setText(SessionVariables.phone);

        // Values 1 to 3 map to their labels. Any other value keeps "?" as the displayed type.
        String type = "?";

        switch (SessionVariables.typeLicevogoScheta) {
            case 1:
                type = "Анонимный";
                break;
            case 2:
                type = "Именной";
                break;
            case 3:
                type = "Полный";
                break;
        }

        espTypeBind.setState(CommonTextView2State.EspType);
        espTypeBind.setText(type);
        // Tapping the type row calls the activity's showProfileAboutStatusEsp.
        espTypeBind.setOnClickListener(view -> {
            ((MainScreenActivity)getActivity()).showProfileAboutStatusEsp();
        });

        moiDannieBind.setState(CommonTextView2State.MoiDannie);
        moiDannieBind.setOnClickListener(view -> {
            ((MainScreenActivity)getActivity()).showProfileMoiDannieFragment();
        });

        adressBind.setState(CommonTextView2State.Adres);
        adressBind.setOnClickListener(view -> {
            ((MainScreenActivity)getActivity()).showProfileAdresFragment();
        });

        documentsBind.setState(CommonTextView2State.Documents);
        documentsBind.setOnClickListener(view -> {
            ((MainScreenActivity)getActivity()).showProfileDocumentsFragment();
        });

        predostavlenieDocumentovBind.setState(CommonTextView2State.PredostavlenieDocumentsPhoto);
        predostavlenieDocumentovBind.setOnClickListener(view -> {
            ((MainScreenActivity)getActivity()).showPredostavlenieDocumentsPhoto();
        });

        closeEspBind.setState(CommonTextView2State.CloseEsp);
        closeEspBind.setOnClickListener(view -> {
            ((MainScreenActivity)getActivity()).showProfileCloseEsp();
        });

        // Runs last, after every row has been wired, and runs again each time init does.
        checkEmail();
    }
}
