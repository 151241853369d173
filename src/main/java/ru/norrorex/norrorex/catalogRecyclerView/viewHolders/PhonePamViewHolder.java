/*
 * Drives a phone entry row. Once a full number is typed, it stores the number in the shared form
 * map under the catalog's request field and asks the server for the recipient's name. A good
 * answer is shown under the field in black. A failed lookup or an incomplete number empties the
 * field's map entry, and a server refusal also shows a red message. The map is static and shared
 * by all instances, and phone and sessionId are copied from SessionVariables when bind runs.
 */
package ru.norrorex.norrorex.catalogRecyclerView.viewHolders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex.jsons.norrorexPam.NorrorexPamResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.interfaces.PhoneInterface;
import ru.norrorex.norrorex.view.CommonEditPhone;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class PhonePamViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.phone)
    CommonEditPhone phoneBind;
    @BindView(R.id.progressBar)
    ProgressBar progressBarBind;
    @BindView(R.id.message)
    TextView messageBind;

    public void setArrayList(Map<String, String> arrayList) {
        this.hashMap = arrayList;
    }

    private String phone, sessionId, requestField;
    private static Map<String, String> hashMap;


    public PhonePamViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * setArrayList must run first, since defaultValue writes to the map at once.
     */
    public void bind(CatalogJsonResponse catalogJsonResponse) {
        requestField = catalogJsonResponse.getRequestField();
        defaultValue();
        phoneBind.setHint(catalogJsonResponse.getName());
        phoneBind.setName(catalogJsonResponse.getPlaceholder());

        PhoneInterface phoneInterface = new PhoneInterface() {
            @Override
            public void PhoneComplete() {
                // The unformatted number is stored before the request because getPam reads it back
                // from the map as the recipient.
                hashMap.put(requestField, phoneBind.getPhoneUnformatted());
                getPam();
            }

            @Override
            public void PhoneUncomplete() {
                defaultValue();
            }
        };
        phoneBind.setPhoneInterface(phoneInterface);

        // Captured once here, so a session change after bind is not seen by later lookups.
        phone = SessionVariables.phone;
        sessionId = SessionVariables.sessionId;
    }

    private void load(boolean visible) {
        if (visible) {
            progressBarBind.setVisibility(View.VISIBLE);
        } else {
            progressBarBind.setVisibility(View.GONE);
        }
    }

    /**
     * Shares the cleanup of failure() and adds a visible red message and an error mark on the
     * field; any exception from the views is swallowed.
     */
    private void failure(String msg) {
        failure();
        try {
            phoneBind.setError("!");
            messageBind.setTextColor(messageBind.getResources().getColor(R.color.color_red));
            messageBind.setText(msg);
            messageBind.setVisibility(View.VISIBLE);
        } catch (Throwable ignored) {}
    }

    /**
     * The throwable is not used: network errors and exceptions in the response handler end with
     * the spinner hidden and the entry emptied, but with no message.
     */
    private void failure(Throwable throwable) {
        failure();
    }

    private void failure() {
        try {
            load(false);
            hashMap.put(requestField, "");
        } catch (Throwable ignored) {}
    }

    private void defaultValue() {
        messageBind.setText("");
        messageBind.setVisibility(View.GONE);
        hashMap.put(requestField, "");
    }

    // Looks up the recipient's name for the entered phone number
    private void getPam() {
        load(true);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("type", "norrorexToNorrorexPam");
        stringMap.put("phone", phone);
        stringMap.put("espTo", hashMap.get(requestField));
        stringMap.put("sessionId", sessionId);

        Callback<BaseResponse<NorrorexPamResponse>> callback = new Callback<BaseResponse<NorrorexPamResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<NorrorexPamResponse>> call, Response<BaseResponse<NorrorexPamResponse>> response) {
                try {
                    load(false);
                    // A null body throws here and is caught below, ending in failure(t).
                    NorrorexPamResponse norrorexPamResponse = response.body().getInfo();
                    if (norrorexPamResponse == null) {
                        failure();
                        return;
                    }
                    // getStatus is a Boolean, so null counts as failure and shows the server's
                    // description.
                    if (norrorexPamResponse.getStatus() != null && norrorexPamResponse.getStatus()) {
                        String msg = "Получатель: "+ norrorexPamResponse.getPam();
                        messageBind.setText(msg);
                        messageBind.setTextColor(messageBind.getResources().getColor(R.color.black));
                        messageBind.setVisibility(View.VISIBLE);
                    } else
                        failure(norrorexPamResponse.getDescr());
                } catch (Throwable t) {
                    failure(t);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NorrorexPamResponse>> call, Throwable t) {
                failure(t);
            }
        };
        SessionVariables.norrorexApi.norrorexPam(stringMap).enqueue(callback);
    }
}
