/*
 * Loads a page's elements and fills in banner data before handing the list over. loadElements
 * fetches the elements, counts those with element id 1 into pendingCount, and starts loadBanners
 * for each of them. Every banner outcome, success or not, lowers the counter, and whichever one
 * brings it to zero delivers the full list through onElementsLoaded. With no banner elements the
 * list is delivered at once. pendingCount and elements are shared across these requests and are
 * only touched from main-thread callbacks.
 */
package app.circle;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.selveno.bdbase.entity.Banner;
import com.selveno.bdbase.entity.Element;
import com.selveno.bdconnector.entity.Result;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import network.BaseObserver;
import network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ElementLoader {
    public final Context context;
    public LifecycleOwner owner;
    public final ElementCallback callback;
    public final int type;

    // number of banner elements still waiting for their banners
    public int pendingCount = 0;
    /**
     * Holds the list last received from getElements. Banner results are written into its elements
     * in place, so this same list object is what onElementsLoaded receives.
     */
    public List<Element> elements;


    public ElementLoader(int type, Context context, LifecycleOwner owner, ElementCallback callback){
        this.context = context;
        this.callback = callback;
        this.type = type;
        this.owner = owner;
    }

    public void loadElements(int pageId){
        ElementApi api = ApiClient.get(context).retrofit(false,false).create(ElementApi.class);
        api.getElements(pageId,this.type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(new BaseObserver(context) {
            @Override
            public void onResult(Object s) {
                handleResult((Result<List<Element>>) s);
            }

            @Override
            public void onFinish() {
                // finish is held back while banner requests are outstanding, because the banner
                // paths then report it once the counter reaches zero.
                if(pendingCount == 0&&ElementLoader.this.callback!=null) ElementLoader.this.callback.finish();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                if(ElementLoader.this.callback!=null) ElementLoader.this.callback.onLoading();
            }
            public void handleResult(Result<List<Element>> data){
                // On a non-200 reply the earlier elements list and counter are left as they were,
                // and only error is reported.
                if(data.getCode() == 200) {
                    ElementLoader.this.elements = data.getData();
                    if(ElementLoader.this.elements == null) ElementLoader.this.elements = new ArrayList<>();
                    // The counter is reset and fully counted before any loadBanners call, so an
                    // element that settles synchronously cannot drive it to zero early. For
                    // example, element ids 1, 2, 1 give pendingCount 2, and the list is delivered
                    // when the second banner element settles.
                    pendingCount = 0;
                    for(Element e:ElementLoader.this.elements){
                        if(e.getElementid() == 1) pendingCount++;
                    }
                    if(pendingCount>0){
                        for(Element e:ElementLoader.this.elements){
                            if(e.getElementid() == 1) loadBanners(e);
                        }
                    }else if(callback!=null){
                        callback.onElementsLoaded(ElementLoader.this.elements);
                    }
                }else {
                    if(callback!=null) callback.error(data.getCode(), data.getMsg());
                }
            }
        });
    }

    /**
     * Each call must lower pendingCount exactly once, whether the config is blank, the JSON is
     * bad, or the request returns or fails.
     */
    public final void loadBanners(Element element){
        String bannerId;
        String region;
        // banner_ids is required: getString throws JSONException when it is missing, which lands
        // in the catch. region is optional and is sent as null when absent.
        try {
            JSONObject jObj = new JSONObject(element.getConfig());
            bannerId = jObj.getString("banner_ids");
            region = jObj.has("region")?jObj.getString("region"):null;
            // A blank id list settles the element without a request. When it is the last one, both
            // onElementsLoaded and finish are called here, since no observer exists to call them.
            if("".equals(bannerId.trim())){
                pendingCount--;
                if(pendingCount == 0) if(callback!=null) {
                    callback.onElementsLoaded(elements);
                    callback.finish();
                }
                return;
            }
        } catch (JSONException | NullPointerException e) {
            // A malformed config is logged and treated like a blank one: the element settles with
            // its data untouched.
            e.printStackTrace();
            pendingCount--;
            if(pendingCount == 0) if(callback!=null) {
                callback.onElementsLoaded(elements);
                callback.finish();
            }
            return;
        }
        ElementApi api = ApiClient.get(context).retrofit(false,false).create(ElementApi.class);
        api.getBanners(bannerId,region).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(new BaseObserver(context) {
            @Override
            public void onResult(Object s) {
                handleResult((Result<List<Banner>>) s);
            }

            @Override
            public void onFinish() {
                // finish waits for the last banner, so earlier banner requests end without calling
                // it.
                if(pendingCount == 0&&ElementLoader.this.callback!=null) ElementLoader.this.callback.finish();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request settles the element too, so the list still arrives.
                pendingCount--;
                if(pendingCount == 0&&ElementLoader.this.callback!=null)
                    ElementLoader.this.callback.onElementsLoaded(ElementLoader.this.elements);
                super.onError(e);
            }

            public void handleResult(Result<List<Banner>> data){
                // A non-200 reply or an empty list leaves the element's data unchanged, but the
                // element still counts as settled below.
                if(data.getCode() == 200) {
                    List<Banner> items = data.getData();
                    if(items != null && items.size()>0) element.setData(items);
                }
                pendingCount--;
                if(pendingCount == 0&&ElementLoader.this.callback!=null)
                    ElementLoader.this.callback.onElementsLoaded(ElementLoader.this.elements);
            }
        });
    }

    public interface ElementCallback{
        void onElementsLoaded(List<Element> elements);
        void finish();
        void error(int code,String msg);
        void onLoading();
    }
}
