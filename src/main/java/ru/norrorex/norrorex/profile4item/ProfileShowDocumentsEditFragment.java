/*
 * onCreateView wires a type spinner, a number field, a plate field and an add button; a click runs
 * save(), which checks the fields, sends the params through ApiEspProfile and waits for its
 * callback. On success the host's SqlAuthModel gets the new document and the list screen replaces
 * this one. On failure the button returns to its default state and the error text is shown. The
 * spinner's chosen type is the only state shared between setup and save.
 */
package ru.norrorex.norrorex.profile4item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.ApiEspProfile;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.interfaces.SpinnerInterface;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonSpinner;
import ru.norrorex.norrorex2.R;

/**
 * Adds a document: the server saves it first ("save" with action "add"), then the local
 * SqlAuthModel store, and the list screen is shown again. A registration certificate ("sor")
 * also needs the car plate, sent and stored as param1.
 */
public class ProfileShowDocumentsEditFragment extends Fragment {

    /**
     * Type codes in the order of TYPE_NAMES.
     */
    private static final String[] TYPES = {"vu", "sor", "jkh"};
    /**
     * Spinner position i indexes TYPES directly, so both arrays must keep the same order and
     * length; an extra name here would throw on selection.
     */
    private static final String[] TYPE_NAMES = {"Водительское удостоверение", "Свидетельство о регистрации ТС", "Единый Лицевой Счёт (ЕЛС)"};

    private View rootView;
    private CommonEditText documentBind;
    private CommonEditText grzBind;
    private CommonButton saveBind;
    /**
     * Holds "vu" until the spinner listener sets a value.
     */
    private String type = TYPES[0];

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile_documents_edit, container, false);
        showToolbar();

        documentBind = rootView.findViewById(R.id.document);
        documentBind.setHint("Номер документа");
        grzBind = rootView.findViewById(R.id.grz);
        grzBind.setHint(getResources().getString(R.string.grz));
        grzBind.grzFilter();

        CommonSpinner typeBind = rootView.findViewById(R.id.typeDocument);
        typeBind.setTitle("Тип документа");
        typeBind.setSelectArray(TYPE_NAMES);
        typeBind.setSpinnerInterface(new SpinnerInterface() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                type = TYPES[i];
                // Only "sor" needs the plate; for the other types the field is hidden and save()
                // ignores its text.
                grzBind.setVisibility(type.equals("sor") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Hidden at start to match the initial "vu" type.
        grzBind.setVisibility(View.GONE);

        saveBind = rootView.findViewById(R.id.save);
        saveBind.setTitle("Добавить");
        saveBind.setState(CommonButtonState.DEFAULT);
        saveBind.setOnClickListener(v -> save());
        return rootView;
    }

    private void showToolbar() {
        ((TextView) rootView.findViewById(R.id.title)).setText("Новый документ");
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void save() {
        // Copied into finals so that the callback stores exactly the values that were sent, even
        // if the form changes while the request runs.
        final String typeDocument = type;
        final String document = documentBind.getText();
        final String grz = grzBind.getText();
        if (StrUtil.empty(document)) {
            documentBind.setError("Заполните пожалуйста");
            return;
        }
        boolean sor = typeDocument.equals("sor");
        // The plate is checked only for "sor"; for the other types an empty or stale plate does
        // not block the save.
        if (sor && StrUtil.empty(grz)) {
            grzBind.setError("Заполните пожалуйста");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("type", "save");
        params.put("action", "add");
        params.put("typeDocument", typeDocument);
        params.put("document", document);
        // Example: type "sor" sends type=save, action=add, typeDocument=sor, document and param1;
        // type "vu" sends the same without param1.
        if (sor) params.put("param1", grz);

        // Stays LOADING on success because the screen is then replaced; only UnSuccess resets it.
        saveBind.setState(CommonButtonState.LOADING);
        ApiEspProfile apiEspProfile = new ApiEspProfile();
        apiEspProfile.setHashMap(params);
        apiEspProfile.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                // addDocument takes the type code as the key of the number.
                Map<String, String> newDocument = new HashMap<>();
                // For example, a "jkh" account gives {"jkh": number}, and a "sor" certificate
                // gives {"sor": number, "param1": plate}.
                newDocument.put(typeDocument, document);
                if (sor) newDocument.put("param1", grz);
                ((MainScreenActivity) getActivity()).getSqlAuthModel().addDocument(newDocument);
                ((MainScreenActivity) getActivity()).showProfileDocumentsFragment();
            }

            @Override
            public void UnSuccess() {
                saveBind.setState(CommonButtonState.DEFAULT);
                Toast.makeText(getContext(), apiEspProfile.getErrorText(), Toast.LENGTH_SHORT).show();
            }
        });
        // Sent only after the params and the callback are set on this new ApiEspProfile.
        apiEspProfile.request();
    }
}
