/*
 * Compound money-entry widget made of an EditText for the amount, a currency label shifted to sit
 * just after the typed text, and a clear icon. Each edit passes through a text watcher that
 * normalizes the text, formats the integer part through AmountUtils.formatAmount, and restores the
 * cursor by counting how many spaces appeared or vanished. The watcher then updates the clear icon
 * and the currency position and calls the AmountInterface listener. Values are set as BigDecimal
 * or kopeck strings and read back as BigDecimal or kopecks. oldSelection and lastSpaceCount carry
 * cursor state from one reformatting pass to the next.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.math.BigDecimal;
import java.util.Objects;

import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.utils.from65apps.UiUtils;
import ru.norrorex.norrorex.utils.interfaces.AmountInterface;
import ru.norrorex.norrorex.view.InputFilters.DecimalInputFilter;
import ru.norrorex.norrorex.view.InputFilters.RegexInputFilter;
import ru.norrorex.norrorex.view.InputFilters.TextWatcherAdapter;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public final class AmountEditTextView extends ConstraintLayout {
    /**
     * init applies these filters to the EditText. The pattern admits one to seven digits or
     * spaces, optionally followed by a dot and one or two digits: "1 234.56" fits it, "12.345"
     * does not.
     */
    private static final InputFilter[] AMOUNT_FILTERS = { new DecimalInputFilter(), new RegexInputFilter("^[0-9\\ ]{1,7}([.][0-9]{1,2})?$")};

    @BindView(R.id.amount_text)
    EditText amount;

    @BindView(R.id.currency)
    TextView currency;

    @BindView(R.id.clear)
    ImageView clear;

    private AmountInterface amountInterface;

    /**
     * Both backgrounds are loaded once in init and swapped by setEditable.
     */
    private Drawable disabledBackground;
    private Drawable enabledBackground;

    public AmountEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setAmountInterface(AmountInterface amountInterface) {
        this.amountInterface = amountInterface;
    }

    @OnClick(R.id.clear)
    void onClearClick() {
        amount.setText("");
    }

    private void init() {
        disabledBackground    = ContextCompat.getDrawable(getContext(), R.drawable.edittext_disabled);
        enabledBackground     = ContextCompat.getDrawable(getContext(), R.drawable.edittext_normal);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater);

        // The layout is inflated into this view itself, so the bound fields exist only from here
        // on; setFilters and the watcher below depend on them.
        ButterKnife.bind(inflater.inflate(R.layout.view_amount_text_view, this), this);

        setFilters(AMOUNT_FILTERS);

        amount.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable text) {
                // Detach while reformatting so setText doesn't re-enter this watcher
                amount.removeTextChangedListener(this);
                formatAmount(text);
                updateClearVisibility();
                updateCurrencyTranslation();
                // The listener is called after formatting, so it sees the final text through
                // getAmount or getAmountInKop.
                if (amountInterface!=null)
                    amountInterface.updateAmount();
                amount.addTextChangedListener(this);
            }
        });
        // Places the cursor for the initial text, using the starting zero values of oldSelection
        // and lastSpaceCount.
        updateSelection();
    }

    public void setError(String text) {
        amount.setError(text);
    }

    public void setFilters(InputFilter... filters) {
        amount.setFilters(filters);
    }

    /**
     * The string is a kopeck count, divided by 100 as a double; text that StrUtil.empty treats as
     * empty counts as 0. Example: "12345" becomes 123.45.
     */
    public void setAmountInKop(String amountInKop) {
        setAmount(BigDecimal.valueOf(Double.parseDouble(
                StrUtil.empty(amountInKop) ? "0" : amountInKop
        ) / 100));
    }

    public void setAmount(BigDecimal amount) {
        // Rewrites the text only when the value differs or the field lacks focus, so setting an
        // equal value while the user types leaves the text and cursor alone.
        if (amount.compareTo(getAmount()) != 0 || !this.amount.isFocused()) {
            setText(AmountUtils.formatAmount(amount));
        }
    }

    private String getText() {
        return amount.getText().toString();
    }

    public BigDecimal getAmount() {
        return AmountUtils.parse(getText().replaceAll(" ", ""));
    }

    public long getAmountInKop() {
        // Empty text returns 0 directly instead of going through the kopeck conversion.
        if (StrUtil.empty(getText())) {
            return 0;
        }
        return AmountUtils.cleanFormatAmountInKop(getText());
    }



    private void updateCurrencyTranslation() {
        currency.setTranslationX(UiUtils.calculateTextWidth(amount));
    }

    private void updateClearVisibility() {
        // The icon shows only while the field has focus and the text is not the bare "0" that
        // formatAmount writes for empty input.
        int visibility = this.amount.isFocused() && !this.getText().equals("0")
                ? View.VISIBLE
                : View.GONE;
        clear.setVisibility(visibility);
    }

    private void setText(String newText) {
        amount.setText(newText);
        updateCurrencyTranslation();
    }

    /**
     * Cursor position captured before the last setText; updateSelection shifts it to follow the
     * reformatted text.
     */
    private int oldSelection = 0;

    /**
     * Number of spaces in the text after the previous pass; the difference to the new count
     * decides how far the cursor moves.
     */
    private int lastSpaceCount = 0;

    private int whiteSpaceCount(String input) {
        int count = 0;
        for (char c : input.toCharArray()) {
            if (Character.isWhitespace(c)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Moves the cursor by the change in whole-text space count and clamps it to the text length.
     * Example: suppose "12345" is typed with the cursor at 5 and AmountUtils.formatAmount turns it
     * into "12 345". One space is counted against 0 before, so the cursor goes to 5+1-0=6. For the
     * text "0" the cursor goes after the digit and the count resets.
     */
    private void updateSelection() {
        String newText = amount.getText().toString();
        int newSelection = oldSelection;
        if (newText.equals("0")) {
            newSelection = 1;
            lastSpaceCount = 0;
        } else {
            int currentSpaceCount = whiteSpaceCount(newText);
            newSelection = oldSelection + currentSpaceCount - lastSpaceCount;
            lastSpaceCount = currentSpaceCount;
            if (newSelection < 0) {
                newSelection = 0;
            }
            if (newSelection > amount.length()) {
                newSelection = amount.length();
            }
        }
        oldSelection = newSelection;
        amount.setSelection(newSelection);
    }

    /**
     * Normalizes the raw text: spaces are dropped, a leading dot gets a 0, leading zeros are
     * stripped unless they begin "0.", and empty input becomes "0". Only the part before the dot
     * is formatted; the dot and decimals are appended unchanged. Example: "007.5" is reduced to
     * "7.5", and ".5" becomes "0.5".
     */
    protected void formatAmount(Editable text) {
        String string = text.toString().replaceAll(" ", "");
        if (string.startsWith(".")) {
            string = "0" + string;
        }
        while (string.startsWith("0") && !string.startsWith("0.")) {
            string = string.substring(1, string.length());
        }
        String formatted = "0";
        if (!TextUtils.isEmpty(string)) {
            int index = string.indexOf(".");
            if (index > 0) {
                String first = string.substring(0, index);
                String second = string.substring(index, string.length());
                formatted =
                        AmountUtils.formatAmount(first) + second;
            } else {
                formatted =
                        AmountUtils.formatAmount(string);
            }
        }
        // The cursor is read before setText moves it, so updateSelection can shift it from where
        // the user left it.
        oldSelection = amount.getSelectionStart();
        amount.setText(formatted);
        updateSelection();
    }

    /**
     * Background, focusability and clickability change together; the text itself is not touched.
     */
    public void setEditable(boolean enabled) {
        if (enabled) {
            amount.setBackgroundDrawable(enabledBackground);
        } else {
            amount.setBackgroundDrawable(disabledBackground);
        }

        amount.setFocusable(enabled);
        amount.setFocusableInTouchMode(enabled);
        amount.setClickable(enabled);
    }
}
