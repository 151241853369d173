/*
 * Shows the user's name, phone and passport from SessionVariables, confirms the INN through the
 * API, and then lets the user submit self-employment registration with a chosen region (OKTMO) and
 * activity. onCreateView starts three independent requests: INN confirmation, the region list and
 * the activity list. Their callbacks can arrive in any order and may arrive after the view is
 * destroyed. The region and activity callbacks, and later user picks, fill oktmoSelect and
 * idDeyatelnostiSelect, which fnsNpdRegistration sends as they stand. The confirm button stays
 * disabled until showRightInn runs. The registration result then hands control to FnsActivity,
 * which opens either the in-progress screen or the already-registered screen.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.registration;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import ru.norrorex.norrorex.jsons.fns.fnsSpravochniki.FnsSpravochnikiGetActivitiesListData;
import ru.norrorex.norrorex.jsons.fns.fnsSpravochniki.FnsSpravochnikiGetRegionListData;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsConfirmInn;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsGetActivitiesList;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsGetRegionsList;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsRegistration;
import ru.norrorex.norrorex.model.sql.SqlFnsOperationsModel;
import ru.norrorex.norrorex.services3item.fnsFragments.FnsActivity;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.RegionToOktmo;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.TwoLineAdapter.TwoLineData;
import ru.norrorex.norrorex.utils.interfaces.CommonEditTextInterface;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonTextView;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class Fns2ConfirmInnAndAllow extends Fragment
{
    /**
     * Activity id sent on registration. It stays null until the activity list loads or the user
     * picks an entry, and becomes "" when the field reports empty.
     */
    private String idDeyatelnostiSelect;
    /**
     * OKTMO code sent on registration. It follows the same null, picked and "" rules as
     * idDeyatelnostiSelect.
     */
    private String oktmoSelect;
    private Unbinder unbinder;

    /**
     * The bound views are package-private so the binding class can assign them directly. Unbinding
     * sets them to null, and the async callbacks below test for that null to detect a destroyed
     * view.
     */
    @BindView(R.id.toolbar) Toolbar toolbarBind;
    @BindView(R.id.fio) CommonTextView fioBind;
    @BindView(R.id.phone) CommonTextView phoneBind;
    @BindView(R.id.pass) CommonTextView passBind;
    @BindView(R.id.inn) CommonTextView innBind;
    @BindView(R.id.oktmo) CommonEditText oktmoBind;
    @BindView(R.id.id_deyatelnosti) CommonEditText idDeyatelnostiBind;
    @BindView(R.id.confirm) CommonButton confirmBind;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fns_fragment_confirm, container, false);
        unbinder = ButterKnife.bind(this, view);

        initData();
        // This must run before initInn. initInn may call showRightInn synchronously when the INN
        // is already confirmed, and that enables the button; running initConfirmButton afterwards
        // would disable it again.
        initConfirmButton();
        initInn();
        initOktmo();
        initIdDeyatelnosti();

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding nulls every bound field, so callbacks still in flight see null views and stop
        // early instead of touching a dead layout.
        unbinder.unbind();
    }

    private void initData()
    {
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fioBind.setHint("Фамилия Имя Отчество");
        fioBind.setText(SessionVariables.fio);

        phoneBind.setHint("Телефон");
        phoneBind.setText(SessionVariables.phone);

        // The issue date is appended only when a passport number exists, for example a number
        // followed by ", выдан " and the date in profile format. An empty passport is shown as is.
        String passText = SessionVariables.passport;
        if(!StrUtil.empty(passText))
            passText += ", выдан " + DateTimeUtils.fromServerToProfileFormat(SessionVariables.passportDate);

        passBind.setHint("Паспорт РФ");
        passBind.setText(passText);
    }

    private void initConfirmButton()
    {
        confirmBind.setTitle("Всё верно");
        // Starts disabled. Only showRightInn switches it to DEFAULT, so registration cannot be
        // sent before the INN is known.
        confirmBind.setState(CommonButtonState.DISABLE);

        confirmBind.setOnClickListener((view)->{
            fnsNpdRegistration();
        });
    }

    private void initOktmo()
    {
        oktmoBind.setHint("Регион ведения деятельности");

        ApiFnsGetRegionsList apiFnsGetRegionsList = new ApiFnsGetRegionsList();
        apiFnsGetRegionsList.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success()
            {
                // The response can arrive after onDestroyView. oktmoBind is then null and the list
                // is dropped.
                if(oktmoBind == null)
                    return;

                // An empty session region is replaced by "0" before parsing. Any other value must
                // be an integer string, or Integer.parseInt throws.
                if(StrUtil.emptyPhp(SessionVariables.region))
                    SessionVariables.region = "0";

                // The OKTMO code for the user's profile region, used below to preselect the
                // matching list entry.
                String regionDefValue = RegionToOktmo.get(Integer.parseInt(SessionVariables.region));

                List<FnsSpravochnikiGetRegionListData> fnsSpravochnikiGetRegionListDataList = apiFnsGetRegionsList.getFnsSpravochnikiGetRegionListDataList();
                List<TwoLineData> twoLineDataList = new ArrayList<>();

                for(int i = 0; i < fnsSpravochnikiGetRegionListDataList.size(); i++)
                {
                    TwoLineData twoLineData = new TwoLineData();
                    twoLineData.setLine1(fnsSpravochnikiGetRegionListDataList.get(i).getName());
                    twoLineData.setValueId(fnsSpravochnikiGetRegionListDataList.get(i).getOktmo());

                    // When an entry's OKTMO equals the default, it is written into the field and
                    // the selection. If several entries match, the last one wins.
                    if(fnsSpravochnikiGetRegionListDataList.get(i).getOktmo().equals(regionDefValue))
                    {
                        oktmoSelect = regionDefValue;
                        oktmoBind.setInputTextBind(fnsSpravochnikiGetRegionListDataList.get(i).getName());
                    }


                    twoLineDataList.add(twoLineData);
                }

                CommonEditTextInterface commonEditTextInterface = new CommonEditTextInterface()
                {
                    @Override
                    public void stateSuccess()
                    {
                        // Called once the user picks a list entry; the stored id is that entry's
                        // OKTMO value.
                        oktmoSelect = oktmoBind.getSelectIdValue();
                    }

                    @Override
                    public void stateEmpty()
                    {
                        oktmoSelect = "";
                    }
                };

                // The adapter must be set before showDropDown so the opened list has content. The
                // listener is attached last, so the preselection above does not pass through it.
                oktmoBind.set2LineAutoCompleteOn(twoLineDataList);
                oktmoBind.showDropDown();
                oktmoBind.setCommonEditTextInterface(commonEditTextInterface);
            }

            @Override
            public void UnSuccess()
            {
                // On failure only a message is shown. oktmoSelect keeps whatever it held, which is
                // null on a fresh screen.
                showText(apiFnsGetRegionsList.getDescr());
            }
        });
        apiFnsGetRegionsList.request();
    }

    private void initIdDeyatelnosti()
    {
        idDeyatelnostiBind.setHint("Вид деятельности");

        ApiFnsGetActivitiesList apiFnsGetActivitiesList = new ApiFnsGetActivitiesList();
        apiFnsGetActivitiesList.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success()
            {
                // The response can arrive after onDestroyView. The field is then null and the list
                // is dropped.
                if(idDeyatelnostiBind == null)
                    return;

                List<FnsSpravochnikiGetActivitiesListData> fnsSpravochnikiGetActivitiesListData = apiFnsGetActivitiesList.getFnsSpravochnikiGetActivitiesListData();
                List<TwoLineData> twoLineDataList = new ArrayList<>();

                for(int i = 0; i < fnsSpravochnikiGetActivitiesListData.size(); i++)
                {
                    TwoLineData twoLineData = new TwoLineData();

                    // Entries named "Другое" or "Прочее" become the default activity. With no
                    // break, control simply falls out of the switch, and if both names are present
                    // the later entry wins.
                    switch(fnsSpravochnikiGetActivitiesListData.get(i).getName())
                    {
                        case "Другое":
                        case "Прочее":
                            idDeyatelnostiSelect = fnsSpravochnikiGetActivitiesListData.get(i).getId();
                            idDeyatelnostiBind.setInputTextBind(fnsSpravochnikiGetActivitiesListData.get(i).getName());
                    }

                    twoLineData.setLine1(fnsSpravochnikiGetActivitiesListData.get(i).getName());
                    twoLineData.setValueId(fnsSpravochnikiGetActivitiesListData.get(i).getId());

                    twoLineDataList.add(twoLineData);
                }

                CommonEditTextInterface commonEditTextInterface = new CommonEditTextInterface()
                {
                    @Override
                    public void stateSuccess()
                    {
                        // The stored value is the picked entry's id from the activities list.
                        idDeyatelnostiSelect = idDeyatelnostiBind.getSelectIdValue();
                    }

                    @Override
                    public void stateEmpty()
                    {
                        idDeyatelnostiSelect = "";
                    }
                };

                idDeyatelnostiBind.set2LineAutoCompleteOn(twoLineDataList);
                idDeyatelnostiBind.showDropDown();
                idDeyatelnostiBind.setCommonEditTextInterface(commonEditTextInterface);
            }

            @Override
            public void UnSuccess()
            {
                showText(apiFnsGetActivitiesList.getDescr());
            }
        });
        apiFnsGetActivitiesList.request();
    }

    private void initInn()
    {
        innBind.setHint("ИНН");
        // The progress bar stays visible until showRightInn hides it. On a failed INN request it
        // stays visible and the button stays disabled.
        progressBar.setVisibility(View.VISIBLE);

        // The confirmed flag lives in the session, so the INN request is made only until one
        // succeeds. Later visits show the stored INN at once.
        if(SessionVariables.innConfirm)
        {
            showRightInn();
        }else
            {
            ApiFnsConfirmInn apiFnsConfirmInn = new ApiFnsConfirmInn();
            apiFnsConfirmInn.setApiInterface(new ApiDefaultInterface() {
                @Override
                public void Success()
                {
                    // The session is updated before the view check, so a confirmed INN is kept
                    // even if the screen closed meanwhile.
                    SessionVariables.inn = apiFnsConfirmInn.getInn();
                    SessionVariables.innConfirm = true;

                    // A null progressBar means the view was unbound. The result is already stored,
                    // so the method just returns.
                    if(progressBar == null)
                        return;

                    showRightInn();
                }

                @Override
                public void UnSuccess()
                {
                    showText(apiFnsConfirmInn.getDescr());
                }
            });
            apiFnsConfirmInn.request();
        }
    }

    private void showRightInn()
    {
        // This is the only place that enables the confirm button. It also hides the progress bar
        // and shows the session INN.
        progressBar.setVisibility(View.GONE);
        innBind.setText(SessionVariables.inn);
        confirmBind.setState(CommonButtonState.DEFAULT);
    }

    private void fnsNpdRegistration()
    {
        // The local FNS operations table is emptied before the request is sent, whatever the
        // request's outcome.
        new SqlFnsOperationsModel(getContext()).cleanTable();

        // The button shows LOADING until a callback answers. Only the plain failure branch below
        // restores it.
        confirmBind.setState(CommonButtonState.LOADING);

        ApiFnsRegistration apiFnsRegistration = new ApiFnsRegistration();
        apiFnsRegistration.setActivities(idDeyatelnostiSelect);
        apiFnsRegistration.setOktmo(oktmoSelect);
        apiFnsRegistration.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success()
            {
                ((FnsActivity)getActivity()).create3RegInProgress();
            }

            @Override
            public void UnSuccess()
            {
                // A failure flagged as "already registered" is not treated as an error; the
                // activity switches to its already-self-employed screen instead.
                if(apiFnsRegistration.getRegistered())
                {
                    ((FnsActivity)getActivity()).create3UjeSamozanyatii();
                }else
                    {
                    showText(apiFnsRegistration.getDescr());
                    confirmBind.setState(CommonButtonState.DEFAULT);
                }
            }
        });
        apiFnsRegistration.request();
    }

    /**
     * Every message goes through the host activity, which must be an FnsActivity or the cast
     * throws.
     */
    private void showText(String text)
    {
        ((FnsActivity)getActivity()).showText(text);
    }
}
