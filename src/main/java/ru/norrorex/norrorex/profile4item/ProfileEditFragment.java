/*
 * Builds the profile edit screen, fills its input fields from SessionVariables, validates them and
 * sends them to the server as a save request. init puts the stored values and masks into the
 * fields, then blockConfirmFields locks the ones the session marks as confirmed. The save button
 * runs getImennoyEsp, which checks the fields, then calls createSaveHashMap and toServerRequest in
 * that order; the map is built before the request and read again when the response arrives. On
 * success the session and a local cache are updated from that same map, and MainScreenActivity is
 * told which fragment to show next.
 */
package ru.norrorex.norrorex.profile4item;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.profile.ProfileSaveResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.sql.SqlTextCacheModel;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonEditTextState;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex2.R;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser;
import ru.tinkoff.decoro.slots.PredefinedSlots;

@SuppressLint("NonConstantResourceId")
public class ProfileEditFragment extends Fragment {

    private Unbinder unbinder;

    //Bind
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;

    @BindView(R.id.fam)
    CommonEditText famBind;
    @BindView(R.id.ima)
    CommonEditText imaBind;
    @BindView(R.id.otch)
    CommonEditText otchBind;
    @BindView(R.id.dr)
    CommonEditText drBind;
    @BindView(R.id.phone)
    CommonEditText phoneBind;
    @BindView(R.id.email)
    CommonEditText emailBind;
    @BindView(R.id.pass)
    CommonEditText passBind;
    @BindView(R.id.passDate)
    CommonEditText passDateBind;
    @BindView(R.id.snils)
    CommonEditText snilsBind;
    @BindView(R.id.inn)
    CommonEditText innBind;
    @BindView(R.id.getImennoyEsp)
    CommonButton getImennoyEspBind;
    @BindView(R.id.progress_bar)
    ProgressBar progressBarBind;

