/*
 * Compound form field that inflates a hint layout, an auto-complete text box and clear, success
 * and drop-down icons, then reclassifies its content after every edit. Each edit clears the error
 * and measures the length, using the unformatted value when a mask watcher is installed. It then
 * calls setState, which toggles the icons and the enabled flag and tells the optional
 * CommonEditTextInterface about SUCCESS or DEFAULT_EMPTY. Filter helpers add InputFilters to a
 * list and reapply the whole list. Suggestions come from a per-field SQL cache or from a list the
 * caller supplies, and picking one forces SUCCESS.
 */
package ru.norrorex.norrorex.view;

import static ru.norrorex.norrorex.view.CommonEditTextState.DEFAULT;
import static ru.norrorex.norrorex.view.CommonEditTextState.DEFAULT_EMPTY;
import static ru.norrorex.norrorex.view.CommonEditTextState.DISABLE;
import static ru.norrorex.norrorex.view.CommonEditTextState.DISABLE_SUCCESS;
import static ru.norrorex.norrorex.view.CommonEditTextState.SUCCESS;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import ru.norrorex.norrorex.model.sql.SqlTextCacheModel;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.TwoLineAdapter.TwoLineCompleteAdapter;
import ru.norrorex.norrorex.utils.TwoLineAdapter.TwoLineData;
import ru.norrorex.norrorex.utils.interfaces.CommonEditTextInterface;
import ru.norrorex.norrorex.view.InputFilters.RegexInputFilter;
import ru.norrorex.norrorex2.R;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

@SuppressLint("NonConstantResourceId")
public class CommonEditText extends FrameLayout {
    /**
     * Taken from getContext in inflate and reused to build the adapters and the cache model.
     */
    private Context context;
// !- States -----------------------------------------------------------------------------------------------------------------------------
    public CommonEditTextState state = DEFAULT;
    /**
     * Length at which textChange treats the content as complete when minLength does not apply
     * first. setMaxLength also makes it a hard input limit, while vuFilter, grzFilter and
     * setMultiLine change only this threshold.
     */
    public int maxLength = 50;
    @BindView(R.id.clear)
    ImageView clearBind;
    @BindView(R.id.success)
    ImageView successBind;
    @BindView(R.id.dropDown)
    ImageView dropDownBind;
    @BindView(R.id.input_text_til)
    TextInputLayout hintBind;
    @BindView(R.id.placeholder)
    TextView placeholderBind;
    @BindView(R.id.input_text)
    AutoCompleteTextViewImmediately inputTextBind;
    /**
     * Last error text passed to setError, kept so that clearing can be skipped when no error is
     * shown.
     */
    private String currentErrorStringState;
// !- Filters -----------------------------------------------------------------------------------------------------------------------------
    private List<InputFilter> filters;
    /**
     * When non-null, reaching this length gives SUCCESS before maxLength is checked. For example,
     * grzFilter's 8 makes an 8-character value complete.
     */
    private Integer minLength;
    /**
     * Null and false both turn off the rule that text of exactly 0 counts as complete.
     */
    private Boolean isRight0;
// ! Маска  -----------------------------------------------------------------------------------------------------------------------------
    public MaskImpl mask;
    /**
     * Set only by runMask. When present, getText and textChange read the unformatted mask value
     * instead of the raw box text.
     */
    private FormatWatcher watcher;
// ! Автодополнение  -----------------------------------------------------------------------------------------------------------------------------
    private String[] autocompleteData;
// ! Сохранение  -----------------------------------------------------------------------------------------------------------------------------
    private SqlTextCacheModel sqlTextCacheModel;
    /**
     * Key for the SQL suggestion cache; when empty or null, nothing is loaded or saved.
     */
    private String fieldName;
    /**
     * Id of the last item picked from the two-line list; it is not cleared when the user edits the
     * text afterwards.
     */
    private String selectIdValue;
    /**
     * Optional; when null, state changes are not reported.
     */
    private CommonEditTextInterface commonEditTextInterface;


    public void setCommonEditTextInterface(CommonEditTextInterface commonEditTextInterface) {
        this.commonEditTextInterface = commonEditTextInterface;
    }

