/*
 * Builds a fresh Retrofit NorrorexApi client on every call, using lenient Gson parsing and OkHttp
 * timeouts. The static timeout is shared state: getApi(Integer) sets it, builds the client, then
 * resets it to 30 seconds. For example, getApi(60) gives 60-second read and write timeouts, and a
 * later getApi() uses 30.
 */
package ru.norrorex.norrorex.jsons;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NorrorexApiController {

	static final String BASE_URL = "https://android.api.example";
	static final String BASE_URL_DEBUG = "https://androidtest.api.example";

	static Integer timeout;
	static final int defaultTimeOut = 30;

	/**
	 * Passing null also yields 30, because getApi() replaces a null timeout with defaultTimeOut.
	 */
	public static NorrorexApi getApi(Integer timeoutSec) {
		timeout = timeoutSec;
		NorrorexApi e = getApi();
		timeout = defaultTimeOut;
		return e;
	}

	public static NorrorexApi getApi() {
		if (timeout == null){
			timeout = defaultTimeOut;
		}
		Gson gson = new GsonBuilder()
				.setLenient()
				.create();

		// The connect timeout is fixed at 5 seconds; only the write and read timeouts follow the
		// timeout value.
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.connectTimeout(5, TimeUnit.SECONDS)
				.writeTimeout(timeout, TimeUnit.SECONDS)
				.readTimeout(timeout, TimeUnit.SECONDS)
				.build();

		Retrofit retrofit = new Retrofit.Builder()
				.client(okHttpClient)
				.baseUrl(System.getProperty("norrorex.api.url", BASE_URL))
				.addConverterFactory(GsonConverterFactory.create(gson))
				.build();
		return retrofit.create(NorrorexApi.class);
	}
}