    /**
     * Copied from SessionVariables in init and put into every save map, so edits in phoneBind are
     * never sent.
     */
    private String sessionId, phone;
    /**
     * Set in getImennoyEsp just before the request and read in onResponse to choose which fragment
     * to show next.
     */
    private boolean getImennoyEsp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_edit, container, false);
        // Binding has to come before showToolbar and init, because both read the bound fields.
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
        titleBind.setText("");

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void init() {
        // Hidden until toServerRequest shows it with load(true).
        progressBarBind.setVisibility(View.GONE);

        //Данные
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;

        famBind.setHint("Фамилия");
        famBind.onlyCirilic();
        famBind.setInputTextBind(SessionVariables.fam);

        imaBind.setHint("Имя");
        imaBind.onlyCirilic();
        imaBind.setInputTextBind(SessionVariables.ima);

        otchBind.setHint("Отчество");
        otchBind.onlyCirilic();
        otchBind.setInputTextBind(SessionVariables.otch);

        drBind.setHint("Дата рождения");
        drBind.setPlaceholder("Формат ДД.ММ.ГГГГ");
        // The value 10 is the length of the "__.__.____" pattern below: 8 digit slots and 2 dots.
        drBind.maxLength = 10;
        drBind.setKeyboard(InputType.TYPE_CLASS_NUMBER);
        drBind.mask = MaskImpl.createTerminated(new UnderscoreDigitSlotsParser().parseSlots("__.__.____"));
        // The stored birthday is converted from server format before the mask is applied.
        drBind.runMask(DateTimeUtils.fromServerToAppFormat(SessionVariables.birthday));

        phoneBind.setHint("Номер телефона");
        phoneBind.mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);
        // The phone field is masked but not editable, because blockConfirmFields always sets it to
        // DISABLE_SUCCESS.
        phoneBind.runMask(SessionVariables.phone);

        emailBind.setHint("Email");
        emailBind.setInputTextBind(SessionVariables.email);
        emailBind.emailFilter();

        passBind.setFieldName("passport");
        passBind.setHint("Паспорт РФ");
        passBind.maxLength = 11;
        passBind.setKeyboard(InputType.TYPE_CLASS_NUMBER);
        passBind.mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PASSPORT);
        passBind.runMask(SessionVariables.passport);

        passDateBind.setHint("Дата выдачи паспорта");
        passDateBind.setPlaceholder("Формат ДД.ММ.ГГГГ");
        passDateBind.maxLength = 10;
        passDateBind.setKeyboard(InputType.TYPE_CLASS_NUMBER);
        passDateBind.mask = MaskImpl.createTerminated(new UnderscoreDigitSlotsParser().parseSlots("__.__.____"));
        passDateBind.runMask(DateTimeUtils.fromServerToAppFormat(SessionVariables.passportDate));

        snilsBind.setFieldName("snils");
        snilsBind.setHint("СНИЛС");
        // The value 14 is the length of "___-___-___ __": 11 digit slots and 3 separators.
        snilsBind.maxLength = 14;
        snilsBind.setKeyboard(InputType.TYPE_CLASS_NUMBER);
        snilsBind.mask = MaskImpl.createTerminated(new UnderscoreDigitSlotsParser().parseSlots("___-___-___ __"));
        snilsBind.runMask(SessionVariables.snils);

        innBind.setFieldName("inn");
        innBind.setHint("ИНН");
        // The value 15 is the length of "___ ___ ___ ___": 12 digit slots and 3 spaces.
        innBind.setMaxLength(15);
        innBind.setKeyboard(InputType.TYPE_CLASS_NUMBER);
        innBind.mask = MaskImpl.createTerminated(new UnderscoreDigitSlotsParser().parseSlots("___ ___ ___ ___"));
        innBind.runMask(SessionVariables.inn);

        getImennoyEspBind.setTitle("Сохранить");
        getImennoyEspBind.setState(CommonButtonState.DEFAULT);
        // The save button does not save at once; it runs the field checks in getImennoyEsp first.
        getImennoyEspBind.setOnClickListener(v -> getImennoyEsp());

        // Runs last, after every field has its value, because fioBlock reads the birthday text to
        // decide whether drBind stays editable.
        blockConfirmFields();
    }//end method

    //блокировка полей ФИО
    private void fioBlock() {
        famBind.setState(CommonEditTextState.DISABLE_SUCCESS);
        imaBind.setState(CommonEditTextState.DISABLE_SUCCESS);
        otchBind.setState(CommonEditTextState.DISABLE_SUCCESS);
        // drBind is locked here but set back to DEFAULT below when the birthday text is empty or
        // converts to "0000-00-00", so a missing birthday can still be entered.
        drBind.setState(CommonEditTextState.DISABLE_SUCCESS);

        //Если дата рождения не задана
        if (DateTimeUtils.fromAppToServerFormat(drBind.getText()).equals("0000-00-00") ||
            StrUtil.empty(drBind.getText()))
            drBind.setState(CommonEditTextState.DEFAULT);
    }

    //блокировка полей подтверженных данных
    private void blockConfirmFields() {
        //phone
        phoneBind.setState(CommonEditTextState.DISABLE_SUCCESS);

        //passport
        if (SessionVariables.passportConfirm) {
            // fioBlock may run up to three times, once for each confirmed document, and it sets
            // the same states each time.
            fioBlock();
            passBind.setState(CommonEditTextState.DISABLE_SUCCESS);
            // Unlike the other confirmed fields, the passport date gets DISABLE rather than
            // DISABLE_SUCCESS.
            passDateBind.setState(CommonEditTextState.DISABLE);
        }

        //snils
        if (SessionVariables.snilsConfirm) {
            fioBlock();
            snilsBind.setState(CommonEditTextState.DISABLE_SUCCESS);
        }

        //inn
        if (SessionVariables.innConfirm) {
            fioBlock();
            innBind.setState(CommonEditTextState.DISABLE_SUCCESS);
        }

        //email
        if (SessionVariables.emailConfirm) {
            // Email is locked on its own flag and does not lock the name fields.
            emailBind.setState(CommonEditTextState.DISABLE_SUCCESS);
        }
    }

    /**
     * Holds the text for the next failure() call; toServerRequest clears it and onResponse fills
     * it from the server's description.
     */
    private String fail;

    //hashMap
    private Map<String, String> saveHashMap;

    /**
     * Создание хэш мапы для сохранения изменений/данных профиля
     */
    private void createSaveHashMap() {
        // A new map is built for each save, so no keys from an earlier attempt are carried over.
        saveHashMap = new HashMap<>();
        saveHashMap.put("sessionId", sessionId);
        saveHashMap.put("type", "save");

        //Телефон
        saveHashMap.put("phone", phone);

        //Данные по типу лицевого счета
        switch (SessionVariables.typeLicevogoScheta) {
            // Types 2 and 3 skip the name, birthday and passport keys. For them, birthday is added
            // after the switch only when drBind is non-empty and in SUCCESS state; for type 1 that
            // same step writes over the value already put.
            case 2:
            case 3:
                break;

            case 1:
                //ФИО
                saveHashMap.put("fam", famBind.getText());
                saveHashMap.put("ima", imaBind.getText());
                saveHashMap.put("otch", otchBind.getText());

                //Дата рождения
                saveHashMap.put("birthday", DateTimeUtils.fromAppToServerFormat(drBind.getText()));

                //Паспорт
                saveHashMap.put("passport", StrUtil.digestOnly(passBind.getText()));
                saveHashMap.put("passportDate", DateTimeUtils.fromAppToServerFormat(passDateBind.getText()));
                break;

            default:
                // For any other type the method returns with only sessionId, type and phone in the
                // map, and toServerRequest still sends it.
                return;
        }//end switch

        //Для подтверженных запол
        if (!StrUtil.empty(drBind.getText()))
            if (drBind.state == CommonEditTextState.SUCCESS)
                saveHashMap.put("birthday", DateTimeUtils.fromAppToServerFormat(drBind.getText()));

        //СНИЛС
        saveHashMap.put("snils", StrUtil.digestOnly(snilsBind.getText()));

        //ИНН
        saveHashMap.put("inn", StrUtil.digestOnly(innBind.getText()));

        //Email
        saveHashMap.put("email", emailBind.getText());
    }//end method

    /**
     * Отображение/скрытие ProgressBar
     */
    private void load(boolean isLoad) {
        // If the view is destroyed before the response arrives, unbind has already set
        // progressBarBind to null; the exception that follows is swallowed here.
        try {
            if (isLoad)
                progressBarBind.setVisibility(View.VISIBLE);
            else
                progressBarBind.setVisibility(View.GONE);
        } catch (Throwable t) {
        }
    }//end method

    /**
     * Вызов при запросе провале
     */
    private void failure() {
        // Uses the generic message when neither the caller nor the server supplied one.
        if (StrUtil.empty(fail)) fail = "Что то пошло не так";

        // getContext() can be null once the fragment is detached, so a failed Toast is ignored.
        try {
            Toast.makeText(getContext(), fail, Toast.LENGTH_SHORT).show();
        } catch (Throwable t) {}
    }

    /**
     * Запрос к серверу
     */
    private void toServerRequest() {
        //Отображаем ProgressBar
        load(true);
        // Cleared so that a server description from an earlier attempt is not shown for this one.
        fail = null;

        //Вызов сервиса
        SessionVariables.norrorexApi.profileSave(saveHashMap).enqueue(new Callback<BaseResponse<ProfileSaveResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<ProfileSaveResponse>> call, Response<BaseResponse<ProfileSaveResponse>> response) {
                // Any exception in this handler, including the MainScreenActivity cast after
                // detachment, is caught and ignored, so no message is shown in that case.
                try {
                    load(false);

                    // For a non-2xx response Retrofit's body() is null, so the failure text is
                    // shown.
                    ProfileSaveResponse info = response.body() == null ? null : response.body().getInfo();
                    // A missing body and a missing info both lead to the generic failure message.
                    if (info == null) {
                        failure();
                        return;
                    }

                    // getStatus is a nullable Boolean: both null and false count as failure. The
                    // server's descr replaces the generic text only when it is non-empty.
                    if (info.getStatus() == null || !info.getStatus()) {
                        if (!StrUtil.empty(info.getDescr()))
                            fail = info.getDescr();
                        failure();
                        return;
                    }

                    //Обновление данных
                    SessionVariables.setSessionVariablesFromProfileSave(saveHashMap);
                    // Runs after the session update, and both read the saveHashMap sent in this
                    // request, not the current field texts.
                    inputFieldToLocalCache();

                    //переход
                    if (getImennoyEsp) //фрагмент получения именного ЭСП
                        ((MainScreenActivity) getActivity()).showGetImennoyEspFragment();
                    else //Переходим на фрагмент с данными
                        ((MainScreenActivity) getActivity()).showProfileMoiDannieFragment();
                } catch (Throwable t) {
                }
            }//end onResponse

            @Override
            public void onFailure(Call<BaseResponse<ProfileSaveResponse>> call, Throwable t) {
                // Called on network or conversion errors; it hides the progress bar and shows the
                // generic text, since fail was cleared before the call.
                load(false);
                failure();
            }
        });//end norrorexApi
    }//end method

    /**
     * Получение именного ЭСП
     */
    private void getImennoyEsp() {
        //Проверки на поля
        String errorMessage = "";
        // Each failed check appends a label, and the dialog lists all of them at once instead of
        // stopping at the first.
        if (StrUtil.empty(famBind.getText())) errorMessage += "Фамилия\n";
        // An empty imaBind adds the otch label in brackets as well; otchBind itself is never
        // checked.
        if (StrUtil.empty(imaBind.getText())) errorMessage += "Имя\n[Отчество]\n";
        // Dates must have exactly 8 characters after StrUtil.digestOnly; for "12.03.1990" that is
        // "12031990".
        if (StrUtil.digestOnly(drBind.getText()).length() != 8) errorMessage += "Дата рождения\n";
        if (StrUtil.empty(emailBind.getText())) errorMessage += "email\n";
        if (StrUtil.digestOnly(passBind.getText()).length() != 10) errorMessage += "Паспорт\n";
        if (StrUtil.digestOnly(passDateBind.getText()).length() != 8) errorMessage += "Дата выдачи паспорта\n";

        // When both fields are empty this label is added, and the length checks below then pass,
        // since 0 is allowed for each.
        if (StrUtil.empty(snilsBind.getText()) && StrUtil.empty(innBind.getText()))
            errorMessage += "ИНН и/или СНИЛС";

        //СНИЛС
        int snilsLen = StrUtil.digestOnly(snilsBind.getText()).length();
        // SNILS is accepted with 11 characters after digestOnly, or empty.
        if (!(snilsLen == 11 || snilsLen == 0))
            errorMessage += "СНИЛС\n";

        //ИНН
        int innLen = StrUtil.digestOnly(innBind.getText()).length();
        // INN is accepted with 12 characters after digestOnly, or empty.
        if (!(innLen == 12 || innLen == 0))
            errorMessage += "ИНН\n";

        //Вывод ошибок
        if (!StrUtil.empty(errorMessage)) {
            DialogMessage.show(getContext(), "Заполните, пожалуйста:\n" + errorMessage);
            // Stops here if any label was added. Otherwise getImennoyEsp is set to true only when
            // typeLicevogoScheta is 1 or less, and then the map is built and sent.
            return;
        }

        //Проверка на возможность получения именного ЭСП
        if (SessionVariables.typeLicevogoScheta > 1) getImennoyEsp = false;
        else getImennoyEsp = true;

        //Создаем запрос
        createSaveHashMap();
        //Запрос к серверу
        toServerRequest();
    }

    /**
     * Сохранение данных из полей, изменившихся в локальный кэш
     */
    private void inputFieldToLocalCache() {
        // A new cache model is opened on each successful save and closed after the three inserts.
        SqlTextCacheModel sqlTextCacheModel = new SqlTextCacheModel(getContext());
        // For account types 2 and 3 the map has no passport key, so null is inserted here.
        sqlTextCacheModel.insert("passport", saveHashMap.get("passport"));
        sqlTextCacheModel.insert("snils", saveHashMap.get("snils"));
        sqlTextCacheModel.insert("inn", saveHashMap.get("inn"));
        sqlTextCacheModel.closeDb();
    }//end method

}//end class
