package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.gson.JsonObject;
import com.selveno.bdconnector.entity.CommonPageParam;
import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import config.AppConfig;
import io.reactivex.rxjava3.core.Observable;
import mainthread.MainThreadSchedulers;
import presenter.BasePresenter;
import request.BaseRequest;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import schedulers.BackgroundSchedulers;
import server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Result codes, error paths and paging through real calls to the server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    /** Paths the stand-in serves, plus one it does not. */
    interface TestApi {
        @POST("live/api/caster/layout/save")
        Observable<Result<JsonObject>> save(@Body JsonObject record);

        @POST("live/api/caster/layout/list")
        Observable<Result<PageItem<JsonObject>>> list(@Body CommonPageParam param);

        @POST("live/api/caster/layout/delete/{id}")
        Observable<Result<Object>> delete(@Path("id") String id);

        @POST("live/api/no/such/path")
        Observable<Result<Object>> missing();
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        server.collection("live/api/caster/layout", "casterLayout");
        // start returns the port it bound, so the app's host points at this instance.
        AppConfig.getInstance().setHost("127.0.0.1:" + server.start());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private TestApi api() {
        // Built on each call, after startServer has set the host.
        return ApiClient.get(context).retrofit(false, false).create(TestApi.class);
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        // Callbacks are posted to the main looper, so nothing reaches an observer until idleUntil
        // or an explicit idle runs it.
        return call.subscribeOn(BackgroundSchedulers.background()).observeOn(MainThreadSchedulers.mainThread());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 10 s. On timeout it returns quietly, and the assertions that follow
        // report the failure.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more idle runs whatever was posted after the last check passed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records the hooks of a ResultObserver in order. */
    private class Recorder<T> extends ResultObserver<T> {
        final List<String> calls = new ArrayList<>();
        T result;

        Recorder() {
            super(NetworkRulesTest.this.context);
        }

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onSuccess(T r) {
            result = r;
            calls.add("success");
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }
    }

    @Test
    public void everyServerReplyReachesOnSuccessWhateverItsCodeThenOnFinish() throws Exception {
        Recorder<Result<Object>> deleted = new Recorder<>();
        // An unknown id still gets an HTTP reply, so the body's code, not the transport, carries
        // the failure.
        onMain(api().delete("no-such-id")).subscribe(deleted);
        idleUntil(() -> deleted.calls.contains("finish"));

        assertEquals(List.of("start", "success", "finish"), deleted.calls);
        // This 404 arrives through onSuccess: ResultObserver does not turn a non-success body code
        // into an error.
        assertEquals(404, deleted.result.getCode().intValue());
        assertNotNull(deleted.result.getMsg());
    }

    @Test
    public void failedCallsGoToTheErrorHookOfTheirKindThenOnFinish() throws Exception {
        List<String> calls = new ArrayList<>();
        // The unserved path fails at the HTTP level, which BaseObserver reports through
        // onRequestError, not onResult.
        onMain(api().missing()).subscribe(new BaseObserver(context) {
            @Override
            public void onResult(Object result) {
                calls.add("result");
            }

            @Override
            public void onRequestError() {
                calls.add("requestError");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });
        idleUntil(() -> calls.contains("finish"));

        server.stop();
        onMain(api().missing()).subscribe(new BaseObserver(context) {
            @Override
            public void onResult(Object result) {
                calls.add("result");
            }

            @Override
            public void onNetworkError() {
                calls.add("networkError");
            }

            @Override
            public void onFinish() {
                calls.add("finish2");
            }
        });
        idleUntil(() -> calls.contains("finish2"));

        // Each failure reaches only its own hook and then onFinish; a result entry here would mean
        // a failure was taken for a reply.
        assertEquals(List.of("requestError", "finish", "networkError", "finish2"), calls);
    }

    @Test
    public void listPagesFromOneNewestFirst() throws Exception {
        for (int i = 1; i <= 5; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("name", "layout" + i);
            // Records go straight into the store, without HTTP, in order layout1 to layout5.
            server.getStore().save("casterLayout", record);
        }
        CommonPageParam param = new CommonPageParam();
        // Newest first, the records are layout5, layout4 | layout3, layout2 | layout1. So page 2
        // of size 2 holds layout3 and layout2, and pages is ceil(5 / 2) = 3.
        param.setPageNum(2);
        param.setPageSize(2);
        Recorder<Result<PageItem<JsonObject>>> listed = new Recorder<>();
        onMain(api().list(param)).subscribe(listed);
        idleUntil(() -> listed.calls.contains("finish"));

        PageItem<JsonObject> page = listed.result.getData();
        assertEquals(200, listed.result.getCode().intValue());
        assertEquals(2, page.getCurrent());
        assertEquals(5, page.getTotal());
        assertEquals(3, page.getPages());
        assertEquals("layout3", page.getRecords().get(0).get("name").getAsString());
        assertEquals("layout2", page.getRecords().get(1).get("name").getAsString());
    }

    @Test
    public void baseRequestWithoutOwnerReportsStartResultFinish() throws Exception {
        List<String> calls = new ArrayList<>();
        JsonObject record = new JsonObject();
        record.addProperty("name", "saved");
        // With a null owner the request is tied to no lifecycle, yet start, result and finish must
        // all still arrive.
        new BaseRequest(context, null) {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onResult(Result result) {
                calls.add("result " + result.getCode());
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        }.execute(api().save(record));
        idleUntil(() -> calls.contains("finish"));

        assertEquals(List.of("start", "result 200", "finish"), calls);
        // The store's own count confirms the record reached the server, not just that a 200 came
        // back.
        assertEquals(1, server.getStore().page("casterLayout", 1, 10).get("total").getAsInt());
    }

    @Test
    public void basePresenterReportsNothingOnceItsOwnerIsDestroyed() throws Exception {
        LifecycleOwner owner = new LifecycleOwner() {
            // Field initialisers run in textual order, so registry exists before the initialiser
            // block below moves it to RESUMED.
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        List<String> calls = new ArrayList<>();
        BasePresenter presenter = new BasePresenter(context, owner) {
            @Override
            public void onResult(Result result) {
                calls.add("result");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        };
        // The owner is destroyed right after the request is issued, while the call is still on its
        // background thread.
        presenter.request(api().list(new CommonPageParam()));
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.DESTROYED);
        // The sleep lets the call complete and the idle delivers anything it posted. The empty
        // list shows that not even onFinish reaches a destroyed owner.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(calls.isEmpty());
    }
}
