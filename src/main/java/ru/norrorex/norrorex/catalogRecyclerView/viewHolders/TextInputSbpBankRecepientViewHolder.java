/*
 * Fills a disabled bank picker once the feature flag is on and the shared map already holds a
 * value for the field. It loads the bank list through ApiNorrorexToSbpGetBanks and, in its success
 * callback, runs sortBankList, listToAutocomplete and issetBankDefault in that order. These move
 * banks found in local history to the top, build two-line dropdown entries and restore the stored
 * choice. The map is static and set via setArrayList. A dropdown choice writes the chosen id under
 * the field name and its display text under the field name plus "Ext".
 */
package ru.norrorex.norrorex.catalogRecyclerView.viewHolders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex.jsons.norrorexSbp.NorrorexSbpBanks;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiNorrorexToSbpGetBanks;
import ru.norrorex.norrorex.model.apiFunctions.ApiNorrorexToSbpGetBanksInterface;
import ru.norrorex.norrorex.model.sql.SqlHistoryModel;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.TwoLineAdapter.TwoLineData;
import ru.norrorex.norrorex.utils.interfaces.CommonEditTextInterface;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonEditTextState;
import ru.norrorex.norrorex2.R;

/*

Выбор банка

 */
public class TextInputSbpBankRecepientViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.commonEditText)
    @SuppressLint("NonConstantResourceId")
    CommonEditText commonEditTextBind;

    /**
     * Static, so all instances of this holder read and write one map.
     */
    private static Map<String, String> hashMap;

    private String requestField;
    private List<NorrorexSbpBanks> data;
    /**
     * An instance method that writes the static field, so it changes the map for every instance;
     * it must run before bind.
     */
    public void setArrayList(Map<String, String> hashMapTool) {
        hashMap = hashMapTool;
    }
    private final Context context;

    public TextInputSbpBankRecepientViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The context comes from the bound edit text; the history database model and the API
        // helper both use it.
        context = commonEditTextBind.getContext();
    }

    public void bind(CatalogJsonResponse bindCatalogResponse) {
        this.requestField = bindCatalogResponse.getRequestField();

        commonEditTextBind.setPlaceholder(bindCatalogResponse.getPlaceholder());
        commonEditTextBind.setHint(bindCatalogResponse.getName());
        // The field stays disabled for typing; input happens only through the dropdown set up
        // later.
        commonEditTextBind.setState(CommonEditTextState.DISABLE);

        // With the flag off, the field shows the sbp_off text and an error marker, and nothing is
        // fetched.
        if (!SessionVariables.sbpIsOn) {
            commonEditTextBind.setPlaceholder(itemView.getResources().getString(R.string.sbp_off));
            commonEditTextBind.setError("!");
            return;
        }

        // With no stored value for the field, no bank list is fetched and the field gets no
        // dropdown.
        if (StrUtil.empty(hashMap.get(this.requestField))) {
            return;
        }

        getBanksListFromServer();
    }

    private void sortBankList() {
        SqlHistoryModel model = new SqlHistoryModel(context);
        // The history lookup is keyed by the map's "espTo" entry.
        List<String> resultBanks = model.getBanks(hashMap.get("espTo"));
        int countElastScroll = data.size();

        // Each history bank, in order, is moved to the front of the list, so later matches end up
        // ahead of earlier ones. For example, history [A,B] over list [X,A,B] gives [A,X,B] and
        // then [B,A,X]. remove followed by add(0) keeps the size unchanged, so countElastScroll
        // stays a valid bound.
        for (int i = 0; i < resultBanks.size(); i++) {
            for (int j = 0; j < countElastScroll; j++) {
                // Перебираем по всему массиву банков СБП
                if (data.get(j).getMemberId().equals(resultBanks.get(i))) {
                    NorrorexSbpBanks to = data.get(j);
                    data.remove(j);
                    data.add(0, to);
                    break;
                }
            }
        }
    }

    private void listToAutocomplete() {
        int count = data.size();
        List<TwoLineData> data2Line = new ArrayList<>();

        for (int i = 0; i < count; i++) { // добавление в контролл после обработки
            if (data.get(i).getMemberId().equals(SessionVariables.currentNorrorexSbpMemberId)) { // банк текущего участника СБП не добавляем
                continue;
            }
            TwoLineData data2 = new TwoLineData();
            data2.setLine1(data.get(i).getMemberNameRus());
            data2.setValueId(data.get(i).getMemberId());

            // The entry whose id equals the stored value gets a second line marking it as the
            // default.
            if (data.get(i).getMemberId().equals(hashMap.get(this.requestField))) {
                data2.setLine2("Банк получателя по умолчанию");
            }

            // The logo address is built from the member id plus a fixed suffix.
            String logo = "https://android.provider.example/_icons/sbpBanks/" + data.get(i).getMemberId() + ".png";
            data2.setImageUrl(logo);
            data2Line.add(data2);
        }

        CommonEditTextInterface commonEditTextInterface = new CommonEditTextInterface() {
            @Override
            public void stateSuccess() { // Событие при выборе из списка
                // Without a selected id nothing is written, so the previous map values stay.
                if (commonEditTextBind.getSelectIdValue() == null) return;

                hashMap.put(requestField, commonEditTextBind.getSelectIdValue());
                hashMap.put(requestField + "Ext", commonEditTextBind.getText());
            }

            @Override
            public void stateEmpty() {
                // Only the id is blanked; the "Ext" display text stays in the map.
                hashMap.put(requestField, "");
            }
        };

        commonEditTextBind.showDropDown();
        commonEditTextBind.set2LineAutoCompleteOn(data2Line);
        commonEditTextBind.setCommonEditTextInterface(commonEditTextInterface);
    }

    private void failure() {
        try {
            commonEditTextBind.setError("Не могу получить список банков");
        } catch (Throwable ignored) {
        }
    }

    private void getBanksListFromServer() {
        // Получить список с сервера

        ApiNorrorexToSbpGetBanks apiNorrorexToSbpGetBanks = new ApiNorrorexToSbpGetBanks(context);
        apiNorrorexToSbpGetBanks.setApiNorrorexToSbpGetBanksInterface(new ApiNorrorexToSbpGetBanksInterface() {
            @Override
            public void Success() {
                // data is filled only here, so sortBankList and listToAutocomplete run only after
                // a successful load.
                data = apiNorrorexToSbpGetBanks.getData();
                sortBankList();
                listToAutocomplete();
                issetBankDefault();
            }

            @Override
            public void Unsuccess() {
                failure();
            }
        });

        apiNorrorexToSbpGetBanks.get();
    }

    /**
     * A missing stored id, or the current participant's own id (which listToAutocomplete leaves
     * out), is replaced by the twelve-zero string. With that string the field text is cleared;
     * otherwise it shows the stored "Ext" text. In every case the dropdown is opened afterwards.
     */
    private void issetBankDefault() {

        // Подставляем если заполнено
        String getText = hashMap.get(this.requestField);
        if (getText == null) getText = "000000000000";

        if (getText.equals(SessionVariables.currentNorrorexSbpMemberId))
            getText = "000000000000";

        if (!getText.equals("000000000000")) {
            commonEditTextBind.setInputTextBind(hashMap.get(this.requestField + "Ext"));
        } else {
            commonEditTextBind.setInputTextBind("");
        }

        commonEditTextBind.dropDownButtonClick(); // открыть выпадающий
    }
}
