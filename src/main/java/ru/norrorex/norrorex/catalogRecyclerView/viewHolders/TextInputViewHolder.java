/*
 * Binds a plain catalog text field whose text is mirrored into a static map shared by all
 * instances, under the item's request field. bind sets the placeholder, hint and keyboard type,
 * applies regex and length filters, loads suggestions from a local text cache and restores the
 * stored text. After that, the text watcher keeps the map entry and the clear and success icons in
 * step with the text. setArrayList must supply the map before bind.
 */
package ru.norrorex.norrorex.catalogRecyclerView.viewHolders;

import ru.norrorex.norrorex2.R;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex.model.sql.SqlTextCacheModel;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.AutoCompleteTextViewImmediately;
import ru.norrorex.norrorex.view.InputFilters.RegexInputFilter;

/**
 * Класс ViewHolder элемента текстовое поле
 */

public class TextInputViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.placeholder)
    TextView placeholder;
    @BindView(R.id.input_text)
    AutoCompleteTextViewImmediately inputText;
    @BindView(R.id.input_text_til)
    TextInputLayout inputTextTil;
    @BindView(R.id.clear)
    ImageView clearBind;
    @BindView(R.id.success)
    ImageView successBind;

    /**
     * The cache model runs the query and closes the database before its result is read; a null
     * result means no suggestion adapter is set.
     */
    private String[] selectAutocompleteFromCache(String name) {
        SqlTextCacheModel sqlTextCache = new SqlTextCacheModel(inputText.getContext());
        sqlTextCache.selectByName(name);
        sqlTextCache.closeDb();
        return sqlTextCache.getResult();
    }

    private CatalogJsonResponse item;

    /**
     * Both come from the item's length spec; each stays null when the spec is absent or cannot be
     * parsed.
     */
    private Integer minLength, maxLength;

    private static Map<String, String> hashMap;

    /**
     * An instance method that sets the static field, so the map it sets is used by every instance.
     */
    public void setArrayList(Map<String, String> hashMapTool) {
        hashMap = hashMapTool;
    }

    public TextInputViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(CatalogJsonResponse bindCatalogResponse) {
        this.item = bindCatalogResponse;
        setValue();
    }

    @OnClick(R.id.clear)
    void onClearClick() {
        inputText.setText("");
    }

    @OnTextChanged(R.id.input_text)
    void afterTextChanged(Editable editable) {
        // Called by the binding's TextWatcher after each edit, including edits made by setText.
        String dataString = editable.toString();
        int textLength = editable.length();
        // Text shorter than minLength removes the key rather than storing a partial value; with
        // minLength 3, "ab" is removed. The success icon needs more than one character, so a
        // single character never shows it.
        if (minLength != null && textLength < minLength) {
            successBind.setVisibility(View.GONE);
            hashMap.remove(item.getRequestField());
        } else {
            if (textLength > 1) successBind.setVisibility(View.VISIBLE);
            else successBind.setVisibility(View.GONE);
            hashMap.put(item.getRequestField(), dataString);
        }

        if (textLength > 0) clearBind.setVisibility(View.VISIBLE);
        else clearBind.setVisibility(View.GONE);
    }

    private void setValue() {
        placeholder.setText(item.getPlaceholder());
        inputTextTil.setHint(item.getName());
        setKeyboard(item.getType());
        filterSet();

        String[] selectAutocomplete = selectAutocompleteFromCache(item.getRequestField());
        if (selectAutocomplete != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>
                    (inputText.getContext(), android.R.layout.simple_dropdown_item_1line, selectAutocomplete);
            inputText.setAdapter(adapter);
        } else {
            inputText.setAdapter(null);
        }

        // This seeds an empty entry. The setText below then fires the watcher, which writes the
        // text back, or removes the key when the text is shorter than minLength (for example ""
        // with minLength 3).
        if (hashMap.get(item.getRequestField()) == null)
            hashMap.put(item.getRequestField(), "");
        inputText.setText(hashMap.get(item.getRequestField()));
    }

    private void setKeyboard(String type) {
        // Type "2" gets a numeric keyboard; every other type gets a text keyboard.
        switch (type) {
            case "2":
                inputText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                inputText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    private void setMaxMinLength() {
        String length = item.getLength();
        // Reset on every bind so bounds from an earlier item do not carry over to a recycled view.
        minLength = null;
        maxLength = null;
        if (StrUtil.empty(length)) return;

        // A spec like "[3,10]" is read from index 1 up to the comma as 3, then after the comma up
        // to the last "]" as 10. With the comma missing or at index 0, both bounds stay null.
        int indexLessThan = length.indexOf(',');
        if (indexLessThan > 0) {
            try {
                // If minLength parses but maxLength throws, minLength is kept and maxLength stays
                // null, so only the minimum applies.
                minLength = Integer.valueOf(length.substring(1, indexLessThan));
                maxLength = Integer.valueOf(length.substring(indexLessThan + 1, length.lastIndexOf(']')));
            } catch (Throwable ignored) {
            }
        }

        // Without a server placeholder one is built from the bounds, when both are known: "10" when they are equal,
        // otherwise "от 3 до 10". Type "1" adds " символов", type "2" adds " цифр", other types
        // add nothing.
        if (StrUtil.empty(item.getPlaceholder()) && minLength != null && maxLength != null) {
            String placeholderText;
            if (minLength.equals(maxLength))
                placeholderText = minLength + "";
            else
                placeholderText = "от " + minLength + " до " + maxLength;

            // установка подсказки в поле
            switch (item.getType()) {
                case "1":
                    placeholderText += " символов";
                    break;
                case "2":
                    placeholderText += " цифр";
            }

            placeholder.setText(placeholderText);
        }
    }

    private void filterSet() {
        // установка максимального и минимального значения
        setMaxMinLength();

        // установка фильтров в текстовом поле
        List<InputFilter> filters = new ArrayList<>();

        // регулярное выражение
        if (item.getRegexp() != null && !item.getRegexp().isEmpty()) {
            filters.add(new RegexInputFilter(item.getRegexp()));
        }

        // максимальная длина строки
        if (maxLength != null)
            filters.add(new InputFilter.LengthFilter(maxLength));

        // установка списка фильтров
        if (filters.size() != 0) {
            // setFilters replaces the view's filters. When none are built, filters from an earlier
            // bind of this view are cleared.
            InputFilter[] filter = new InputFilter[filters.size()];
            filters.toArray(filter);
            inputText.setFilters(filter);
        } else {
            inputText.setFilters(new InputFilter[0]);
        }
    }
}
