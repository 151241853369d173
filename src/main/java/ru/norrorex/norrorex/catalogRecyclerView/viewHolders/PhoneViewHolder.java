/*
 * Drives one phone-number row of a catalog form. It binds a CommonEditPhone field and writes the
 * entered number into a map that every row shares, under this row's request field key. Once the
 * number is complete, it asks the server which carrier owns it and shows a matching icon. bind
 * resets the row and installs the completion callbacks: PhoneComplete stores the unformatted
 * number and starts the lookup, and PhoneUncomplete clears it. The map must be supplied through
 * setArrayList before bind runs, because each state change writes into it.
 */
package ru.norrorex.norrorex.catalogRecyclerView.viewHolders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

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
import ru.norrorex.norrorex.jsons.phoneProvider.PhoneProviderResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.interfaces.PhoneInterface;
import ru.norrorex.norrorex.view.CommonEditPhone;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class PhoneViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.opImg)
    ImageView opImgBind;
    @BindView(R.id.phone)
    CommonEditPhone phoneBind;
    @BindView(R.id.progressBar)
    ProgressBar progressBarBind;

    /**
     * Key under which this row writes its value into the shared map. It is set only by bind, so
     * the helpers that write to the map must not run before bind.
     */
    private String requestField;
    /**
     * Static, so one map serves all instances, and the last setArrayList call applies to every
     * row.
     */
    private static Map<String, String> hashMap;
    /**
     * The carrier lookup whose reply this row still waits for. Replies from any other call are
     * ignored.
     */
    private Call<BaseResponse<PhoneProviderResponse>> operatorCall;

    /**
     * Replaces the shared map for every row, not just this one, even though it is an instance
     * method.
     */
    public void setArrayList(Map<String, String> hashMap) {
        PhoneViewHolder.hashMap = hashMap;
    }

    public PhoneViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    /**
     * Resets the row before attaching the callbacks, so a recycled holder drops the previous
     * number, its icon and any pending lookup.
     */
    public void bind(CatalogJsonResponse catalogJsonResponse) {
        this.requestField = catalogJsonResponse.getRequestField();
        defaultValue();

        phoneBind.setHint(catalogJsonResponse.getName());
        phoneBind.setName(catalogJsonResponse.getPlaceholder());

        phoneBind.setPhoneInterface(new PhoneInterface() {
            @Override
            public void PhoneComplete() {
                // The map gets the raw digits first, because getPhoneOperator reads them back from
                // the map to build the request.
                hashMap.put(requestField, phoneBind.getPhoneUnformatted());
                getPhoneOperator();
            }

            @Override
            public void PhoneUncomplete() {
                defaultValue();
            }
        });
    }

    /**
     * While loading, the icon is made INVISIBLE rather than GONE, so it still takes up its space
     * in the row.
     */
    private void load(boolean showLoad){
        if(showLoad){
            opImgBind.setVisibility(View.INVISIBLE);
            progressBarBind.setVisibility(View.VISIBLE);
        } else {
            progressBarBind.setVisibility(View.GONE);
            opImgBind.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void failure(){
        try {
            load(false);
            opImgBind.setImageDrawable(opImgBind.getResources().getDrawable(R.drawable.ic_error));
            hashMap.put(requestField, "");
        } catch (Throwable t){

        }
    }

    /**
     * Nulling operatorCall makes any reply still in flight fail the identity check in the
     * callbacks, so that reply is dropped. The icon is hidden and the stored value emptied.
     */
    private void defaultValue(){
        operatorCall = null;
        hashMap.put(requestField, "");
        progressBarBind.setVisibility(View.GONE);
        opImgBind.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the request from the session fields plus the number read from the shared map. It
     * records the call as the current one before enqueuing, so the reply can be matched against
     * it.
     */
    private void getPhoneOperator(){
        load(true);

        Map<String, String> mapData = new HashMap<>();
        mapData.put("type", "phoneToProvider");
        mapData.put("phone", SessionVariables.phone);
        mapData.put("phoneWho", hashMap.get(requestField));
        mapData.put("sessionId", SessionVariables.sessionId);

        final Call<BaseResponse<PhoneProviderResponse>> lookup = SessionVariables.norrorexApi.getPhoneOperator(mapData);
        operatorCall = lookup;
        lookup.enqueue(new Callback<BaseResponse<PhoneProviderResponse>>() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onResponse(Call<BaseResponse<PhoneProviderResponse>> call, Response<BaseResponse<PhoneProviderResponse>> response) {
                // A newer lookup or a reset has replaced operatorCall, so this reply belongs to an
                // older number and must not touch the row.
                if (lookup != operatorCall) {
                    return;
                }
                try {
                    load(false);

                    // A null body throws here and ends in the catch, which reports failure exactly
                    // like a missing info object.
                    PhoneProviderResponse operator = response.body().getInfo();

                    if (operator == null){
                        failure();
                        return;
                    }

                    if(operator.getOperId() == null){
                        failure();
                        return;
                    }

                    // Each known id from "1" to "7" picks its own carrier drawable. Any other
                    // non-null id still shows the success icon.
                    switch (operator.getOperId()){
                        case "1" : {
                            opImgBind.setImageDrawable(opImgBind.getResources().getDrawable(R.drawable.op_mts));
                            break;
                        }
                        case "2" : {
                            opImgBind.setImageDrawable(opImgBind.getResources().getDrawable(R.drawable.op_beeline));
                            break;
                        }
                        case "3" : {
                            opImgBind.setImageDrawable(opImgBind.getResources().getDrawable(R.drawable.op_mega));
                            break;
                        }
                        case "4" : {
                            opImgBind.setImageDrawable(opImgBind.getResources().getDrawable(R.drawable.op_yota));
                            break;
                        }
                        case "5" : {
                            opImgBind.setImageDrawable(opImgBind.getResources().getDrawable(R.drawable.op_tele2));
                            break;
                        }
                        case "6" : {
                            opImgBind.setImageDrawable(opImgBind.getResources().getDrawable(R.drawable.op_tinkoff));
                            break;
                        }
                        case "7" : {
                            opImgBind.setImageDrawable(opImgBind.getResources().getDrawable(R.drawable.op_volna_mobile));
                            break;
                        }
                        default:{
                            opImgBind.setImageDrawable(opImgBind.getResources().getDrawable(R.drawable.ic_success));
                        }
                    }

                } catch (Throwable t){
                    failure();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<PhoneProviderResponse>> call, Throwable t) {
                // Same staleness check as in onResponse, so a late network error cannot mark a
                // newer number as failed.
                if (lookup != operatorCall) {
                    return;
                }
                failure();
            }
        });
    }
}
