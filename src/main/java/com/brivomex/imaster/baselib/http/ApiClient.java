package com.brivomex.imaster.baselib.http;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holder of the application's Retrofit instance, configured once by BaseApp through
 * {@link ApiClientBuilder} and shared by the services of the data layer.
 */
public class ApiClient {

    private static Retrofit sRetrofit;
    private static OkHttpClient sClient;

    /**
     * @return the Retrofit built by the last {@link ApiClientBuilder#build()}, or null before it.
     */
    public static Retrofit getRetrofit() {
        return sRetrofit;
    }

    /**
     * @return the OkHttp client of the last build, or null before it.
     */
    public static OkHttpClient getClient() {
        return sClient;
    }

    /**
     * Creates a service of the shared Retrofit.
     */
    public static <S> S create(Class<S> service) {
        if (sRetrofit == null) {
            throw new IllegalStateException("ApiClient is not built yet");
        }
        return sRetrofit.create(service);
    }

    public static class ApiClientBuilder {
        private HttpLoggingInterceptor loggingInterceptor;
        private OkHttpClient client;
        private String baseUrl;
        private Converter.Factory converterFactory;

        public ApiClientBuilder setLoggingInterceptor(HttpLoggingInterceptor loggingInterceptor) {
            this.loggingInterceptor = loggingInterceptor;
            return this;
        }

        public ApiClientBuilder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public ApiClientBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public ApiClientBuilder setConverterFactory(Converter.Factory converterFactory) {
            this.converterFactory = converterFactory;
            return this;
        }

        /**
         * Builds and stores the shared Retrofit. Without a client, one is made with the logging
         * interceptor (and the API host setting, see {@link ApiHostInterceptor}).
         */
        public Retrofit build() {
            OkHttpClient okHttpClient = client;
            if (okHttpClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                ApiHostInterceptor hostInterceptor = ApiHostInterceptor.fromSettings();
                if (hostInterceptor != null) {
                    builder.addInterceptor(hostInterceptor);
                }
                if (loggingInterceptor != null) {
                    builder.addInterceptor(loggingInterceptor);
                }
                okHttpClient = builder.build();
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(converterFactory != null ? converterFactory : GsonConverterFactory.create())
                    .build();
            sClient = okHttpClient;
            sRetrofit = retrofit;
            return retrofit;
        }
    }
}
