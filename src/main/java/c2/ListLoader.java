package c2;

import androidx.fragment.app.FragmentActivity;

import com.selveno.bdcircle.entity.CircleThemeListParam;
import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;

import java.util.ArrayList;
import java.util.List;

import g2.ListLoadCallback;
import network.ApiClient;
import request.BaseRequest;

/**
 * Loads pages of circle posts (CircleTheme) for the circle lists; each load reports one page to the
 * callback. Only posts that passed review are listed (the param's default status 1). The calls end
 * with the activity.
 */
public class ListLoader extends BaseRequest {
    public final ListLoadCallback callback;

    public ListLoader(FragmentActivity activity, ListLoadCallback callback) {
        super(activity, activity);
        this.callback = callback;
    }

    /** The posts of the circles whose ids are given (comma separated). */
    public void loadCircles(int page, int size, String ids) {
        // ids such as "3,7" ask for the posts of circles 3 and 7 together.
        CircleThemeListParam param = param(page, size);
        param.setCircleId(ids);
        load(param);
    }

    /** The recommended ("hot") posts of all circles. */
    public void loadHotCircles(int page, int size) {
        CircleThemeListParam param = param(page, size);
        // Sent as the string "1", which the param's setter takes.
        param.setRecommend("1");
        load(param);
    }

    /** The newest posts of all circles. */
    public void loadNewCircles(int page, int size) {
        load(param(page, size));
    }

    /** The posts of one circle (a tab of that circle's page). */
    public void loadCirclesByTab(String circleId, int page, int size) {
        CircleThemeListParam param = param(page, size);
        param.setCircleId(circleId);
        load(param);
    }

    /** The posts of one circle of the given post types: "0,1" text and picture posts, "2" videos. */
    public void loadFilteredCircles(int page, int size, String circleId, String types) {
        CircleThemeListParam param = param(page, size);
        param.setCircleId(circleId);
        param.setType(types);
        load(param);
    }

    /**
     * The same page as the circle list of that listType shows (0 circles, 1 hot, 2 newest, 3 and 4
     * one circle, 5 its text and picture posts, 6 its videos); an unknown type loads nothing and
     * only finishes.
     */
    public void loadList(int listType, String listId, int page, int size) {
        // listId is the comma-separated ids for 0 and the one circle's id for 3 to 6, and is
        // ignored for 1 and 2; 3 and 4 load the same page.
        switch (listType) {
            case 0:
                loadCircles(page, size, listId);
                break;
            case 1:
                loadHotCircles(page, size);
                break;
            case 2:
                loadNewCircles(page, size);
                break;
            case 3:
            case 4:
                loadCirclesByTab(listId, page, size);
                break;
            case 5:
                loadFilteredCircles(page, size, listId, "0,1");
                break;
            case 6:
                loadFilteredCircles(page, size, listId, "2");
                break;
            default:
                // The callback gets finish only, neither onLoaded nor error.
                callback.finish();
                break;
        }
    }

    /**
     * Every load starts from a fresh param, so one load's filters never carry into the next.
     */
    private static CircleThemeListParam param(int page, int size) {
        CircleThemeListParam param = new CircleThemeListParam();
        param.setPageNum(page);
        param.setPageSize(size);
        return param;
    }

    private void load(CircleThemeListParam param) {
        execute(ApiClient.get(context).retrofit(false, false).create(CircleThemeApi.class).listThemes(param));
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() != null && result.getCode() == 200) {
            PageItem page = (PageItem) result.getData();
            // A success without a page or without records gives an empty list, so onLoaded never
            // gets null.
            List records = page == null ? null : page.getRecords();
            callback.onLoaded(records == null ? new ArrayList<>() : records);
        } else {
            // A missing code is reported as -1.
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
        // Passed on whatever onResult reported.
        callback.finish();
    }
}
