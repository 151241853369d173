/*
 * Unwraps a template reply from the server, keeps it for getShablon and reports whether one was
 * present.
 */
package ru.norrorex.norrorex.model;

import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.service.MoiPlatejiGetShablonResponse;

public class MoiPlatejiShablonModel {
    private MoiPlatejiGetShablonResponse shablon;
    private String descr;

    public MoiPlatejiGetShablonResponse getShablon() {
        return shablon;
    }

    public String getDescr() {
        return descr;
    }

    public boolean setResponse(Response<BaseResponse<MoiPlatejiGetShablonResponse>> response) {
        // descr is reset on every call, so a success leaves it empty. The template field is
        // overwritten even when the reply holds null.
        descr = "";
        shablon = response.body().getInfo();

        if (shablon == null) {
            descr = "Что то пошло не так";
            return false;
        }

        return true;
    }
}
