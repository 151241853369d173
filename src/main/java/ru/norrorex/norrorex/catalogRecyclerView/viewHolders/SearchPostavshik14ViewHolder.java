/*
 * Provides a search-as-you-type row for picking a recipient. The constructor sets up the field and
 * loads the list right away: first from a local SQL table and, only if that table is empty, from
 * the server, whose reply then refills the table. setAutoComplete turns each entry into a two-line
 * suggestion (name and getInn value) carrying its guid and icon. Tapping a suggestion passes its
 * name and guid to the interface stored statically by setSearchPostavshik14Interface. The clear
 * button is visible only while the field has text.
 */
package ru.norrorex.norrorex.catalogRecyclerView.viewHolders;

import android.annotation.SuppressLint;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.catalogRecyclerView.SearchPostavshik14Interface;
import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.searchPostavshik14.SearchPostavshik14Request;
import ru.norrorex.norrorex.jsons.searchPostavshik14.SearchPostavshik14Response;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.sql.SqlType14Model;
import ru.norrorex.norrorex.utils.TwoLineAdapter.TwoLineCompleteAdapter;
import ru.norrorex.norrorex.utils.TwoLineAdapter.TwoLineData;
import ru.norrorex.norrorex.view.AutoCompleteTextViewImmediately;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class SearchPostavshik14ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.input_text)
    AutoCompleteTextViewImmediately inputText;
    @BindView(R.id.clear)
    ImageView clearBind;

    /**
     * Static, so one listener serves every instance. While it is null, taps on suggestions are
     * ignored.
     */
    private static SearchPostavshik14Interface searchPostavshik14Interface;
    /**
     * Holds the list loaded last, from the cache or the server. setAutoComplete reads it.
     */
    private List<SearchPostavshik14Response> searchPostavshik14Responses;

    public static void setSearchPostavshik14Interface(SearchPostavshik14Interface spInterface) {
        searchPostavshik14Interface = spInterface;
    }

    @OnClick(R.id.clear)
    void onClearClick() {
        inputText.setText("");
    }

    public SearchPostavshik14ViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);

        clearBind.setVisibility(View.GONE);

        inputText.setHint("Название или ИНН получателя");
        inputText.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // Loading starts in the constructor, so every new holder queries the table, and the
        // network too when the table is empty.
        getPostavshik();
    }

    @OnTextChanged(value = R.id.input_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    @SuppressLint("NonConstantResourceId")
    void afterTextChanged(){
        showClearImage();
    }

    /**
     * Called after each text change. An empty field hides the button and closes the suggestion
     * list, and any failure while closing the list is ignored.
     */
    private void showClearImage() {
        if (inputText.getText().length() > 0) {
            clearBind.setVisibility(View.VISIBLE);
        } else {
            clearBind.setVisibility(View.GONE);

            try {
                inputText.dismissDropDown();
            } catch (Throwable throwable) {
            }
        }
    }

    private void getPostavshik(){
        String phone = SessionVariables.phone;
        String sessionId = SessionVariables.sessionId;

        // A non-empty cached list skips the network call entirely, so the server is asked only
        // when the table has no rows.
        if(getFromSqlCache()){
            setAutoComplete();
            return;
        }

        SearchPostavshik14Request request =
                new SearchPostavshik14Request(phone, sessionId);

        SessionVariables.norrorexApi.searchPostavshikType14(request).
                enqueue(new Callback<BaseResponse<List<SearchPostavshik14Response>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<SearchPostavshik14Response>>> call, Response<BaseResponse<List<SearchPostavshik14Response>>> response) {
                        try {
                            // A null body throws and lands in the catch, which shows the same
                            // empty-result error as a null info list.
                            searchPostavshik14Responses = response.body().getInfo();

                            if(searchPostavshik14Responses == null){
                                showNoResult();
                                return;
                            }

                            // Saved before the adapter is built, so the next holder finds the rows
                            // in the table. An empty but non-null list is saved as well, and
                            // setAutoComplete then reports no result.
                            saveToSqlCache();

                            setAutoComplete();
                        } catch (Throwable t){
                            showNoResult();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<SearchPostavshik14Response>>> call, Throwable t) {
                        showNoResult();
                    }
                });
    }

    /**
     * Returns true only for a non-null, non-empty list. Either way, the loaded list is left in the
     * field.
     */
    private boolean getFromSqlCache(){
        SqlType14Model table = new SqlType14Model(inputText.getContext());
        table.selectAll();
        searchPostavshik14Responses = table.getSearchPostavshik14Responses();

        return !(searchPostavshik14Responses == null || searchPostavshik14Responses.size() == 0);
    }

    /**
     * Replaces the table contents: existing rows are removed before the current list is inserted.
     */
    private void saveToSqlCache(){
        SqlType14Model table = new SqlType14Model(inputText.getContext());
        table.setSearchPostavshik14Responses(searchPostavshik14Responses);
        table.cleanTable();
        table.insertAll();
    }

    private void showNoResult(){
        try {
            inputText.setError("Пустой ответ");
        } catch (Throwable t){
        }
    }

    private void setAutoComplete(){
        // Clears any earlier error first, so a successful load removes it, while an empty list
        // sets it again just below.
        inputText.setError(null);

        if (searchPostavshik14Responses == null || searchPostavshik14Responses.size() == 0){
            showNoResult();
            return;
        }

        int amount = searchPostavshik14Responses.size();

        List<TwoLineData> list = new ArrayList<>();

        for(int i = 0; i < amount; i++){
            TwoLineData twoLineData = new TwoLineData();

            String line1 = searchPostavshik14Responses.get(i).getName();
            String line2 = searchPostavshik14Responses.get(i).getInn();
            String valueId = searchPostavshik14Responses.get(i).getGuid();
            String imageUrl = searchPostavshik14Responses.get(i).getIcon();

            twoLineData.setLine1(line1);
            twoLineData.setLine2(line2);
            twoLineData.setValueId(valueId);
            twoLineData.setImageUrl(imageUrl);

            list.add(twoLineData);
        }

        TwoLineCompleteAdapter adapter = new TwoLineCompleteAdapter(inputText.getContext(), list);

        inputText.setAdapter(adapter);

        // Reads the tapped item back from the adapter by position, so the name and guid passed on
        // are those of the suggestion the adapter holds at that position.
        inputText.setOnItemClickListener((parent, view, position, l) -> {
            if (searchPostavshik14Interface == null){
                return;
            }

            String line1 = adapter.getItem(position).getLine1();
            String valueId = adapter.getItem(position).getValueId();

            searchPostavshik14Interface.onClick(line1, valueId);
        });
    }

}
