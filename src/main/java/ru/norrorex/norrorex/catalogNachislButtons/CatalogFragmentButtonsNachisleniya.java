/*
 * Builds a horizontal row of buttons. From left to right it holds a column with the QR and
 * template buttons, a ruble cashback button, a points cashback button, one button for each
 * document group ("shtraf", "jkh", "budjet") ordered by its to-pay sum, and an add-document
 * button. setContext, setDocumentList and the static listener must be set before showButtons;
 * otherwise it returns without building anything. Group sums come from
 * SqlEveryDayNachisleniyaModel, and every click is forwarded to the static listener.
 */
package ru.norrorex.norrorex.catalogNachislButtons;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.jsons.authEspNew.Document;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.sql.SqlEveryDayNachisleniyaModel;
import ru.norrorex.norrorex.model.sql.SqlHistoryModel;
import ru.norrorex.norrorex.utils.HashMapUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.ButtonQrShablons;
import ru.norrorex.norrorex.view.ButtonQrShablonsPresest;
import ru.norrorex.norrorex.view.CommonButton3;
import ru.norrorex.norrorex.view.CommonButton3State;

public class CatalogFragmentButtonsNachisleniya {

    private Context context;

    private LinearLayout linearLayout;

    public void setContext(Context context) {
        this.context = context;
    }

    private List<Document> documentList;

    public void setDocumentList(List<Document> documentList) {
        this.documentList = documentList;
    }

    /**
     * The listener is static, so it is shared by all instances, and each click lambda reads
     * whatever listener is set at the moment of the click.
     */
    private static CatalogFragmentButtonsNachisleniyaInterface catalogFragmentButtonsNachisleniyaInterface;

    public static void setCatalogFragmentButtonsNachisleniyaInterface(CatalogFragmentButtonsNachisleniyaInterface listener) {
        catalogFragmentButtonsNachisleniyaInterface = listener;
    }

    /**
     * Returns null until showButtons has passed its checks and built the row.
     */
    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    /////

    public void showButtons() {

        //// init checks

        if (context == null) {
            return;
        }

        if (documentList == null) {
            return;
        }

        if (catalogFragmentButtonsNachisleniyaInterface == null) {
            return;
        }

        //// init

        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 8 dp is converted to pixels with the screen density; a density of 2.0 gives 16 px of
        // side padding.
        int dp8 = (int) (8 * context.getResources().getDisplayMetrics().density);
        linearLayout.setPadding(dp8, 0, dp8, 0);

        //// логика

        show2ButtonsQrAndShablons();
        showCashBackInRubleButton();
        showCashBackInBallsButton();
        createButtonsHashMapWithDocuments();
        createButtonsAmountToView();
        sortButtonsAmountToView();
        showNachisleniyaButtons();
        showAddDocButton();
    }

    ////

    private HashMap<String, String> nachislenie, toPay;

    /**
     * Each group name maps to its document strings; most of them carry a code and ";" in front.
     */
    private Map<String, List<String>> buttonsHashMapWithDocumentsList;

    /**
     * Maps position 0, 1, 2… to a group name in sorted order.
     */
    private  SparseArray<String> sortListOfZadoljnost;

    private void show2ButtonsQrAndShablons() {

        LinearLayout linearLayoutRight = new LinearLayout(context);
        linearLayoutRight.setOrientation(LinearLayout.VERTICAL);

        ButtonQrShablons buttonQr2 = new ButtonQrShablons(context);
        buttonQr2.setPresest(ButtonQrShablonsPresest.QR);
        buttonQr2.setOnClickListener((View view) -> {
            catalogFragmentButtonsNachisleniyaInterface.OnQR();
        });

        ButtonQrShablons buttonShablons = new ButtonQrShablons(context);
        buttonShablons.setPresest(ButtonQrShablonsPresest.Shablons);
        buttonShablons.setOnClickListener((View view) -> {
            catalogFragmentButtonsNachisleniyaInterface.OnShablon();
        });

        linearLayoutRight.addView(buttonQr2);
        linearLayoutRight.addView(buttonShablons);

        linearLayout.addView(linearLayoutRight);
    }

    private void showCashBackInRubleButton() {

        // The ruble cashback total from SqlHistoryModel is passed to the button as a decimal
        // string.
        int rubleSum = new SqlHistoryModel(context).selectCashback();

        ////

        CommonButton3 cashback = new CommonButton3(context);
        cashback.setToPay("" + rubleSum);
        cashback.initAmount();
        cashback.setState(CommonButton3State.CASHBACK);
        cashback.setOnClickListener((View view) -> {
            catalogFragmentButtonsNachisleniyaInterface.OnCashBackInRuble();
        });

        linearLayout.addView(cashback);
    }

    private void showCashBackInBallsButton() {

        CommonButton3 cashback = new CommonButton3(context);
        // The points value comes from the session as it is, and setRubleInit(false) is set before
        // initAmount runs.
        cashback.setToPay(SessionVariables.balls);
        cashback.setRubleInit(false);
        cashback.initAmount();
        cashback.setState(CommonButton3State.BALLS);
        cashback.setOnClickListener((View view) -> {
            catalogFragmentButtonsNachisleniyaInterface.OnCashBackInBalls();
        });

        linearLayout.addView(cashback);
    }

