/*
 * Loads a page's custom elements and, for each element whose element id is 1, fills in its banner
 * list before handing the list to the callback. loadElements fetches the elements on a background
 * scheduler, observes on the main thread and binds the subscription to the owner's lifecycle. Its
 * handleResult counts the banner elements into pendingCount and then starts one loadBanners per
 * such element. Each banner response, failure or early exit decrements pendingCount, and the one
 * that brings it to zero delivers the shared elements list through onLoaded.
 */
package live.room;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdbase.entity.Element;
import com.selveno.bdconnector.entity.Result;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import schedulers.BackgroundSchedulers;
import scope.ScopeConverters;
import scope.SubscribeProxy;
import mainthread.MainThreadSchedulers;
import network.ApiClient;
import network.ResultObserver;

// 自定义元素
public class ElementLoader {
    /**
     * Number of banner loads still outstanding. handleResult adds one per banner element, and
     * loadBanners takes one away per element on every exit: success, non-200 code, error, blank
     * ids or bad config.
     */
    public int pendingCount = 0;
    public final ElementsCallback callback;
    /**
     * The list from the element response. Banner data is written into its Element objects in
     * place, so onLoaded receives the same list object.
     */
    public List elements;
    public final Context context;
    /**
     * Sent as the type query parameter of getPageElements; the pageId query parameter comes from
     * the argument of loadElements.
     */
    public final int pageId;
    public final LifecycleOwner owner;

    public ElementLoader(int pageId, Context context, LifecycleOwner owner, ElementsCallback callback) {
        this.context = context;
        this.callback = callback;
        this.pageId = pageId;
        this.owner = owner;
    }

    // 加载
    public void loadElements(int pageId) {
        ((SubscribeProxy) ApiClient.get(this.context).retrofit(false, false).create(ElementApi.class).getPageElements(Integer.valueOf(pageId), Integer.valueOf(this.pageId)).subscribeOn(BackgroundSchedulers.background()).observeOn(MainThreadSchedulers.mainThread()).to(ScopeConverters.bind(AndroidLifecycleScopeProvider.from(this.owner)))).subscribe(new ResultObserver(this.context) {
            @Override
            public void onFinish() {
                // Sends finish only when no banner load is pending; otherwise the banner observer
                // that brings the count to zero sends it.
                if (ElementLoader.this.pendingCount == 0 && ElementLoader.this.callback != null) {
                    ElementLoader.this.callback.finish();
                }
            }

            @Override
            public void onSuccess(Object d) {
                handleResult((Result) d);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The callback's onStart is raised after the base observer's own start handling.
                if (ElementLoader.this.callback != null) {
                    ElementLoader.this.callback.onStart();
                }
            }

            public void handleResult(Result data) {
                if (data.getCode() == 200) {
                    // Null data becomes an empty list, so onLoaded is not handed null on a 200
                    // response.
                    ElementLoader.this.elements = (List) data.getData();
                    if (ElementLoader.this.elements == null) {
                        ElementLoader.this.elements = new ArrayList();
                    }
                    // Counting runs in a separate first pass, so pendingCount holds the full total
                    // before any banner load starts. Example: with elements A (id 1, blank ids)
                    // and B (id 1), counting first gives 2; A's early exit drops it to 1 and B's
                    // response to 0. If counting and starting were interleaved, A would reach 0
                    // and deliver the list before B was counted.
                    for (Element element : (List<Element>) ElementLoader.this.elements) {
                        if (element.getElementid() == 1) {
                            ElementLoader.this.pendingCount = ElementLoader.this.pendingCount + 1;
                        }
                    }
                    if (ElementLoader.this.pendingCount > 0) {
                        for (Element element : (List<Element>) ElementLoader.this.elements) {
                            if (element.getElementid() == 1) {
                                ElementLoader.this.loadBanners(element);
                            }
                        }
                    } else if (ElementLoader.this.callback != null) {
                        // With no banner elements the list is delivered at once, and the zero
                        // check in onFinish lets finish follow.
                        ElementLoader.this.callback.onLoaded(ElementLoader.this.elements);
                    }
                } else if (ElementLoader.this.callback != null) {
                    ElementLoader.this.callback.error(data.getCode(), data.getMsg());
                }
            }
        });
    }

    // 加载轮播图
    public final void loadBanners(Element element) {
        // The element's config must be a JSON object string with a banner_ids entry; region is
        // optional.
        String banners;
        String region;
        try {
            JSONObject dataObject = new JSONObject(element.getConfig());
            // getString throws JSONException when banner_ids is missing, which leads to the catch
            // path.
            banners = dataObject.getString("banner_ids");
            region = dataObject.has("region") ? dataObject.getString("region") : null;
            // Blank or whitespace-only ids skip the request but still count the element as done.
            // If this was the last pending element, onLoaded and finish are both sent here, since
            // no observer will run.
            if ("".equals(banners.trim())) {
                this.pendingCount = this.pendingCount - 1;
                if (this.pendingCount == 0 && this.callback != null) {
                    this.callback.onLoaded(this.elements);
                    this.callback.finish();
                    return;
                }
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An unparseable config or missing banner_ids is treated like blank ids: the count
            // drops, and the last element delivers the list and finish.
            this.pendingCount = this.pendingCount - 1;
            if (this.pendingCount == 0 && this.callback != null) {
                this.callback.onLoaded(this.elements);
                this.callback.finish();
                return;
            }
            return;
        }
        ((SubscribeProxy) ApiClient.get(this.context).retrofit(false, false).create(ElementApi.class).getBanners(banners, region).subscribeOn(BackgroundSchedulers.background()).observeOn(MainThreadSchedulers.mainThread()).to(ScopeConverters.bind(AndroidLifecycleScopeProvider.from(this.owner)))).subscribe(new ResultObserver(this.context) {
            @Override
            public void onFinish() {
                // handleResult has already sent onLoaded when the count hit zero, so finish
                // follows it here.
                if (ElementLoader.this.pendingCount == 0 && ElementLoader.this.callback != null) {
                    ElementLoader.this.callback.finish();
                }
            }

            @Override
            public void onSuccess(Object d) {
                handleResult((Result) d);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request counts the element as done too, so the list still arrives.
                ElementLoader.this.pendingCount = ElementLoader.this.pendingCount - 1;
                if (ElementLoader.this.pendingCount == 0 && ElementLoader.this.callback != null) {
                    ElementLoader.this.callback.onLoaded(ElementLoader.this.elements);
                }
                // onLoaded has already run before the base observer's error handling.
                super.onError(e);
            }

            public void handleResult(Result data) {
                if (data.getCode() == 200) {
                    List banners = (List) data.getData();
                    // A non-200 code is not reported to error here, and an empty or null banner
                    // list leaves the element's data untouched.
                    if (banners != null && banners.size() > 0) {
                        element.setData(banners);
                    }
                }
                // The decrement runs for every response, whatever its code, so one failed banner
                // cannot stall delivery of the list.
                ElementLoader.this.pendingCount = ElementLoader.this.pendingCount - 1;
                if (ElementLoader.this.pendingCount == 0 && ElementLoader.this.callback != null) {
                    ElementLoader.this.callback.onLoaded(ElementLoader.this.elements);
                }
            }
        });
    }

    public interface ElementsCallback {
        void onLoaded(List elements);

        void onStart();

        void error(int code, String msg);

        void finish();
    }
}
