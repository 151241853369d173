/*
 * Lets the user check and resend their personal and passport details to the server. onCreateView
 * binds the views, installs the toolbar and calls init, which loads the current values from
 * SessionVariables into masked input fields and hides the phone, email and inn fields. The save
 * button runs actualize, which validates the fields, builds the request map, enqueues the save
 * call and writes the passport value to the local text cache. Answers and errors are shown in a
 * dialog. Only a parsed answer's dialog opens the code authentication fragment when OK is pressed.
 */
package ru.norrorex.norrorex.loginFragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.profile.ProfileSaveResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.sql.SqlTextCacheModel;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex2.R;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser;
import ru.tinkoff.decoro.slots.PredefinedSlots;

@SuppressLint("NonConstantResourceId")
public class ProfileEditActualizeFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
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
    CommonEditText innBind;                   //иннБинд скрывается
    @BindView(R.id.getImennoyEsp)
    CommonButton getImennoyEspBind;

    private Unbinder unbinder;
    /**
     * Taken once in onCreateView; showDialog and inputFieldToLocalCache use it rather than asking
     * the fragment again.
     */
    private Context context;

    /**
     * Copied from SessionVariables in init, so a save started from this screen does not see later
     * reassignments in the session.
     */
    private String phone, sessionId;
    /**
     * Rebuilt by each actualize call and then read by toServerRequest and inputFieldToLocalCache,
     * so it must be filled before either of them runs.
     */
    private Map<String, String> map;

    /**
     * Message for the next failure dialog; failure() turns a null or empty value into the
     * connection hint, so callers set it first.
     */
    private String failure;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_edit_actualize, container, false);
        unbinder = ButterKnife.bind(this, view);

        context = getContext();
        showToolbar();
        init();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The host must be an AppCompatActivity here, and a LoginFragmentActivity for the OK action of
     * the success dialog.
     */
    private void showToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void init() {
        phone = SessionVariables.phone;
        sessionId = SessionVariables.sessionId;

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
        // The mask "__.__.____" has eight digit slots and two dots, ten characters in all, which
        // matches maxLength; a terminated mask accepts nothing past its last slot.
        drBind.maxLength = 10;
        drBind.setKeyboard(2);
        drBind.mask = MaskImpl.createTerminated(new UnderscoreDigitSlotsParser().parseSlots("__.__.____"));
        // The stored birthday is converted from the server format to the displayed one before
        // masking, and actualize converts it back when sending.
        drBind.runMask(DateTimeUtils.fromServerToAppFormat(SessionVariables.birthday));

        // These values are never read: validation and the request map ignore them, and the phone
        // sent comes from the session instead.
        phoneBind.setVisibility(View.GONE);
        emailBind.setVisibility(View.GONE);

        passBind.setFieldName("passport");
        passBind.setHint("Паспорт РФ");
        passBind.maxLength = 10;
        passBind.setKeyboard(2);
        passBind.mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PASSPORT);
        passBind.runMask(SessionVariables.passport);

        passDateBind.setHint("Дата выдачи паспорта");
        passDateBind.setPlaceholder("Формат ДД.ММ.ГГГГ");
        passDateBind.maxLength = 10;
        passDateBind.setKeyboard(2);
        passDateBind.mask = MaskImpl.createTerminated(new UnderscoreDigitSlotsParser().parseSlots("__.__.____"));
        passDateBind.runMask(DateTimeUtils.fromServerToAppFormat(SessionVariables.passportDate));

        snilsBind.setFieldName("snils");
        snilsBind.setHint("СНИЛС");
        // The snils mask has eleven digit slots plus two dashes and a space, fourteen characters
        // in all, matching this maxLength.
        snilsBind.maxLength = 14;
        snilsBind.setKeyboard(2);
        snilsBind.mask = MaskImpl.createTerminated(new UnderscoreDigitSlotsParser().parseSlots("___-___-___ __"));
        snilsBind.runMask(SessionVariables.snils);

        innBind.setVisibility(View.GONE);

        getImennoyEspBind.setState(CommonButtonState.DEFAULT);
        getImennoyEspBind.setTitle("Сохранить");

        getImennoyEspBind.setOnClickListener(view -> {
            actualize();
        });
    }

    private void actualize() {
        // Validation comes before the map is built, so an incomplete form sends nothing and writes
        // nothing to the cache.
        if (checkInputFields() == false) {
            showDialog("Необходимо заполнить все поля", false);
            return;
        }

        map = new HashMap<>();
        map.put("type", "identify");
        map.put("action", "actual");
        map.put("phone", phone);
        map.put("sessionId", sessionId);
        map.put("fam", famBind.getText());
        map.put("ima", imaBind.getText());
        map.put("otch", otchBind.getText());
        map.put("birthday", DateTimeUtils.fromAppToServerFormat(drBind.getText()));
        map.put("snils", snilsBind.getText());
        // Only the passport passes through StrUtil.digestOnly, and this processed value is also
        // what inputFieldToLocalCache stores.
        map.put("passport", StrUtil.digestOnly(passBind.getText()));
        map.put("passportDate", DateTimeUtils.fromAppToServerFormat(passDateBind.getText()));

        toServerRequest();
        // The cache write runs right after the request is enqueued, without waiting for the
        // answer, so the passport is stored even if the save later fails.
        inputFieldToLocalCache();
    }

    /**
     * Switches the save button between its loading and default states. Any exception is swallowed,
     * which covers a callback that arrives after onDestroyView has nulled the button.
     */
    private void load(boolean l) {
        try {
            if (l == true) {
                getImennoyEspBind.setState(CommonButtonState.LOADING);
            } else {
                getImennoyEspBind.setState(CommonButtonState.DEFAULT);
            }
        } catch (Throwable t) {
        }
    }

    private void failure() {
        if (StrUtil.empty(failure)) {
            failure = "Проверьте Интернет";
        }
        showDialog(failure, false);
    }

    private void toServerRequest() {
        load(true);
        Call<BaseResponse<ProfileSaveResponse>> call = SessionVariables.norrorexApi.profileSave(map);

        call.enqueue(new Callback<BaseResponse<ProfileSaveResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<ProfileSaveResponse>> call, Response<BaseResponse<ProfileSaveResponse>> response) {
                try {
                    // The button is reset before the body is read, so it leaves the loading state
                    // even if the lines below throw.
                    load(false);

                    // A null body makes this line throw; the catch below then shows the exception
                    // text through failure().
                    ProfileSaveResponse i = response.body().getInfo();
                    // Any text left in failure by an earlier error is cleared, so the connection
                    // hint appears.
                    if (i == null) {
                        failure = null;
                        failure();
                        return;
                    }

                    // The default text remains only when both status and descr are null. A
                    // non-null status gives the waiting message, and a non-null descr overrides
                    // either; for example, a present status with descr "X" shows X.
                    String status = "Что то пошло не так";
                    if (i.getStatus() != null) {
                        status = "Запрос направлен ожидайте дальнейших инструкций.";
                    }
                    if (i.getDescr() != null) {
                        status = i.getDescr();
                    }

                    showDialog(status, true);
                } catch (Throwable t) {
                    failure = t.toString();
                    failure();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ProfileSaveResponse>> call, Throwable t) {
                load(false);
                failure = t.toString();
                failure();
            }
        });
    }

    /**
     * Checks each required field in turn and stops at the first empty one. otch and the hidden
     * fields are not checked, so otch may be sent empty.
     */
    private boolean checkInputFields() {
        if (StrUtil.empty(famBind.getText())) {
            return false;
        }

        if (StrUtil.empty(imaBind.getText())) {
            return false;
        }

        if (StrUtil.empty(passBind.getText())) {
            return false;
        }

        if (StrUtil.empty(passDateBind.getText())) {
            return false;
        }

        if (StrUtil.empty(drBind.getText())) {
            return false;
        }

        if (StrUtil.empty(snilsBind.getText())) {
            return false;
        }

        return true;
    }

    /**
     * Builds a one-button dialog with the stored context. If onOkLogoff is true, OK opens the code
     * authentication fragment through the LoginFragmentActivity host; otherwise OK just closes the
     * dialog. Any exception while building or showing it is swallowed, and then no dialog appears.
     */
    private void showDialog(String message, boolean onOkLogoff) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (onOkLogoff == true) {
                                ((LoginFragmentActivity) getActivity()).showCodeAuthFragment();
                            }
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Throwable t) {
        }
    }

    // Метод который записывает паспорт в локальную базу
    private void inputFieldToLocalCache(){
        // The cache model is created and closed within this call, and it stores under the key
        // passport the value already placed in the map.
        SqlTextCacheModel sqlTextCacheModel = new SqlTextCacheModel(context);
        sqlTextCacheModel.insert("passport", map.get("passport"));
        sqlTextCacheModel.closeDb();
    }
}
