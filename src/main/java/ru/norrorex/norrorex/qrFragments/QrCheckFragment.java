/*
 * Read-only screen that shows the fields of a scanned cash receipt QR code. onCreateView takes the
 * scanned text from the arguments, parses it into five bound text fields, then sets their hints
 * and disables editing. The text is read as key=value pairs joined by '&'.
 */
package ru.norrorex.norrorex.qrFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonEditTextState;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class QrCheckFragment extends Fragment {

    private Unbinder unbinder;
    private String qrData;

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.dateTime)
    CommonEditText dateTimeBind;
    @BindView(R.id.amount)
    CommonEditText amountBind;
    @BindView(R.id.fn)
    CommonEditText fnBind;
    @BindView(R.id.fd)
    CommonEditText fdBind;
    @BindView(R.id.fpd)
    CommonEditText fpdBind;

    public QrCheckFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qr_fragment_check, container, false);
        unbinder = ButterKnife.bind(this, view);
        showToolBar();
        // Arguments must be set before the view is created; without a bundle this call throws.
        qrData = getArguments().getString("scanContent");
        qrToForm();
        // Values are filled in before initElems sets the hints and the DISABLE state.
        initElems();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showToolBar() {
        toolbarBind.setTitle("Кассовый чек");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initElems() {
        dateTimeBind.setHint("Дата и время");
        dateTimeBind.setState(CommonEditTextState.DISABLE);

        amountBind.setHint("ИТОГО");
        amountBind.setState(CommonEditTextState.DISABLE);

        fnBind.setHint("ФН №");
        fnBind.setState(CommonEditTextState.DISABLE);

        fdBind.setHint("ФД №");
        fdBind.setState(CommonEditTextState.DISABLE);

        fpdBind.setHint("ФПД");
        fpdBind.setState(CommonEditTextState.DISABLE);

    }

    private void qrToForm() {
        if (StrUtil.empty(qrData)) return;

        // Upper-casing lets keys match regardless of case: "fn=123" yields key FN; values are
        // upper-cased too.
        qrData = qrData.toUpperCase();
        // "S=10.50&FN=77" gives two items, while text made only of '&' gives none, and the size
        // check catches that case.
        final String []list = qrData.split("[&]");
        final int listSize = list.length;
        if (listSize < 1) return;

        for (int i = 0; i < listSize; i++) {
            final String []item = list[i].split("[=]");
            // Items without exactly one separator are skipped, e.g. "S" or "A=B=C". "S=" splits
            // into one part and is skipped too.
            if (item.length != 2) continue;
            switch (item[0]) {
                case "T":
                    dateTimeBind.setInputTextBind(item[1]);
                    break;
                case "S":
                    amountBind.setInputTextBind(item[1]);
                    break;
                case "FN":
                    fnBind.setInputTextBind(item[1]);
                    break;
                case "I":
                    fdBind.setInputTextBind(item[1]);
                    break;
                case "FP":
                    fpdBind.setInputTextBind(item[1]);
                    break;
                case "N":
                    break;
            }
        }
    }
}
