/*
 * Shows a stored receipt. The receipt id is taken from the "url" argument and the saved operation
 * is loaded from the local table. The screen then fills in the number, time, payer name and INN,
 * the service lines with a total, a QR code of the stored link and a cancelled marker.
 * onCreateView runs these steps in order and stops with a message at the first failure: an empty
 * url, a path of the wrong shape, or no single stored record. In those cases the layout stays
 * unfilled. The web button opens the argument url through FnsActivity.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.zxing.WriterException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.jsons.fns.fnsOperations.FnsOperationsData;
import ru.norrorex.norrorex.jsons.fns.fnsOperations.FnsServices;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.sql.SqlFnsOperationsModel;
import ru.norrorex.norrorex.services3item.fnsFragments.FnsActivity;
import ru.norrorex.norrorex.utils.CreateQrCode;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonTd;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class FnsCheckPrintFragment extends Fragment {

    private Context context;
    private Unbinder unbinder;
    /**
     * url is the argument link and is reused by the web button; receiptId is parsed out of it.
     */
    private String url, receiptId;

    private FnsOperationsData fnsOperationsData;

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.annulirovano)
    TextView annulirovanoBind;
    @BindView(R.id.number)
    TextView numberBind;
    @BindView(R.id.dateTime)
    TextView dateTimeBind;
    @BindView(R.id.fio)
    TextView fioBind;
    @BindView(R.id.spisokLL)
    LinearLayout spisokLLBind;
    @BindView(R.id.innValue)
    TextView innValueBind;
    @BindView(R.id.qrLink)
    ImageView qrLinkBind;
    @BindView(R.id.openInWebView)
    CommonButton openInWebViewBind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fns_fragment_check_print, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getContext();

        initToolBar();

        url = getArguments().getString("url");
        if (StrUtil.empty(url)) {
            showText("Не могу найти чек (url)");
            return view;
        }
        String[] aa = url.split("/");
        if (aa.length != 9) {
            showText("Не могу найти чек (reg)");
            return view;
        }
        receiptId = aa[7];//вытащил

        // Leaves fnsOperationsData null when the lookup does not find exactly one record, which
        // the next check turns into a message.
        getDataByReceiptId();//по этому номеру получил всю инфу по нему

        if (fnsOperationsData == null) {
            showText("Не могу найти чек (sql)");
            return view;
        }
        initReceiptData();//показываю чек
        initOpenInWebView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initToolBar() {
        titleBind.setText(R.string.back);
        ((AppCompatActivity) (getActivity())).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) (getActivity())).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) (getActivity())).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void getDataByReceiptId() {
        Map<String, String> map = new HashMap<>();
        map.put("receiptId", receiptId);
        SqlFnsOperationsModel sqlFnsOperationsModel = new SqlFnsOperationsModel(context);
        sqlFnsOperationsModel.select(map);
        List<FnsOperationsData> fnsOperationsDataList = sqlFnsOperationsModel.getFnsOperationsData();
        // The result list holds a header row at index 0, so exactly two entries means exactly one
        // matching record. Zero matches, or several, leave the field null.
        if (fnsOperationsDataList.size() != 2) {
            return;
        }
        fnsOperationsData = fnsOperationsDataList.get(1);//массив в котором 0 это заголовок
    }

    /**
     * заполняем чек данными из fnsOperationsData
     */
    @SuppressLint("SetTextI18n")
    private void initReceiptData() {
        numberBind.setText("ЧЕК № " + fnsOperationsData.getReceiptId());
        dateTimeBind.setText(fnsOperationsData.getRequestTime());
        // The payer name and INN come from SessionVariables, not from the stored record.
        fioBind.setText(SessionVariables.fio);
        showSpisok();
        innValueBind.setText(SessionVariables.inn);
        showQR();
        showAnnulirovano();
    }

    /**
     * формируем список услуг
     */
    private void showSpisok() {
        spisokLLBind.removeAllViews();
        CommonTd commonTd;
        List<FnsServices> fnsServicesList = fnsOperationsData.getServices();
        // A header row comes first, then one row per service, then the total. When services is
        // null, only the header and the total appear.
        commonTd = new CommonTd(context);
        commonTd.setKey("Наименование");
        commonTd.setValue("Сумма");
        spisokLLBind.addView(commonTd);
        if (fnsServicesList != null) {
            for (int i = 0; i < fnsServicesList.size(); i++) {
                commonTd = new CommonTd(context);
                commonTd.setKey(fnsServicesList.get(i).getName());
                // Each line's amount is shown as stored with a ruble sign, while the total goes
                // through AmountUtils.formatAmountWithKop.
                commonTd.setValue(fnsServicesList.get(i).getAmount() + " ₽");
                spisokLLBind.addView(commonTd);
            }
        }
        commonTd = new CommonTd(context);
        commonTd.setKey("ИТОГО");
        commonTd.setValue(AmountUtils.formatAmountWithKop(fnsOperationsData.getTotalAmount()) + " ₽");
        spisokLLBind.addView(commonTd);
    }

    /**
     * Without a stored link, the QR image is hidden and a message is shown. Otherwise the link is
     * encoded at width 500; an encoding failure hides the image and shows the exception text.
     */
    private void showQR() {
        String link = fnsOperationsData.getLink();
        if (StrUtil.empty(link)) {
            showText("Не могу сформировать QR");
            qrLinkBind.setVisibility(View .GONE);
            return;
        }
        try {
            qrLinkBind.setVisibility(View.VISIBLE);
            CreateQrCode writer = new CreateQrCode();
            writer.setWidth(500);
            Bitmap bitmap = writer.encodeAsBitmap(link);
            qrLinkBind.setImageBitmap(bitmap);
        } catch (WriterException e) {
            qrLinkBind.setVisibility(View.GONE);
            showText(e.toString());
        }
    }

    private void showAnnulirovano() {
        // The cancelled marker is shown only when the record has a cancellation time.
        if (fnsOperationsData.getCancelationTime() == null) {
            annulirovanoBind.setVisibility(View.GONE);
        } else {
            annulirovanoBind.setVisibility(View.VISIBLE);
        }
    }

    private void initOpenInWebView() {
        openInWebViewBind.setTitle("Открыть в Интернете");
        openInWebViewBind.setState(CommonButtonState.DEFAULT);
        // Opens the argument url, not the link stored in the record.
        openInWebViewBind.setOnClickListener(v -> {
            ((FnsActivity) (getActivity())).showWebViewFragment(url);
        });
    }

    private void showText(String str) {
        ((FnsActivity) (getActivity())).showText(str);
    }

}
