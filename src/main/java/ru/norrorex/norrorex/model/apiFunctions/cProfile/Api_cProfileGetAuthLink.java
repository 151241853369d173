/*
 * Asks the server for an auth link. After the interface, token and platform token are set,
 * request() enqueues a GetAuthLinkRequest through the shared API client. A reply with a non-empty
 * link stores the link and state_id and calls Success. Every other outcome calls UnSuccess,
 * keeping the server's descr when it is non-empty.
 */
package ru.norrorex.norrorex.model.apiFunctions.cProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.cProfile.getAuthLink.GetAuthLinkRequest;
import ru.norrorex.norrorex.jsons.cProfile.getAuthLink.GetAuthLinkResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class Api_cProfileGetAuthLink {
    private ApiDefaultInterface apiInterface;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    private String token;
    public void setToken(String token) {
        this.token = token;
    }

    private String tokenPlatform;
    public void setTokenPlatform(String tokenPlatform) {
        this.tokenPlatform = tokenPlatform;
    }


    /**
     * link and state_id are written together, and only on success; a later failed call leaves the
     * previous values readable.
     */
    private String link;
    public String getLink() {
        return link;
    }

    private String state_id;
    public String getState_id() {
        return state_id;
    }

    /**
     * Null unless a failed reply carried a non-empty descr; an empty descr leaves any earlier text
     * in place.
     */
    private String descr;

    public String getDescr() {
        return descr;
    }

    /**
     * Returns with no callback if the interface, token or platform token is missing.
     */
    public void request() {

        if(apiInterface == null) {
            return;
        }

        if (token == null) {
            return;
        }

        if (tokenPlatform == null) {
            return;
        }

        GetAuthLinkRequest getAuthLinkRequest = new GetAuthLinkRequest();
        getAuthLinkRequest.setToken(token);
        getAuthLinkRequest.setTokenPlatform(tokenPlatform);
        Call<BaseResponse<GetAuthLinkResponse>> call = SessionVariables.norrorexApi.cProfileGetAuthLink(getAuthLinkRequest);
        call.enqueue(new Callback<BaseResponse<GetAuthLinkResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<GetAuthLinkResponse>> call, Response<BaseResponse<GetAuthLinkResponse>> response) {
                try {
                    // A null body for a non-2xx reply throws here and the catch reports UnSuccess.
                    GetAuthLinkResponse getAuthLinkResponse = response.body().getInfo();
                    if (getAuthLinkResponse == null) {
                        apiInterface.UnSuccess();
                    } else {
                        // Success depends only on the link: a link that StrUtil.empty rejects
                        // means failure even when an info object came back.
                        if (StrUtil.empty(getAuthLinkResponse.getLink())) {
                            if (!StrUtil.empty(getAuthLinkResponse.getDescr())) {
                                descr = getAuthLinkResponse.getDescr();
                            }
                            apiInterface.UnSuccess();
                        } else {
                            // state_id is copied as sent, so it may be null even on success.
                            state_id = getAuthLinkResponse.getState_id();
                            link = getAuthLinkResponse.getLink();
                            apiInterface.Success();
                        }
                    }
                } catch (Throwable ignored) {
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<GetAuthLinkResponse>> call, Throwable t) {
                // A network failure leaves link, state_id and descr unchanged.
                apiInterface.UnSuccess();
            }
        });
    }
}