    /**
     * Setting the name reloads suggestions at once, which sets an adapter on the bound text box,
     * so call it only after onFinishInflate.
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
        reloadCache();
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    /**
     * Null removes the rule. The value only affects which state is chosen, not what can be typed.
     */
    public void setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    /**
     * !ONCLICK ---------------------------------------------------------------------------------------------------------------------------
     */
    @OnClick(R.id.clear)
    void clearButton() {
        // Emptying the text fires textChange, which moves the field to DEFAULT_EMPTY and hides the
        // clear icon.
        setInputTextBind("");
    }

    @OnClick(R.id.dropDown)
    public void dropDownButtonClick() {
        // Disabled fields ignore the drop-down icon, so their suggestion list cannot be opened.
        if (state == DISABLE || state == DISABLE_SUCCESS) return;
        inputTextBind.showDropDown();
    }

    public void showDropDown() {
        // Only shows the drop-down icon; the list itself opens when that icon is clicked.
        dropDownBind.setVisibility(VISIBLE);
    }

    /**
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * Методы
     * -----------------------------------------------------------------------------------------------------------------------------
     */

    public String getText() {
        // With a mask, toUnformattedString strips the hidden head and the formatting. In both
        // branches surrounding whitespace is trimmed, so text made only of spaces reads as empty.
        return ((watcher == null) ?
                inputTextBind
                        .getText()
                        .toString() :
                watcher
                        .getMask()
                        .toUnformattedString())
                .trim();
    }

