/*
 * Loads a page of records from listNewMessages through BaseRequest's execute and hands them to a
 * RecommendListener. onResult passes on only the PageItem's records when the code is 200 and data
 * is non-null, leaving out current and total. Other results go to error. onFinish calls
 * listener.finish, so the caller also gets a finish signal besides the data or error.
 */
package app.circle;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;

import java.util.List;

import network.ApiClient;
import request.BaseRequest;

/**
 * Loads a page of circle records and exposes the data to the caller.
 */
public class CircleRecommendRequest extends BaseRequest {

    public interface RecommendListener {
        /**
         * This is a raw List, so the element type is whatever the PageItem records hold.
         */
        void onLoaded(List items);
        void error(int code, String reason);
        void finish();
    }

    public final RecommendListener listener;

    public CircleRecommendRequest(Context context, LifecycleOwner lifecycleOwner,
                                  RecommendListener listener) {
        super(context, lifecycleOwner);
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.finish();
        }
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() == 200 && result.getData() != null) {
            if (listener != null) {
                listener.onLoaded(((PageItem) result.getData()).getRecords());
            }
        } else {
            if (listener != null) {
                listener.error(result.getCode(), result.getMsg());
            }
        }
    }

    /** Load a page of records. */
    public void loadRecommend(int page, int size) {
        execute(ApiClient.get(context)
                .retrofit(false, false)
                .create(CircleApi.class)
                .listNewMessages(page, size));
    }
}
