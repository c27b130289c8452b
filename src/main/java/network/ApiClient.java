package network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import config.AppConfig;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app: JSON through Gson, calls as RxJava3 Observables, OkHttp 4
 * underneath, base URL from {@link AppConfig#getBaseUrl()} (read again on every call, so a host
 * set later takes effect).
 * Requests go out unsigned and unencrypted: the signing and RSA helpers of bdconnector live in a
 * native library (con-lib) that this build does not have. The signed-in user's access token goes
 * in the "token" header, so the server knows who likes, follows and comments.
 */
public class ApiClient {
    private static ApiClient instance;

    private final OkHttpClient client;
    private final OkHttpClient uploadClient;
    private Retrofit retrofit;
    private Retrofit uploadRetrofit;

    /** The application of the latest call, whose signed-in user the requests carry. */
    private static Context appContext;

    private ApiClient() {
        // The interceptor reads appContext on each request, not when the client is built, so the
        // token is that of the user signed in when the call goes out.
        client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", AppConfig.getJspCode(appContext)).build()))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        // newBuilder shares the interceptor, connect timeout, connection pool and dispatcher with
        // client. Only the read and write waits are longer.
        uploadClient = client.newBuilder()
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized ApiClient get(Context context) {
        // AppConfig is set up on every call, before any request can read the base URL or the token
        // from it.
        AppConfig.init(context.getApplicationContext());
        // The application context is kept rather than the caller's, so this static field holds no
        // activity alive.
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * The callers pass (false, false) for every request and (true, true) for file uploads only;
     * either flag set gives the upload client, whose read and write timeouts are long enough for
     * large files. (What each flag meant on its own does not show in the callers.)
     */
    public synchronized Retrofit retrofit(boolean upload, boolean alsoUpload) {
        String baseUrl = AppConfig.getInstance().getBaseUrl();
        if (upload || alsoUpload) {
            // Rebuilt only when the configured base URL no longer equals, as a string, the one
            // this Retrofit was built with.
            if (uploadRetrofit == null || !uploadRetrofit.baseUrl().toString().equals(baseUrl)) {
                uploadRetrofit = build(uploadClient, baseUrl);
            }
            return uploadRetrofit;
        }
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = build(client, baseUrl);
        }
        return retrofit;
    }

    /**
     * Both clients get the same Gson and RxJava3 setup. Only the OkHttpClient differs.
     */
    private static Retrofit build(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }
}
