/*
 * A fragment form for creating, editing, applying or deleting a saved payment template.
 * onCreateView reads its arguments and picks one of three start modes: a new template of a given
 * type, an existing template loaded from the server by id, or a template rebuilt from a serialized
 * request map from payment history. Each mode that loads data ends in init(), which fills the
 * input fields from shablonData and sets the spinner. The spinner and the account/BIC check keep
 * selectTypePlatejaInSpinner in step. Save, apply and delete each rebuild the shared
 * serviceRequestHashMap, then send it with toServer or hand it to MainScreenActivity.
 */
package ru.norrorex.norrorex;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.service.MoiPlatejiAfterSaveResponse;
import ru.norrorex.norrorex.jsons.service.MoiPlatejiGetShablonResponse;
import ru.norrorex.norrorex.model.MoiPlatejiAfterSaveModel;
import ru.norrorex.norrorex.model.MoiPlatejiShablonModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.sql.SqlTextCacheModel;
import ru.norrorex.norrorex.utils.HashMapUtils;
import ru.norrorex.norrorex.utils.SchetFunctions;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.interfaces.CommonEditTextInterface;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonEditTextState;
import ru.norrorex.norrorex.view.ToolbarButton;
import ru.norrorex.norrorex.view.ToolbarButtonPreset;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class ShablonPlatejaFragment extends Fragment {
    /**
     * Copied from SessionVariables in defaultValueSet and sent with every request this fragment
     * builds.
     */
    private String phone;
    private String sessionId;
    /**
     * The fields bound by ButterKnife are set in onCreateView and hold views only until
     * unbinder.unbind() runs in onDestroyView.
     */
    @BindView(R.id.name) CommonEditText name;
    @BindView(R.id.UIN) CommonEditText UIN;
    @BindView(R.id.receiverAccount) CommonEditText receiverAccount;
    @BindView(R.id.receiverBIC) CommonEditText receiverBIC;
    @BindView(R.id.receiverCorrAccount) CommonEditText receiverCorrAccount;
    @BindView(R.id.OKATO) CommonEditText OKATO;
    @BindView(R.id.KBK) CommonEditText KBK;
    @BindView(R.id.receiver) CommonEditText receiver;
    @BindView(R.id.receiverINN) CommonEditText receiverINN;
    @BindView(R.id.receiverKPP) CommonEditText receiverKPP;
    @BindView(R.id.ground) CommonEditText ground;
    @BindView(R.id.licevoySchet) CommonEditText licevoySchet;
    @BindView(R.id.fio) CommonEditText fio;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.typePlateja) Spinner typePlateja;
    @BindView(R.id.buttonCenter) ToolbarButton buttonCenterBind;
    @BindView(R.id.buttonRight) ToolbarButton buttonRightBind;
    @BindView(R.id.toolbar) Toolbar toolbarBind;
    /**
     * Spinner labels; switchSetPlateja maps position 0 to type code "1", 1 to "101" and 2 to
     * "100", and init maps codes back the same way.
     */
    final String[] typePlatejaData =  {
            "Бюджетный платеж",
            "Организация",
            "ЖКХ"
    };
    /**
     * Holds "1", "101" or "100" after a selection, or "0" from onNothingSelected; it is sent as
     * "typePlateja" when saving and applying.
     */
    private String selectTypePlatejaInSpinner; //это тип платежа выбранный в спинере

    /**
     * Data that init copies into the fields. defaultValueSet creates it empty; it is then either
     * replaced by the server result or filled from the history map.
     */
    private MoiPlatejiGetShablonResponse shablonData;
    private String shablonId; //id шаблона в БД для изменения по нему, если null - новый шаблон

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Binding must come before defaultValueSet, which hides UIN. defaultValueSet must also run
     * before the argument branches, because they write into shablonData. If no branch matches,
     * init is never called and the fields stay unconfigured.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shablon_plateja, container, false);
        unbinder = ButterKnife.bind(this, view);
        defaultValueSet();
        showToolbar();

        Bundle arguments = getArguments();
        String typePlateja = arguments.getString("typePlateja"); //из кнопок выбора шаблона

        String getId; // id шаблона в БД если новый шаблон - null
        String hashMapString; // serviceRequestHashMap если из истории платежей
        // A type of "0" counts as absent, so the id and hashMap arguments are checked next.
        if((typePlateja != null) && (!typePlateja.equals("0"))) {
            //новый платеж и шаблон
            shablonData.setType(typePlateja);
            init();
        }
        else if((getId = arguments.getString("id")) != null) {
            //выбираем из списка шаблонов
            shablonId = getId;
            // Only an existing template gets the delete button; its click is routed by preset in
            // toolbarButtonCenterClick.
            buttonCenterBind.setVisibility(View.VISIBLE);
            buttonCenterBind.setPreset(ToolbarButtonPreset.DELETE);
            // init is not called here; it runs in the response callback once the template arrives.
            getShablonData();
        }
        else if((hashMapString = arguments.getString("hashMap")) != null) {
            //выбираем из списка платежей
            buttonCenterBind.setVisibility(View.VISIBLE);
            // The APPLY preset makes the center button call applyPlatej, which passes the form on
            // for payment instead of saving it.
            buttonCenterBind.setPreset(ToolbarButtonPreset.APPLY);
            // The map must be parsed before init, because init reads every field value from
            // shablonData.
            hashMapToShablonData(hashMapString);
            init();
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call ButterKnife clears the bound view fields. load and showMessage catch any
        // Throwable, so a network callback that arrives later does not throw out of them.
        unbinder.unbind();
    }

    /**
     * UIN starts hidden and is shown only when the history map has a "uin" entry.
     */
    private void defaultValueSet(){
        phone = SessionVariables.phone;
        sessionId = SessionVariables.sessionId;
        UIN.setVisibility(View.GONE);
        shablonData = new MoiPlatejiGetShablonResponse();
        // Creates a fresh response object for the new-template path, which only sets a type on it
        // before init.
        shablonData.clean();

    }

    private void showToolbar() {
        // The save button is shown in every mode; the center button depends on the start mode.
        buttonRightBind.setVisibility(View.VISIBLE);
        buttonRightBind.setPreset(ToolbarButtonPreset.SAVE);

        //Получили tool bar
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbarBind);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.buttonRight) void toolbarButtonRightClick() {
        saveShablon();
    }

    /**
     * Only APPLY and DELETE have actions; any other preset falls through and the click does
     * nothing.
     */
    @OnClick(R.id.buttonCenter) void toolbarButtonCenterClick() {
        switch (buttonCenterBind.getPreset()) {
            case APPLY:
                applyPlatej();
                break;
            case DELETE:
                deleteShablon();
                break;
        }
    }

    /**
     * Включает или выключит показ progressBar в зависимости от value
     * @param value - true/false
     */
    private void load(boolean value) {
        // Exceptions are swallowed, for example when the view has been destroyed before a response
        // arrives.
        try {
            if (value) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Shared request body. getShablonData, fromFormToShablonData and deleteShablonYes each replace
     * it; toServer sends whichever was built last, and applyPlatej passes it to the activity.
     */
    private Map<String, String> serviceRequestHashMap;
    /**
     * Requests a single template by shablonId. On success it replaces shablonData and runs init.
     * On a server-reported error it opens the failure screen. On a network failure it only hides
     * the progress bar.
     */
    private void getShablonData(){
        load(true);
        serviceRequestHashMap = new HashMap<>();
        serviceRequestHashMap.put("type", "moiPlatejiGetByIdShablon");
        serviceRequestHashMap.put("id", shablonId);
        serviceRequestHashMap.put("phone", phone);
        serviceRequestHashMap.put("sessionId", sessionId);

        SessionVariables.norrorexApi.moiPlatejiGetShablon(serviceRequestHashMap).enqueue(new Callback<BaseResponse<MoiPlatejiGetShablonResponse>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<MoiPlatejiGetShablonResponse>> call, @NonNull Response<BaseResponse<MoiPlatejiGetShablonResponse>> response) {
                try {
                    load(false);
                    MoiPlatejiShablonModel shablonModel = new MoiPlatejiShablonModel();
                    // setResponse returns false when the response carries an error; getDescr then
                    // supplies the message shown.
                    if (!shablonModel.setResponse(response)) { //ошибка загрузки с сервера
                        ((MainScreenActivity) getActivity()).showUnSuccessFragment(shablonModel.getDescr());
                        return;
                    }
                    // The loaded template replaces the empty one from defaultValueSet, so init
                    // fills the fields from server values.
                    shablonData = shablonModel.getShablon();
                    init();
                } catch (Throwable ignored) {
                    load(false);
                }
            }
            @Override
            public void onFailure(@NonNull Call<BaseResponse<MoiPlatejiGetShablonResponse>> call, @NonNull Throwable t) {
                load(false);
            }
        });
    }

    /**
     * Non-budget types hide the OKTMO, KBK and correspondent account fields, which also takes them
     * out of checkForErrors through isShown. Any position other than 1 or 2 counts as a budget
     * payment.
     */
    private void switchSetPlateja(int statePosition) {
        if((statePosition == 1) || (statePosition == 2)) {
            /*скрываем ненужные для организаций и ЖКХ поля*/
            if(statePosition == 1) selectTypePlatejaInSpinner = "101";
            else selectTypePlatejaInSpinner = "100";

            OKATO.setVisibility(View.GONE);
            KBK.setVisibility(View.GONE);
            receiverCorrAccount.setVisibility(View.GONE);
            // Only shablonData is cleared here; the text already typed into the hidden fields is
            // left unchanged.
            shablonData.setOKATO("");
            shablonData.setKBK("");
        }
        else { //бюджетный платеж
            selectTypePlatejaInSpinner = "1";
            /*показываем скрытые поля*/
            OKATO.setVisibility(View.VISIBLE);
            KBK.setVisibility(View.VISIBLE);
            receiverCorrAccount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each selection first sets the type code and field visibility, then runs checkType. checkType
     * may call setSelection, which fires this listener again with the new position.
     */
    private void initSpinner() {
        typePlateja.setAdapter(new ArrayAdapter<>(typePlateja.getContext(), android.R.layout.simple_dropdown_item_1line, typePlatejaData));
        typePlateja.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(@NonNull AdapterView<?> parentAdapter, final View view, int position, long duration) {
                switchSetPlateja(position);
                checkType();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selectTypePlatejaInSpinner = "0";
            }
        });
    }

    /**
     * преобразует hashMap в shablonData
     * @param hashMapString строка, преобразуемая в map
     */
    private void hashMapToShablonData(String  hashMapString){
        // Keys missing from the map give null, which is then stored in shablonData as is.
        Map<String, String> map = HashMapUtils.fromString(hashMapString);

        shablonData.setType(map.get("type"));
        shablonData.setReceiverINN(map.get("receiverINN"));
        // The UIN field is shown only when the history request carried a UIN.
        if(map.get("uin") != null) {
            shablonData.setUin(map.get("uin"));
            UIN.setVisibility(View.VISIBLE);
        }
        shablonData.setReceiverAccount(map.get("receiverAccount"));
        shablonData.setReceiverBank(map.get("receiverBank"));
        shablonData.setReceiverBIC(map.get("receiverBIC"));
        shablonData.setReceiver(map.get("receiver"));
        shablonData.setReceiverKPP(map.get("receiverKPP"));
        shablonData.setKBK(map.get("KBK"));
        shablonData.setOKATO(map.get("OKATO"));
        shablonData.setGroundShablon(map.get("ground"));
        shablonData.setFio(map.get("fio"));
        shablonData.setLicevoySchet(map.get("licevoySchet"));
    }

    /**
     * A display failure, such as a null context after detach, is ignored.
     */
    private void showMessage(String title){
        try{
            Toast.makeText(getContext(), title, Toast.LENGTH_SHORT).show();
        } catch (Throwable ignored) {

        }

    }

    /*проверка является ли платеж по бюджету если да меняем платеж на бюджетный*/
    private void checkType(){
        // The check needs both BIC and account; while either is empty the current type is kept.
        if (StrUtil.empty(receiverBIC.getText())) return;

        if (StrUtil.empty(receiverAccount.getText())) return;

        // A result of 1 means SchetFunctions classed the account/BIC pair as budget. Example:
        // result 1 with "101" selected moves the spinner to position 0, and the listener sets "1".
        // A result other than 1 with "1" selected moves it to position 2 ("100").
        int res= SchetFunctions.budjetSchetsAndBik(receiverAccount.getText(), receiverBIC.getText());

        if (res == 1) {
            if(selectTypePlatejaInSpinner.equals("1"))return; //бюджетный платеж уже выбран
            typePlateja.setSelection(0, true);
        } else {
            if(! selectTypePlatejaInSpinner.equals("1")) return;
            typePlateja.setSelection(2, true);
        }
    }

    /**
     * Every field gets its hint, limits and keyboard, then its value from shablonData. The field
     * names "account", "bik", "inn", "kpp", "oktmo" and "kbk" match the keys written by
     * inputFieldToLocalCache.
     */
    private void init(){
        name.setHint("Название");
        name.setInputTextBind(shablonData.getName());
        name.setPlaceholder("Любое удобное для Вас имя");

        UIN.setHint("УИН платежа");
        UIN.setMaxLength(25);
        UIN.setKeyboard(InputType.TYPE_CLASS_NUMBER);
        UIN.setInputTextBind(shablonData.getUin());

        receiverAccount.setFieldName("account");
        receiverAccount.setHint("расчетный счёт (р/с)");
        receiverAccount.setMaxLength(20);
        receiverAccount.setKeyboard(InputType.TYPE_CLASS_NUMBER);
        receiverAccount.setInputTextBind(shablonData.getReceiverAccount());
        // Once the account becomes valid, checkType runs again, so typing a budget account
        // switches the spinner to the budget type.
        receiverAccount.setCommonEditTextInterface(new CommonEditTextInterface() {
            @Override public void stateSuccess() {
                checkType();
            }

            @Override public void stateEmpty() {

            }
        });

        receiverBIC.setFieldName("bik");
        receiverBIC.setHint("БИК банка получателя");
        receiverBIC.setMaxLength(9);
        receiverBIC.setKeyboard(InputType.TYPE_CLASS_NUMBER);
        receiverBIC.setInputTextBind(shablonData.getReceiverBIC());
        // Same re-check as for the account, because the budget decision depends on both values.
        receiverBIC.setCommonEditTextInterface(new CommonEditTextInterface() {
            @Override public void stateSuccess() {
                checkType();
            }

            @Override public void stateEmpty() {

            }
        });

        receiverCorrAccount.setFieldName("corrAccount");
        receiverCorrAccount.setHint("корр счёт (к/с)");
        receiverCorrAccount.setMaxLength(20);
        receiverCorrAccount.setKeyboard(InputType.TYPE_CLASS_NUMBER);
        receiverCorrAccount.setInputTextBind(shablonData.getCorrespondentBankAccount());

        receiver.setHint("Наименование получателя");
        receiver.setPlaceholder("для бюджета обычно еще в имени присутствует л/сч");
        receiver.setInputTextBind(shablonData.getReceiver());

        receiverINN.setFieldName("inn");
        receiverINN.setHint("ИНН получателя");
        // INN is accepted with 10 to 12 digits.
        receiverINN.setMinLength(10);
        receiverINN.setMaxLength(12);
        receiverINN.setKeyboard(InputType.TYPE_CLASS_NUMBER);
        receiverINN.setInputTextBind(shablonData.getReceiverINN());

        receiverKPP.setFieldName("kpp");
        receiverKPP.setHint("КПП получателя");
        receiverKPP.setMaxLength(9);
        receiverKPP.setKeyboard(InputType.TYPE_CLASS_NUMBER);
        receiverKPP.setRight0(true);
        receiverKPP.setInputTextBind(shablonData.getReceiverKPP());

        OKATO.setFieldName("oktmo");
        OKATO.setHint("ОКТМО");
        OKATO.setMaxLength(8);
        OKATO.setKeyboard(InputType.TYPE_CLASS_NUMBER);
        OKATO.setInputTextBind(shablonData.getOKATO());

        KBK.setFieldName("kbk");
        KBK.setHint("КБК или Вид платежа");
        KBK.setMaxLength(20);
        KBK.setKeyboard(InputType.TYPE_CLASS_NUMBER);
        KBK.setInputTextBind(shablonData.getKBK());

        ground.setHint("Назначение платежа");
        ground.setMaxLength(150);
        ground.setPlaceholder("НАПРИМЕР: РОДИТЕЛЬСКАЯ ПЛАТА");
        ground.setInputTextBind(shablonData.getGroundShablon());

        licevoySchet.setHint("Лицевой счёт (за кого платёж)");
        licevoySchet.setInputTextBind(shablonData.getLicevoySchet());
        licevoySchet.setPlaceholder("если д/с или школа - л/сч ребенка");

        fio.setHint("ФИО (за кого платёж)");
        fio.onlyCirilic();
        fio.setInputTextBind(shablonData.getFio());
        fio.setPlaceholder("если д/с или школа - ФИО ребенка");

        // The listener is installed before the selection is set, so setSelection below runs
        // switchSetPlateja and checkType for the loaded type. "101" goes to position 1, "100" to
        // position 2, and any other code to position 0 (budget).
        initSpinner();
        switch (shablonData.getType()) {
            case "101":
                typePlateja.setSelection(1);
                break;
            case  "100":
                typePlateja.setSelection(2);
                break;
            default:
                typePlateja.setSelection(0);
                break;
        }

    }

    private void fromFormToShablonData(){
        // The save request is built from the fields' current text rather than from shablonData. A
        // new map is made each time, so values from an earlier request do not carry over.
        serviceRequestHashMap = new HashMap<>();
        // A null id marks a new template; for a template loaded by id the same id is sent, so the
        // server updates that template.
        serviceRequestHashMap.put("id", shablonId); //id редактируемого шаблона или null для нового
        serviceRequestHashMap.put("type", "moiPlateji");
        serviceRequestHashMap.put("phone", phone);
        serviceRequestHashMap.put("sessionId", sessionId);
        serviceRequestHashMap.put("name", name.getText());
        serviceRequestHashMap.put("typePlateja", selectTypePlatejaInSpinner);
        serviceRequestHashMap.put("receiverAccount", receiverAccount.getText());
        serviceRequestHashMap.put("CorrespondentBankAccount", receiverCorrAccount.getText());
        serviceRequestHashMap.put("receiverBIC", receiverBIC.getText());
        serviceRequestHashMap.put("receiver", receiver.getText());
        serviceRequestHashMap.put("receiverINN", receiverINN.getText());
        serviceRequestHashMap.put("receiverKPP", receiverKPP.getText());
        serviceRequestHashMap.put("OKATO", OKATO.getText());
        serviceRequestHashMap.put("KBK", KBK.getText());
        serviceRequestHashMap.put("ground", ground.getText());
        serviceRequestHashMap.put("licevoySchet", licevoySchet.getText());
        serviceRequestHashMap.put("fio", fio.getText());
    }

    /*
    Проверят есть ли ошибки для сохранения
     */
    private boolean checkForErrorSave()
    {
        // The template name is required only for saving. For example, an empty name shows
        // "Заполните:Название шаблона" and stops before the payment checks run.
        String textMassage = "";
        if(name.getText().isEmpty()) textMassage=textMassage+" Название шаблона";
        if (!textMassage.isEmpty()){
            showMessage("Заполните:" + textMassage.trim());
            return false;
        }
        return checkForErrors();
    }

    /*
     Проверяет на ошибки нужные для оплаты
     */
    private boolean checkForErrors(){
        String textMassage = "";
        if(receiver.getText().isEmpty()) textMassage=textMassage+" Наименование получателя";
        if(ground.getText().isEmpty()) textMassage=textMassage+" Назначение платежа";
        if (receiverAccount.state != CommonEditTextState.SUCCESS) textMassage=textMassage+" Расчётный счёт";
        if (receiverBIC.state != CommonEditTextState.SUCCESS) textMassage=textMassage+" БИК банка получателя";
        if (receiverINN.state != CommonEditTextState.SUCCESS) textMassage=textMassage+" ИНН получателя";
        if (receiverKPP.state != CommonEditTextState.SUCCESS) textMassage=textMassage+" КПП получателя";
        // isShown is false while the view or any parent is not visible, so fields hidden for
        // non-budget types are not required.
        if (OKATO.isShown()) {
            if (OKATO.state != CommonEditTextState.SUCCESS) textMassage=textMassage+" ОКТМО";
        }
        if (KBK.isShown()) {
            if (KBK.state != CommonEditTextState.SUCCESS) textMassage=textMassage+" КБК или Вид платежа";
        }
        if (receiverCorrAccount.isShown()){
            if (receiverCorrAccount.state != CommonEditTextState.SUCCESS) textMassage=textMassage+" Корр счёт банка получателя";
        }

        if (!textMassage.isEmpty()){
            showMessage("Заполните:" + textMassage.trim());
            return false;
        }

        try {
            // Any exception thrown by the key check is handled as a failed check and shows the
            // same message.
            if(!SchetFunctions.kluchevanieBik(receiverBIC.getText(), receiverAccount.getText(), receiverCorrAccount.getText())) {
                showMessage("Неверное введен БИК, Корр Счёт или расчётный счёт");
                return false;
            }
        }catch (Throwable ignored){
            showMessage("Неверное введен БИК, Корр Счёт или расчётный счёт");
            return false;
        }

        return true;
    }

    /* данные из полей ввода собирает в хэш мап и передаёт на экран оплаты платежа*/
    private void applyPlatej(){
        // The map is rebuilt even when validation then fails. UIN is added only when non-empty and
        // only on this apply path, not when saving.
        fromFormToShablonData();
        if (! checkForErrors()) return;
        if(! StrUtil.emptyPhp(UIN.getText())) serviceRequestHashMap.put("uin", UIN.getText());
        ((MainScreenActivity) getActivity()).showServiceFragmentApply(serviceRequestHashMap);
    }

    private void saveShablon() {
        // After validation the request is sent, and the account details are cached at once without
        // waiting for the server response.
        fromFormToShablonData();
        if (!checkForErrorSave()) return; //иначе на сервер и добавить локальную базу

        toServer();
        inputFieldToLocalCache();
        }

    private void deleteShablon(){
        // Asks for confirmation. The cancel button has no listener and just closes the dialog;
        // only the delete button calls deleteShablonYes.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.deleteString);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                deleteShablonYes();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Deletion uses the same endpoint as saving; the server tells the two apart by the "type"
     * value "moiPlatejiDeleteById".
     */
    private void deleteShablonYes(){
        serviceRequestHashMap = new HashMap<>();
        serviceRequestHashMap.put("phone", phone);
        serviceRequestHashMap.put("id", shablonId);
        serviceRequestHashMap.put("type", "moiPlatejiDeleteById");
        serviceRequestHashMap.put("sessionId", sessionId);

        toServer();
    }

    /**
     * Sends the current serviceRequestHashMap. On a server-reported error it opens the failure
     * screen with getDescr; otherwise it opens the success screen. A network failure only hides
     * the progress bar, with no message.
     */
    private void toServer(){
        load(true);

        // Both the save and the delete requests go through moiPlatejiSave.
        SessionVariables.norrorexApi.moiPlatejiSave(serviceRequestHashMap).enqueue(new Callback<BaseResponse<MoiPlatejiAfterSaveResponse>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<MoiPlatejiAfterSaveResponse>> call, @NonNull Response<BaseResponse<MoiPlatejiAfterSaveResponse>> response) {
                try {
                    load(false);
                    MoiPlatejiAfterSaveModel moiPlatejiAfterSaveModel = new MoiPlatejiAfterSaveModel();
                    if (!moiPlatejiAfterSaveModel.setResponse(response)){
                        ((MainScreenActivity) getActivity()).showUnSuccessFragment(moiPlatejiAfterSaveModel.getDescr());
                        return;
                    }

                    ((MainScreenActivity)getActivity()).showSuccessFragment(moiPlatejiAfterSaveModel.getDescr());
                }  catch (Throwable ignored) {
                    load(false);
                }
            }
            @Override
            public void onFailure(@NonNull Call<BaseResponse<MoiPlatejiAfterSaveResponse>> call, @NonNull Throwable t) {
                load(false);
            }
        });
    }

    private void inputFieldToLocalCache() {
        // Stores six entered values under the field-name keys used in init, then closes the
        // database. It reads from the map, so it caches exactly what was just sent.
        SqlTextCacheModel textCacheModelModel = new SqlTextCacheModel(getContext());
        textCacheModelModel.insert("account",  serviceRequestHashMap.get("receiverAccount"));
        textCacheModelModel.insert("bik", serviceRequestHashMap.get("receiverBIC"));
        textCacheModelModel.insert("inn", serviceRequestHashMap.get("receiverINN"));
        textCacheModelModel.insert("kpp", serviceRequestHashMap.get("receiverKPP"));
        textCacheModelModel.insert("oktmo", serviceRequestHashMap.get("OKATO"));
        textCacheModelModel.insert("kbk", serviceRequestHashMap.get("KBK"));
        textCacheModelModel.closeDb();
    }
}
