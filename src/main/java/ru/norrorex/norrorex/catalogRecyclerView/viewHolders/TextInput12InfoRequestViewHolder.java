/*
 * Binds one catalog text field that sends its entered value to the server, either on a button tap
 * or when the edit text reports success. On a positive answer it writes amount bounds into
 * AmountViewHolder and a compound "ground" value into a static map that every instance shares.
 * bind reads the field name and session values, then resets the view and the field's map entry.
 * requestToServer then picks a request by field name, and the Retrofit callback either fills the
 * message and map or routes to failure, which blanks the entry and shows an error. setHashMap must
 * supply the map before bind, because every one of these steps writes to it.
 */
package ru.norrorex.norrorex.catalogRecyclerView.viewHolders;

import ru.norrorex.norrorex2.R;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex.jsons.categoryType12.CategoryType12Response;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.interfaces.CommonEditTextInterface;
import ru.norrorex.norrorex.view.CommonEditText;

@SuppressLint("NonConstantResourceId")
public class TextInput12InfoRequestViewHolder extends RecyclerView.ViewHolder {
    /**
     * Static, so all instances write into one map, keyed by each row's request field.
     */
    private static Map<String, String> hashMap;
    /**
     * Set in bind; it picks the request branch and is the key that failure blanks.
     */
    private String requestField;
    private String phone;
    private String sessionId;

    @BindView(R.id.commonEditText)
    CommonEditText commonEditTextBind;
    @BindView(R.id.message)
    TextView messageBind;
    @BindView(R.id.progressBar)
    ProgressBar progressBarBind;

    public static void setHashMap(Map<String, String> hashMapTool) {
        hashMap = hashMapTool;
    }

    @OnClick(R.id.requestButton)
    void requestButton() {
        requestToServer();
    }

    public TextInput12InfoRequestViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Both the field's success callback and the request button lead to requestToServer, so either
     * one starts a request.
     */
    public void bind(CatalogJsonResponse bindCatalogResponse) {
        requestField = bindCatalogResponse.getRequestField();
        CommonEditTextInterface commonEditTextInterface = new CommonEditTextInterface() {
            public void stateSuccess() {
                requestToServer();
            }

            public void stateEmpty() {
            }
        };
        commonEditTextBind.setPlaceholder(bindCatalogResponse.getPlaceholder());
        commonEditTextBind.setHint(bindCatalogResponse.getName());
        commonEditTextBind.setFieldName(this.requestField);
        commonEditTextBind.setCommonEditTextInterface(commonEditTextInterface);
        // Copied at bind time, so a request uses the phone and session id current when the row was
        // last bound.
        this.phone = SessionVariables.phone;
        this.sessionId = SessionVariables.sessionId;
        defaultValue();
    }

    private void defaultValue() {
        // Blanks the entry so a value left from an earlier bind of this recycled view does not
        // stay in the shared map.
        hashMap.put(this.requestField, "");
        commonEditTextBind.setInputTextBind("");
        messageBind.setText("");
        messageBind.setVisibility(View.GONE);
        progressBarBind.setVisibility(View.GONE);
    }

    private void requestToServer() {
        load(true);
        // The raw text is stored before dispatch; every failure path below resets it to an empty
        // string.
        hashMap.put(this.requestField, commonEditTextBind.getText());
        // Only "um_cardNomer" has a request; any other field name goes straight to failure with an
        // update message, which also hides the spinner.
        switch (this.requestField) {
            case "um_cardNomer":
                udobniyMarshrutRequest();
                break;
            default:
                failure("Обновите приложение");
        }
    }

    private void udobniyMarshrutRequest() {
        String requestText = commonEditTextBind.getText();
        // The request body holds a fixed type, the session phone and id, and the entered text
        // under the field name.
        Map<String, String> mapTool = new HashMap<>();
        mapTool.put("type", "categoryType12");
        mapTool.put("phone", this.phone);
        mapTool.put("sessionId", this.sessionId);
        mapTool.put(this.requestField, requestText);

        // enqueue runs the call off the main thread, and on Android Retrofit delivers the callback
        // on the main thread, so the views can be updated there.
        SessionVariables.norrorexApi.categoryType12(mapTool).enqueue(new Callback<BaseResponse<CategoryType12Response>>() {
            @Override
            public void onResponse(Call<BaseResponse<CategoryType12Response>> call, Response<BaseResponse<CategoryType12Response>> response) {
                // The spinner is hidden first. Any exception after that, such as a null body or a
                // limit that Long.parseLong rejects, ends in failure().
                try {
                    load(false);
                    CategoryType12Response categoryType12Response = response.body().getInfo();
                    if (categoryType12Response == null) {
                        failure();
                        return;
                    }
                    // getStatus is a Boolean, so null counts as a failure and falls to the else
                    // branch with the server's descr.
                    if (categoryType12Response.getStatus() != null && categoryType12Response.getStatus()) {
                        messageBind.setVisibility(View.VISIBLE);
                        messageBind.setText(categoryType12Response.getDescr());

                        // Each bound is applied on its own when present. For example, min "100"
                        // and max "100" set both bounds and, through the check below, also fix the
                        // amount at 100.
                        if (categoryType12Response.getMinSumInt() != null)
                            AmountViewHolder.setMinAmount(Long.parseLong(categoryType12Response.getMinSumInt()));
                        if (categoryType12Response.getMaxSumInt() != null)
                            AmountViewHolder.setMaxAmount(Long.parseLong(categoryType12Response.getMaxSumInt()));
                        if (categoryType12Response.getMinSumInt() != null && categoryType12Response.getMaxSumInt() != null) {
                            if (categoryType12Response.getMinSumInt().equals(categoryType12Response.getMaxSumInt())) {
                                AmountViewHolder.setAmount(Long.parseLong(categoryType12Response.getMaxSumInt()));
                            }
                        }
                        commonEditTextBind.saveFieldNameValue(requestText);
                        // This local shadows the field of the same name. For example, text "1234"
                        // with session "abc" and tariff "7" gives "1234|abc|7".
                        String requestField = requestText + "|" + categoryType12Response.getSessionId() + "|" + categoryType12Response.getTariffId();
                        hashMap.put("phone", phone);
                        hashMap.put("ground", requestField);
                    } else {
                        failure(categoryType12Response.getDescr());
                    }

                } catch (Throwable ignored) {
                    failure();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CategoryType12Response>> call, Throwable t) {
                failure();
            }
        });
    }

    /**
     * Exceptions from view access are swallowed, so the failure paths can call this at any point.
     */
    private void load(boolean on) {
        try {
            if (on) progressBarBind.setVisibility(View.VISIBLE);
            else progressBarBind.setVisibility(View.GONE);
        } catch (Throwable ignored) {
        }
    }

    private void failure() {
        failure("Что то пошло не так");
    }

    /**
     * Hides the spinner, blanks this field's map entry and shows the message on the edit text; any
     * exception is swallowed.
     */
    private void failure(String erroString) {
        try {
            load(false);
            hashMap.put(requestField, "");
            commonEditTextBind.setError(erroString);
        } catch (Throwable ignored) {
        }
    }
}
