/*
 * A compound view that inflates a title and a Spinner into this FrameLayout, binds them with
 * ButterKnife once inflation finishes, and tracks the chosen item. onFinishInflate installs a
 * one-item placeholder list and a default handler. The spinner's listener forwards each event to
 * whichever handler is current. The default handler stores the picked item's position and text,
 * while a nothing-selected event moves to ERROR, which clears both and shows an error on the
 * title.
 */
package ru.norrorex.norrorex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex.utils.interfaces.SpinnerInterface;
import ru.norrorex.norrorex2.R;

public class CommonSpinner extends FrameLayout {

    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.spinner)
    Spinner spinnerBind;

    private CommonSpinnerState state;
    private String[] selectArray;
    private SpinnerInterface spinnerInterface;
    /**
     * Integer rather than int, so that null can mean "no selection" as distinct from position 0.
     * Only the default handler sets it, and setState(ERROR) clears it.
     */
    private Integer selectedPosition;
    private String selectedText;

    public CommonSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    private void inflate() {
        FrameLayout.inflate(getContext(), R.layout.item_card_spinner_selection, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before defaultInit, which uses spinnerBind; until this call both bound fields
        // are null.
        ButterKnife.bind(this);

        defaultInit();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    public Integer getSelectedPosition() {
        return selectedPosition;
    }

    public String getSelectedText() {
        return selectedText;
    }


    public void setTitle(String s) {
        titleBind.setText(s);
    }

    /**
     * The default handler indexes this array with the spinner's position, so it has to be the same
     * array the adapter shows.
     */
    public void setSelectArray(String[] selectArray) {
        this.selectArray = selectArray;
        initSelectArray();
    }

    public void setSpinnerInterface(SpinnerInterface spinnerInterface) {
        this.spinnerInterface = spinnerInterface;
        // The forwarding listener reads the field on every event, so the new handler takes over
        // from the next selection.
        initSpinnerInterface();
    }

    public void setState(CommonSpinnerState state) {
        this.state = state;
        // Cleared first so that DEFAULT and DISABLE leave no error from an earlier ERROR. DISABLE
        // does not touch the spinner's enabled state.
        setError(null);
        switch (state) {
            case DEFAULT:
                break;
            case DISABLE:
                break;
            case ERROR:
                selectedPosition = null;
                selectedText = null;
                setError("Не выбрано значение");
                break;
            default:
                throw new IllegalStateException("State  with type " + state + " doesn't exist");
        }
    }


    /*  INIT PART  */

    private void defaultInit() {
        setSelectArray(new String[]{"spinner.setSelectArray(String[] temp)"});
        defaultSpinnerInterface();
    }

    private void defaultSpinnerInterface() {
        spinnerInterface = new SpinnerInterface() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, picking position 2 of {"a", "b", "c"} clears any error and stores 2
                // and "c".
                setState(CommonSpinnerState.DEFAULT);
                selectedPosition = position;
                selectedText = selectArray[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                setState(CommonSpinnerState.ERROR);
            }
        };
        initSpinnerInterface();
    }

    private void initSpinnerInterface() {
        spinnerBind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerInterface.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                spinnerInterface.onNothingSelected(parent);
            }
        });
    }

    private void initSelectArray() {
        // Each row uses the given item layout, with its string placed in that layout's spinnerText
        // view.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(spinnerBind.getContext(), R.layout.item_card_spinner_view_w_image, R.id.spinnerText, selectArray);
        spinnerBind.setAdapter(spinnerAdapter);
    }

    private void setError(String s) {
        this.titleBind.setError(s);
    }
}
