/*
 * Builds the form for creating a dynamic QR: amount, optional payment purpose and email, each
 * headed by a numbered step. The QR type comes from the fragment arguments, with "02" as the
 * fallback. When the create button is pressed, the amount in kopecks is validated against the
 * type, a non-empty purpose is stored through the description field's cache, and all values go to
 * DboActivity.showDboShowQrForPayDynamic. Views are bound in onCreateView and released in
 * onDestroyView.
 */
package ru.norrorex.norrorex.dboFragments;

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

import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.AmountEditTextView;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonNumberPlusText;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class Dbo2createQr extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.step1)
    CommonNumberPlusText step1Bind;
    @BindView(R.id.amountEditTextView)
    AmountEditTextView amountEditTextViewBind;
    @BindView(R.id.step2)
    CommonNumberPlusText step2Bind;
    @BindView(R.id.descr)
    CommonEditText descrBind;
    @BindView(R.id.step3)
    CommonNumberPlusText step3Bind;
    @BindView(R.id.email)
    CommonEditText emailBind;
    @BindView(R.id.createQr)
    CommonButton createQrBind;
    private Unbinder unbinder;
    /**
     * Never null after onCreateView, because a missing argument becomes "02"; the click handler
     * relies on this when it calls equals.
     */
    private String qrType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // сам скрин
        View v = inflater.inflate(R.layout.dbo_fragment_2_for_create_qr, container, false);

        // @BindView
        unbinder = ButterKnife.bind(this, v);

        // getArguments() must not be null, so the fragment has to be created with an arguments
        // bundle, even one without "qrType".
        qrType = getArguments().getString("qrType");
        if (qrType == null) {
            qrType = "02";
        }

        showToolbar();

        initStep1();
        initStep2();
        initDescr();
        initStep3();
        initEmail();
        initButton();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showToolbar() {
        titleBind.setText(R.string.createSbpQr);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initStep1() {
        step1Bind.setNumber("1");
        step1Bind.setTextForNumberBind("Введите Сумму для оплаты");
    }

    private void initStep2() {
        step2Bind.setNumber("2");
        step2Bind.setTextForNumberBind("При необходимости, укажите назначение платежа.");
    }

    private void initStep3() {
        step3Bind.setNumber("3");
        step3Bind.setTextForNumberBind("Если подключена ОНЛАЙН-КАССА, клиенту придёт на email чек.");
    }

    private void initDescr() {
        // The field name set here is the one used by saveFieldNameValue and reloadCache when the
        // form is submitted.
        descrBind.setFieldName("tovarIliUsluga");
        descrBind.setHint("Назначение платежа");
        descrBind.setPlaceholder("Например: оплата услуг парикмахера");
        // Input is limited by StrUtil.groundPattern; the email field below uses its own
        // emailFilter instead.
        descrBind.setRegexFilter(StrUtil.groundPattern);
    }

    private void initEmail() {
        emailBind.setHint("Email");
        emailBind.setPlaceholder("Например: client@shop.example");
        emailBind.emailFilter();
    }

    private void initButton() {
        createQrBind.setState(CommonButtonState.DEFAULT);
        createQrBind.setTitle("СОЗДАТЬ QR");
        createQrBind.setOnClickListener((View) -> {
            // The kopeck amount is turned into a string, so the emptiness check and the activity
            // both receive text, not a number.
            String summa = amountEditTextViewBind.getAmountInKop() + "";
            try {
                if (StrUtil.emptyPhp(summa)) {
                    // An empty amount is rejected for every type except "01", which passes through
                    // with the empty value.
                    if (!qrType.equals("01")) {
                        Toast.makeText(getContext(), "Укажите сумму", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } catch (Throwable t) {
                // If the check throws, the click is dropped without any message or navigation.
                return;
            }

            String descr = descrBind.getText();
            String email = emailBind.getText();

            // Only a non-empty purpose is saved and the cache reloaded, so submitting a blank
            // purpose keeps the stored value.
            if (!StrUtil.empty(descr)) {
                descrBind.saveFieldNameValue(descrBind.getText());
                descrBind.reloadCache();
            }

            ((DboActivity) getActivity()).showDboShowQrForPayDynamic(qrType, summa, descr, email);
        });
    }

}