    @OnTextChanged(value = R.id.input_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void textChange(Editable editable) {
        // Any edit hides a shown error; setError returns early when there is none.
        setError(null);
        int length = (watcher != null) ? watcher.getMask()
                .toUnformattedString().length()
                : editable.length();
        // Rules are tried in order: empty gives DEFAULT_EMPTY, an exact 0 with isRight0 gives
        // SUCCESS, then minLength, then maxLength. For example, with the default maxLength of 50
        // and no minLength, 49 characters stay DEFAULT and 50 become SUCCESS. The 0 check uses the
        // raw editable text, not the unformatted mask value.
        if (length == 0) setState(DEFAULT_EMPTY);
        else if (isRight0 != null && isRight0 && editable.toString().equals("0"))
            setState(SUCCESS);
        else if (minLength != null && length >= minLength)
            setState(SUCCESS);
        else if (length >= maxLength) setState(SUCCESS);
        else setState(DEFAULT);
    }

    public void runMask(String mask) {
        // The text is written before the new watcher exists. The textChange it triggers therefore
        // measures length through whatever watcher was set before, which is none on a first call.
        this.mask.setHideHardcodedHead(true);
        this.mask.insertFront(mask);
        setInputTextBind(this.mask.toString());

        watcher = new MaskFormatWatcher(this.mask);
        watcher.installOn(inputTextBind);
    }

    private void inflate() {
        // Runs from the constructor, so filters is ready before any helper adds to it. The
        // layout's children are attached to this view, but the annotated fields stay null until
        // onFinishInflate binds them.
        context = getContext();
        // инициализируем фильтры
        filters = new ArrayList<>();
        inflate(context, R.layout.item_card_text_input_autocomplete, this);
    }

    /**
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * !!!Методы библиотеки Android  ---------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     */

    @Override
    protected void onFinishInflate() {
        // Binding after inflation fills the annotated view fields and registers clearButton,
        // dropDownButtonClick and textChange. Every method that touches a bound view depends on
        // this having run.
        super.onFinishInflate();
        //bind butterknife
        ButterKnife.bind(this);
    }

    /**
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * Фильтры
     * -----------------------------------------------------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------------
     * Многострочный текст
     */

    public void setMultiLine() {
        // Adds the multi-line flag to the text class. The new maxLength of 1024 only raises the
        // SUCCESS threshold; no length filter is added.
        inputTextBind.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        maxLength = 1024;
    }
    //------------------------------------------------------------------------------------
    // Добавляем обычный фильтр
    public void setRegexFilter(String value) {
        // Appends rather than replaces, so repeated calls stack patterns.
        filters.add(new RegexInputFilter(value));
        filtersOn();
    }
    //------------------------------------------------------------------------------------
    //  Только кирилица
    public void onlyCirilic() {
        // The character class covers Cyrillic letters, space, dot and hyphen, one or more times.
        // How the surrounding slashes are treated is up to RegexInputFilter.
        String regEx = "/^[а-яА-Я\\ \\.\\-]{1,}$/";
        filters.add(new RegexInputFilter(regEx));
        filtersOn();
    }

    //------------------------------------------------------------------------------------
    //  Только кирилица и цифры
    public void onlyCirilicAndDigist() {
        // Same character class as onlyCirilic, with digits added.
        String regEx = "/^[а-яА-Я0-9\\ \\.\\-]{1,}$/";
        filters.add(new RegexInputFilter(regEx));
        filtersOn();
    }


    //------------------------------------------------------------------------------------
    //  Почта
    public void emailFilter() {
        String regEx = "/^[0-9a-zA-Z\\.\\_\\-]{1,}\\@[0-9a-zA-Z\\_\\-\\.]{1,}\\.(ru|com|info|org|su|pro)$/";
        filters.add(new RegexInputFilter(regEx));
        filtersOn();
        // Keyboard type 3 switches the box to the email text variation.
        setKeyboard(3);
    }

    //------------------------------------------------------------------------------------
    //  Номер водительского удостоверения
    public void vuFilter() {
        // Ten matches the pattern's length: two digits, two digits or Cyrillic letters, then six
        // digits.
        maxLength = 10;
        String regEx = "/^[0-9]{2}[0-9а-яА-Я]{2}[0-9]{6}$/";
        filters.add(new RegexInputFilter(regEx));
        filtersOn();
    }

    public void grzFilter() {
        // The lengths follow the pattern: six characters from the listed letters and digits plus
        // two or three digits gives 8 or 9. Setting minLength to 8 makes an 8-character value
        // complete.
        minLength = 8;
        maxLength = 9;
        String regEx = "/^[авекмнорстухАВЕКМНОРСТУХ0-9]{6}[0-9]{2,3}$/";
        filters.add(new RegexInputFilter(regEx));
        filtersOn();
    }

    //------------------------------------------------------------------------------------
    // Устанавливаем максимальную длинну
    public void setMaxLength(int value) {
        // Sets the completion threshold and also adds a LengthFilter. A second call adds another
        // filter, and the stricter of the stacked filters limits input.
        maxLength = value;
        filters.add(new InputFilter.LengthFilter(maxLength));
        filtersOn();
    }

    public void setRight0(boolean right0) {
        isRight0 = right0;
    }

    //------------------------------------------------------------------------------------
    // Сработали фильтры

    public void filtersOn() {
        // setFilters replaces the box's filters with the full list each time. With an empty list
        // nothing is applied and any existing filters are kept.
        if (filters.size() != 0) {
            InputFilter[] inputFilters = new InputFilter[filters.size()];
            filters.toArray(inputFilters);
            inputTextBind.setFilters(inputFilters);
        }

    }

    /**
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * Визуал
     * -----------------------------------------------------------------------------------------------------------------------------
     */

    public void setState(CommonEditTextState value) {
        // Each case sets the enabled flag and both icons, and only SUCCESS and DEFAULT_EMPTY
        // notify the listener. Because textChange calls this on every edit, stateSuccess fires
        // again for each edit made while the field is complete.
        state = value;
        switch (state) {
            case DEFAULT:
                inputTextBind.setEnabled(true);
                successBind.setVisibility(GONE);
                clearBind.setVisibility(VISIBLE);
                break;
            case SUCCESS:
                inputTextBind.setEnabled(true);
                successBind.setVisibility(VISIBLE);
                clearBind.setVisibility(VISIBLE);
                if (commonEditTextInterface != null) commonEditTextInterface.stateSuccess();
                break;
            case DISABLE_SUCCESS:
                // Changing the text while disabled runs textChange, which picks an enabled state,
                // so apply a disabled state after setting the text.
                inputTextBind.setEnabled(false);
                successBind.setVisibility(VISIBLE);
                clearBind.setVisibility(GONE);
                break;
            case DEFAULT_EMPTY:
                inputTextBind.setEnabled(true);
                successBind.setVisibility(GONE);
                clearBind.setVisibility(GONE);
                if (commonEditTextInterface != null) commonEditTextInterface.stateEmpty();
                break;
            case DISABLE:
                inputTextBind.setEnabled(false);
                successBind.setVisibility(GONE);
                clearBind.setVisibility(GONE);
                break;
            // UNSUCCESS is recorded in state but changes no view.
            case UNSUCCESS:
                break;
            // Every current constant has a case, so this branch is reached only if the enum gains
            // a constant that has no case here.
            default:
                throw new IllegalStateException("State  with type " + state + " doesn't exist");
        }
    }


    /**
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * SETTERS
     * -----------------------------------------------------------------------------------------------------------------------------
     */

    public void setHint(String hint) {
        hintBind.setHint(hint);
    }

    public void setError(String text) {
        // Skips the call when there is no error to clear; textChange relies on this because it
        // clears on every edit.
        if (text == null && currentErrorStringState == null) return;
        currentErrorStringState = text;
        inputTextBind.setError(text);
    }

    public void setPlaceholder(String placeholder) {
        placeholderBind.setText(placeholder);
    }


    public void setInputTextBind(String text) {
        // Null becomes empty, so the field ends up in DEFAULT_EMPTY instead of failing.
        if (text == null) text = "";
        inputTextBind.setText(text);
    }

    public void setKeyboard(int type) {
        // Codes: 2 is numeric, 3 is email text, 4 is a numeric password masked by
        // PasswordTransformationMethod, and anything else is plain text. setRawInputType changes
        // the keyboard without touching the transformation method.
        switch (type) {
            case 2:
                inputTextBind.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 3:
                inputTextBind.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 4:
                inputTextBind.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                inputTextBind.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            default:
                inputTextBind.setRawInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    /**----------------------------------------------------------------------------------
     * ----------------------------------------------------------------------------------
     * ----------------------------------------------------------------------------------
     * Автозавершение
     * */
    public void saveFieldNameValue(String value) {
        // Nothing is written unless a load under a non-empty fieldName has created the cache model
        // and value is non-null. The database is closed after each insert.
        if (sqlTextCacheModel == null) return;
        if (StrUtil.empty(fieldName)) return;
        if (value == null) return;
        sqlTextCacheModel.insert(fieldName, value);
        sqlTextCacheModel.closeDb();
    }

    private void setAutocompleteData() {
        // With an empty name nothing is loaded, and the previous autocompleteData remains.
        if (StrUtil.empty(fieldName)) return;
        // A fresh model is created for each load and kept in the field so that saveFieldNameValue
        // can insert later.
        sqlTextCacheModel = new SqlTextCacheModel(context);
        sqlTextCacheModel.selectByName(fieldName);
        sqlTextCacheModel.closeDb();
        autocompleteData = sqlTextCacheModel.getResult();
    }

    public void reloadCache() {
        // Loads first, then rebuilds the adapter from whatever data is now held.
        setAutocompleteData();
        setAutocompleteOn();
    }

    public void setAutocompleteData(String[] value) {
        // Suggestions from the caller replace the cached ones; null leaves the current adapter in
        // place.
        autocompleteData = value;
        setAutocompleteOn();
    }

    private void setAutocompleteOn() {
        // Without data, the current adapter and click listener are left untouched.
        if (autocompleteData == null) return;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, autocompleteData);
        inputTextBind.setAdapter(adapter);
        // Picking an item moves the cursor to the end and forces SUCCESS, whatever the length
        // rules decided when the item's text was inserted.
        inputTextBind.setOnItemClickListener((parent, view, position, id) -> {
            inputTextBind.setSelection(inputTextBind.length());
            inputTextBind.dismissDropDown();
            setState(SUCCESS);
        });
    }

    public String getSelectIdValue() {
        return selectIdValue;
    }

    public void set2LineAutoCompleteOn(List<TwoLineData> list) {
        // A null list leaves the current adapter in place.
        if (list == null) return;
        TwoLineCompleteAdapter adapter = new TwoLineCompleteAdapter(context, list);
        inputTextBind.setAdapter(adapter);
        inputTextBind.setOnItemClickListener((parent, view, position, id) -> {
            // The first line is set as the text explicitly, which runs textChange. SUCCESS is then
            // forced and the item's id is recorded for getSelectIdValue.
            TwoLineData item = adapter.getItem(position);
            inputTextBind.setText(item.getLine1());
            inputTextBind.setSelection(item.getLine1().length());
            inputTextBind.dismissDropDown();
            selectIdValue = item.getValueId();
            setState(SUCCESS);
        });
    }

    public void addTextChangedListener(TextWatcher watcher) {
        // Delegates to the inner box, so outside watchers see the same edits as textChange.
        inputTextBind.addTextChangedListener(watcher);
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        inputTextBind.removeTextChangedListener(watcher);
    }

    public void setSelection(int index) {
        // The index must lie within the current text, as for any EditText selection.
        inputTextBind.setSelection(index);
    }


}
