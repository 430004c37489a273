/*
 * Supplies the application as the Context and builds the Retrofit ApiService that the presenters
 * use, with Gson parsing and RxJava 2 observables.
 */
package com.yf.module_app_generaluser.di;

import android.content.Context;

import com.yf.module_app_generaluser.App;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_basetool.http.request.HttpApiUrl;

import com.yf.module_basetool.utils.SPTool;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AppModule {

    @Provides
    static Context context(App app) {
        return app;
    }

    /**
     * Built for each screen, so it follows the base-URL setting as it is when the screen opens.
     */
    @Provides
    static ApiService apiService(HttpApiUrl apiUrl, Context context) {
        // The customerId header is read from preferences on every request, not once when the
        // client is built, so a customer id saved later changes the header without a new client.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("customerId", String.valueOf(SPTool.getInt(context, "SP_CustomerId"))).build()))
                .build();
        // Retrofit requires the base URL to end with a slash; one without it makes build throw.
        return new Retrofit.Builder()
                .baseUrl(apiUrl.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
