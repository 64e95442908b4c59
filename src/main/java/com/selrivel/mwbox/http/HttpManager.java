/*
 * Builds the Retrofit Api once, on first use, with Gson conversion, RxJava2 Observables and an
 * OkHttp interceptor that adds a token header to every request.
 */
package com.selrivel.mwbox.http;

import config.ApiConstants;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import util.PrefsUtils;

/**
 * The one Retrofit client; each request carries the signed-in user's token.
 */
public class HttpManager {
    public static final String KEY_TOKEN = "user_key_token";
    private static Api api;

    /**
     * synchronized so that two first callers cannot build two clients; every later call returns
     * the cached instance.
     */
    public static synchronized Api getApi() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", PrefsUtils.getString(KEY_TOKEN)).build()))
                    .build();
            // BASE_URL is the base for relative paths only; methods taking @Url replace it.
            api = new Retrofit.Builder().baseUrl(ApiConstants.BASE_URL).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(Api.class);
        }
        return api;
    }
}
