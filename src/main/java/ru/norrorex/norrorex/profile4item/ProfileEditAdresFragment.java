/*
 * Lets the user edit a postal address and save it to the server. onCreateView binds the views and
 * sets up a toolbar with a save button. onResume fills five fields from SessionVariables and sets
 * their input rules. Save checks the required fields, builds a string map of session, phone and
 * address values, and posts it with norrorexApi.profileSave. The async callback then either copies
 * that same map into SessionVariables and switches the activity to the common profile screen, or
 * shows a toast. saveHashMap and failText are shared between save() and the callback.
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
import butterknife.OnClick;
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
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.ToolbarButton;
import ru.norrorex.norrorex.view.ToolbarButtonPreset;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class ProfileEditAdresFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.buttonRight)
    ToolbarButton buttonRightBind;
    @BindView(R.id.region)
    CommonEditText regionBind;
    @BindView(R.id.naspunkt)
    CommonEditText naspunktBind;
    @BindView(R.id.street)
    CommonEditText streetBind;
    @BindView(R.id.house)
    CommonEditText houseBind;
    @BindView(R.id.flat)
    CommonEditText flatBind;
    @BindView(R.id.progress_bar)
    ProgressBar progressBarBind;

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind, which sets every
     * bound view field back to null.
     */
    private Unbinder unbinder;

    /**
     * Both are copied from SessionVariables in init() on each resume and sent with every save
     * request.
     */
    private String sessionId;
    private String phone;
    /**
     * Replaced on each save; kept after the request so the success branch can write exactly the
     * sent values into SessionVariables.
     */
    private Map<String, String> saveHashMap;
    /**
     * Cleared at the start of each request. failure() puts in the connectivity text only while this is empty.
     */
    private String failText;

    /**
     * Wired to the save button by the generated binding, through a debouncing click listener.
     */
    @OnClick({ R.id.buttonRight })
    void profileFragmentNew(View view) {
        save();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_profile_adress, container, false);
        // Must run before showToolbar, which reads the bound toolbar and button fields.
        unbinder = ButterKnife.bind(this, view);
        showToolbar();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the fields are filled again from SessionVariables each time the
        // fragment becomes visible.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The casts require the host activity to be an AppCompatActivity.
     */
    private void showToolbar() {
        titleBind.setText("");
        buttonRightBind.setVisibility(View.VISIBLE);
        buttonRightBind.setPreset(ToolbarButtonPreset.SAVE);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void init() {
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;

        regionBind.setHint("Двузначный код региона");
        regionBind.setPlaceholder("для Москвы - 77, для Питера - 78 и т. д.");
        // Region input is at most two characters, entered from a numeric keyboard.
        regionBind.setMaxLength(2);
        regionBind.setKeyboard(InputType.TYPE_CLASS_NUMBER);
        regionBind.setInputTextBind(SessionVariables.region);

        naspunktBind.setHint("Название села и/или города");
        naspunktBind.setInputTextBind(SessionVariables.nasPunkt);
        naspunktBind.onlyCirilicAndDigist();

        streetBind.setHint("Улица");
        streetBind.setInputTextBind(SessionVariables.street);
        streetBind.onlyCirilicAndDigist();

        houseBind.setHint("Номер здания, дома, строения");
        houseBind.setInputTextBind(SessionVariables.house);
        houseBind.onlyCirilicAndDigist();

        flatBind.setHint("Номер квартиры");
        flatBind.setInputTextBind(SessionVariables.flat);
        flatBind.onlyCirilicAndDigist();
    }

    /**
     * Checks region, then settlement, then house, and stops at the first empty one, so at most one
     * error shows at a time. Street and flat may be empty. Example: region "77" and an empty
     * settlement puts the error on naspunktBind, returns false and never checks house.
     */
    private boolean checkBeforeSave() {
        if (StrUtil.empty(regionBind.getText())) {
            regionBind.setError("Заполните пожалуйста");
            return false;
        }
        if (StrUtil.empty(naspunktBind.getText())) {
            naspunktBind.setError("Заполните пожалуйста");
            return false;
        }
        if (StrUtil.empty(houseBind.getText())) {
            houseBind.setError("Заполните пожалуйста");
            return false;
        }
        return true;
    }

    private void save() {
        if (!checkBeforeSave()) {
            return;
        }
        // The keys are the request parameter names the server reads.
        saveHashMap = new HashMap<>();
        saveHashMap.put("sessionId", sessionId);
        saveHashMap.put("type", "save");
        saveHashMap.put("phone", phone);
        saveHashMap.put("region", regionBind.getText());
        saveHashMap.put("nasPunkt", naspunktBind.getText());
        saveHashMap.put("street", streetBind.getText());
        saveHashMap.put("house", houseBind.getText());
        saveHashMap.put("flat", flatBind.getText());

        toServerRequest();
    }

    private void load(boolean show) {
        if (show) {
            progressBarBind.setVisibility(View.VISIBLE);
        } else {
            progressBarBind.setVisibility(View.GONE);
        }
    }

    private void failure() {
        if (StrUtil.empty(failText)) {
            failText = "Проверьте Интернет";
        }
        Toast.makeText(getContext(), failText, Toast.LENGTH_SHORT).show();
    }

    private void toServerRequest() {
        load(true);
        // Clears any earlier server message, so failure() falls back to its default text unless
        // this response supplies one.
        failText = null;
        // enqueue returns at once; Retrofit on Android delivers the callbacks on the main thread,
        // where they can touch views.
        SessionVariables.norrorexApi.profileSave(saveHashMap).enqueue(new Callback<BaseResponse<ProfileSaveResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<ProfileSaveResponse>> call, Response<BaseResponse<ProfileSaveResponse>> response) {
                try {
                    load(false);
                    // A null body throws here and the catch below turns it into the default
                    // failure toast.
                    ProfileSaveResponse info = response.body().getInfo();
                    if (info == null) {
                        failure();
                    } else {
                        // A null status counts as not saved. Example: status false with an empty
                        // descr gives the toast "Сохранения не было.".
                        if (info.getStatus() == null || !info.getStatus()) {
                            failText = info.getDescr();
                            if (StrUtil.empty(failText)) {
                                failText = "Сохранения не было.";
                            }
                            failure();
                        } else {
                            // Local session values change only after the server confirms the save.
                            SessionVariables.setSessionVariablesFromProfileEditAdres(saveHashMap);
                            ((MainScreenActivity) getActivity()).showProfileCommonFragment();
                        }
                    }
                } catch (Throwable e) {
                    // Any exception in the success path ends in a toast instead of a crash.
                    failure();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ProfileSaveResponse>> call, Throwable t) {
                // A null here means onDestroyView has already unbound the views, so no UI is
                // touched.
                if (progressBarBind == null) {
                    return;
                }
                load(false);
                failure();
            }
        });
    }
}