    private void showAddDocButton() {

        CommonButton3 addDoc = new CommonButton3(context);
        // The add-document button is added last, so it sits at the right end of the row.
        addDoc.setState(CommonButton3State.DocsEmpty);
        addDoc.setOnClickListener((View view) -> {
            catalogFragmentButtonsNachisleniyaInterface.OnAddDocument();
        });

        linearLayout.addView(addDoc);
    }

    private void createButtonsHashMapWithDocuments() {

        // The map is rebuilt on each showButtons call.
        buttonsHashMapWithDocumentsList = new HashMap<>();

        List<String> budjetList = new ArrayList<>();
        List<String> shtrafList = new ArrayList<>();
        List<String> jkhList = new ArrayList<>();

        ////

        for (int i = 0; i < documentList.size(); i++) {

            // "sor" documents get the prefix "24;" and "vu" documents get "22;", and both go to
            // "shtraf". "jkh" documents go to "jkh" with no prefix, and other types are skipped.
            switch (documentList.get(i).getTypeDocument()) {
                case "sor":
                    shtrafList.add("24;" + documentList.get(i).getDocument());
                    break;
                case "vu":
                    shtrafList.add("22;" + documentList.get(i).getDocument());
                    break;
                case "jkh":
                    jkhList.add(documentList.get(i).getDocument());
                    break;
            }
        }

        // Session identifiers are added to "budjet" only when they are non-empty, with the
        // prefixes "01;", "14;" and "21;".
        if (!StrUtil.empty(SessionVariables.passport))
            budjetList.add("01;" + SessionVariables.passport);

        if (!StrUtil.empty(SessionVariables.snils))
            budjetList.add("14;" + SessionVariables.snils);

        if (!StrUtil.empty(SessionVariables.inn))
            budjetList.add("21;" + SessionVariables.inn);

        // An "FNSNPD;" entry with the INN is added only when fnsNpdStatus equals "COMPLETED".
        if (SessionVariables.fnsNpdStatus.equals("COMPLETED")) {
            budjetList.add("FNSNPD;" + SessionVariables.inn);
        }

        ////

        buttonsHashMapWithDocumentsList.put("shtraf", shtrafList);
        buttonsHashMapWithDocumentsList.put("jkh", jkhList);
        buttonsHashMapWithDocumentsList.put("budjet", budjetList);
    }

    private void createButtonsAmountToView() {

        //// data

        SqlEveryDayNachisleniyaModel sqlEveryDayNachisleniyaModel = new SqlEveryDayNachisleniyaModel(context);

        ////

        nachislenie = new HashMap<>();
        toPay = new HashMap<>();

        for (Map.Entry<String, List<String>> entry : buttonsHashMapWithDocumentsList.entrySet()) {

            String key = entry.getKey();
            List<String> docPreset = entry.getValue();

            ////

            int sumNachislenie = 0;
            int sumToPay = 0;

            ////

            for (int i = 0; i < docPreset.size(); i++) {

                // Only documents found by selectByDocument count toward the sums. For example, two
                // found documents with amounts "100" and "250", where one has toPay "100" and the
                // other null, give nachislenie "350" and toPay "100".
                if (sqlEveryDayNachisleniyaModel.selectByDocument(docPreset.get(i))) {

                    // getAmount must hold an integer string here, because parseInt throws on
                    // anything else.
                    sumNachislenie = sumNachislenie + Integer.parseInt(sqlEveryDayNachisleniyaModel.getAmount());

                    if (sqlEveryDayNachisleniyaModel.getToPay() != null) {
                        sumToPay = sumToPay + Integer.parseInt(sqlEveryDayNachisleniyaModel.getToPay());
                    }
                }
            }

            ////

            nachislenie.put(key, "" + sumNachislenie);
            toPay.put(key, "" + sumToPay);
        }
    }

    ////

    private void sortButtonsAmountToView() {

        sortListOfZadoljnost = new SparseArray<>();

        ////

        Map<String, String> sortListOfZadoljnostTmp = HashMapUtils.sortByValues(toPay, true);

        int j = 0;
        for (Map.Entry<String, String> entry : sortListOfZadoljnostTmp.entrySet()) {
            // Keys run from 0 up without gaps, so showNachisleniyaButtons can read them with
            // get(i) for i below size().
            sortListOfZadoljnost.put(j, entry.getKey());
            j++;
        }
    }


    ////

    private void showNachisleniyaButtons() {

        for (int i = 0; i < sortListOfZadoljnost.size(); i++) {

            ////

            CommonButton3 commonButton = new CommonButton3(context);
            // The preset is the group name ("shtraf", "jkh" or "budjet"), and the two amounts for
            // that group are passed as strings before initAmount.
            commonButton.setPreset(sortListOfZadoljnost.get(i));
            commonButton.setToPay(toPay.get(sortListOfZadoljnost.get(i)));
            commonButton.setNachislenie(nachislenie.get(sortListOfZadoljnost.get(i)));
            commonButton.initAmount();

            ////

            Map<String, String> docListForButton = new HashMap<>();
            for (int j = 0; j < buttonsHashMapWithDocumentsList.get(sortListOfZadoljnost.get(i)).size(); j++) {
                docListForButton.put("" + j, buttonsHashMapWithDocumentsList.get(sortListOfZadoljnost.get(i)).get(j));
            }

            // The map is built once when the button is created and is passed to the listener on
            // every click.
            commonButton.setOnClickListener((View view) -> {
                catalogFragmentButtonsNachisleniyaInterface.OnButtonNachisleniya(docListForButton);
            });

            ////

            linearLayout.addView(commonButton);
        }
    }
}
