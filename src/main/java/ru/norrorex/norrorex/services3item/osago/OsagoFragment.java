/*
 * Shows a confirmation screen where the user enters a vehicle registration number and chooses
 * whether their personal data is sent along, then asks the server for a link and opens it in a
 * WebView. The confirm button is driven by the input field's state: it is disabled while the field
 * is empty, enabled on success, and set to loading during the request. The url field is shared by
 * the offer-document click and the server response. The callbacks guard against the view having
 * been destroyed, because unbinding nulls the bound fields.
 */
package ru.norrorex.norrorex.services3item.osago;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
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

import java.io.UnsupportedEncodingException;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.other.ApiOtherOsago;
import ru.norrorex.norrorex.utils.interfaces.CommonEditTextInterface;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonEditTextState;
import ru.norrorex.norrorex.view.CommonSettingView;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex.webView.WebViewActivity;
import ru.norrorex.norrorex2.R;

/**
 * The lint suppression is needed because the annotations reference view IDs through R.id.
 */
@SuppressLint("NonConstantResourceId")
public class OsagoFragment extends Fragment {

    @BindView(R.id.confirm) CommonButton confirmButton;
    @BindView(R.id.toolbar) Toolbar toolbarBind;
    @BindView(R.id.title) TextView titleBind;

    @BindView(R.id.grz) CommonEditText grzBind;
    @BindView(R.id.oferta) CommonTextView2 ofertaBind;
    @BindView(R.id.fio) CommonSettingView fioBind;

    /**
     * Holds either the fixed offer-document address or the link returned by the server, whichever
     * was set last.
     */
    private String url;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.osago_fragment_confirm, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        final Resources resources = getResources();

        showToolBar();

        fioBind.setSwitcherText(SessionVariables.fio);
        // The consent link is shown only while the personal-data switch is on. The description
        // text follows the switch state.
        fioBind.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ofertaBind.setVisibility(View.VISIBLE);
                fioBind.setDescr("Персональные данные будут предзаполнены в полисе ОСАГО.");
            } else {
                ofertaBind.setVisibility(View.GONE);
                fioBind.setDescr("Персональные данные НЕ БУДУТ предзаполнены в полисе ОСАГО.");
            }
        });
        // The switch is set to on after the listener is attached.
        fioBind.setSwitch(true);


        grzBind.setHint(resources.getString(R.string.grz));
        grzBind.setPlaceholder("Например: А001АА177");
        grzBind.setFieldName("grz");
        grzBind.grzFilter();
        // Button enabling follows the field's own validation, so the button is clickable only
        // while the field reports success.
        grzBind.setCommonEditTextInterface(new CommonEditTextInterface() {
            @Override
            public void stateSuccess() {
                confirmButton.setState(CommonButtonState.DEFAULT);
            }
            @Override
            public void stateEmpty() {
                confirmButton.setState(CommonButtonState.DISABLE);
            }
        });


        ofertaBind.setState(CommonTextView2State.Site);
        ofertaBind.setText("Согласие на передачу персональных данных");
        ofertaBind.setOnClickListener(v -> {
            this.url = "https://www.provider.example/upload/docs/personal%20data/service-offer-transfer.pdf";
            // This assumes the host activity is a MainScreenActivity. Any other host throws
            // ClassCastException here.
            MainScreenActivity mainScreenActivity = (MainScreenActivity) getActivity();
            mainScreenActivity.openFromHttpFileOrSaveAndOpen(url, "service-offer-transfer.pdf", "pdf");
        });

        confirmButton.setTitle("Далее");
        // Disabled until the registration-number field reports success.
        confirmButton.setState(CommonButtonState.DISABLE);
        confirmButton.setOnClickListener(v -> {
            // LOADING is shown before validation. createOsagoClick or the API callbacks set the
            // button back to DEFAULT.
            confirmButton.setState(CommonButtonState.LOADING);
            try {
                createOsagoClick();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showToolBar() {
        // This requires the host to be an AppCompatActivity, because the fragment's toolbar
        // replaces its action bar.
        titleBind.setText(R.string.back);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void createOsagoClick() throws UnsupportedEncodingException {
        // This re-checks the field so that a click cannot send an invalid number. The button is
        // restored so the user can retry.
        if (grzBind.state != CommonEditTextState.SUCCESS) {
            confirmButton.setState(CommonButtonState.DEFAULT);
            grzBind.setError("Заполните поле");
            return;
        }

        // Stores the entered value under the field name "grz" before the request is sent.
        grzBind.saveFieldNameValue(grzBind.getText());
        grzBind.reloadCache();
        getLinkFromServerAndOpenPage();
    }

    private void getLinkFromServerAndOpenPage() {
        final ApiOtherOsago apiOtherOsago = new ApiOtherOsago();
        // The request carries the registration number and whether personal data should be
        // prefilled.
        apiOtherOsago.setGosnomer(grzBind.getText());
        apiOtherOsago.setAddPerson(fioBind.switchIsTrue());
        apiOtherOsago.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                // After onDestroyView, unbinding has set confirmButton to null. Returning here
                // avoids touching views that no longer exist when a late response arrives.
                if (confirmButton == null) return;
                confirmButton.setState(CommonButtonState.DEFAULT);
                url = apiOtherOsago.getLink();
                openWebView();
            }
            @Override
            public void UnSuccess() {
                if (confirmButton == null) return;
                confirmButton.setState(CommonButtonState.DEFAULT);
                Toast.makeText(getContext(), apiOtherOsago.getError(), Toast.LENGTH_SHORT).show();
            }
        });
        apiOtherOsago.request();
    }

    private void openWebView() {
        final Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url",url);
        // An extra passed to WebViewActivity asking for portrait orientation.
        intent.putExtra("SCREEN_ORIENTATION_PORTRAIT","yes");
        startActivity(intent);
    }

}
