/*
 * Builds a support message from email, phone, question and message, plus an optional mime1 and
 * screen1 pair, sends it with Retrofit, and reports through ApiDefaultInterface. The interface and
 * all four text fields must be set before request(), while the two attachment fields may stay
 * null. Every failure path, including exceptions thrown while reading the reply, ends in
 * UnSuccess.
 */
package ru.norrorex.norrorex.model.apiFunctions.more;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.emailToSupport.EmailToSupportRequest;
import ru.norrorex.norrorex.jsons.emailToSupport.EmailToSupportResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;

/**
 * Это класс отправки сообщения в поддержку
 */
public class EmailToSupport {

    private ApiDefaultInterface apiInterface;
    private String email;
    private String phone;
    private String question;
    private String message;
    /**
     * mime1 and screen1 are copied into the request only when they are non-null, so a null value
     * is simply not passed on.
     */
    private String mime1;
    private String screen1;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setEmail(String email){
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQuestion(String question){
        this.question = question;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public void setMime1(String mime1) {
        this.mime1 = mime1;
    }

    public void setScreen1(String screen1) {
        this.screen1 = screen1;
    }

    /**
     * If any required field is null, the method returns with no callback at all, so callers see
     * neither Success nor UnSuccess in that case.
     */
    public void request(){

        // Проверяем
        if (apiInterface == null) {
            return;
        }

        // Проверяем
        if (email == null) {
            return;
        }

        // Проверяем
        if (phone == null) {
            return;
        }

        // Проверяем
        if (question == null) {
            return;
        }

        // Проверяем
        if (message == null) {
            return;
        }

        // Делаем запрос
        EmailToSupportRequest request = new EmailToSupportRequest();
        request.setEmail(email);
        request.setPhone(phone);
        // The field names change on the way out: question becomes the request title and message
        // becomes its text.
        request.setTitle(question);
        request.setText(message);
        if (mime1 != null) {
            request.setMime1(mime1);
        }
        if (screen1 != null) {
            request.setScreen1(screen1);
        }
        SessionVariables.norrorexApi.emailToSupport(request).enqueue(new Callback<BaseResponse<EmailToSupportResponse>>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<BaseResponse<EmailToSupportResponse>> call, Response<BaseResponse<EmailToSupportResponse>> response) {
                // The try covers a null body, which Retrofit gives for non-2xx replies. In that
                // case getInfo() throws and the catch reports UnSuccess.
                try {
                    // Получаем ответ от API
                    EmailToSupportResponse info = response.body().getInfo();
                    if (info == null) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    // Если статус не получен или false
                    if (!info.getStatus()) {
                        // This line is reached only for a false status. A null status throws while
                        // unboxing in the test above and lands in the catch, which also reports
                        // UnSuccess.
                        apiInterface.UnSuccess();
                        return;
                    }

                    // Все заебись получили ответ
                    apiInterface.Success();
                } catch (Throwable e) {
                    // This catches any throwable, including one thrown from inside Success(), so a
                    // Success handler that throws is followed by an UnSuccess call.
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<EmailToSupportResponse>> call, Throwable e) {
                // Runs on a network or conversion failure.
                apiInterface.UnSuccess();
            }
        });
    }
}
