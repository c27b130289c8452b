/*
 * Requests an area's weather through ArticleApi and hands a Weather to the callback. A reply with
 * a code other than 200, or with null data, goes to error with the code and message. getIconRes
 * maps a weather type text to a drawable without any request. The activity is passed as lifecycle
 * owner only when it is one.
 */
package weather;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.selveno.bdarticles.R;
import com.selveno.bdbase.entity.weather.Weather;
import com.selveno.bdconnector.entity.Result;

import api.ArticleApi;
import network.ApiClient;
import request.BaseRequest;

/** An area's weather by its adcode, and the icon of a weather type (晴, 雨, 雪, 阴 or 多云). */
public class WeatherHelper extends BaseRequest {
    private final Callback callback;

    public WeatherHelper(Activity activity, Callback callback) {
        super(activity, activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null);
        this.callback = callback;
    }

    public void fetchWeather(String code, int days) {
        execute(ApiClient.get(context).retrofit(false, false).create(ArticleApi.class).getWeather(code, days));
    }

    /**
     * Checks run in the order snow, rain, sunny, so a type containing both 雨 and 雪, e.g. 雨夹雪,
     * gives the snow icon; 阴, 多云, null or any other text gives cloudy.
     */
    public int getIconRes(String type) {
        if (type == null) {
            return R.drawable.weather_cloudy;
        }
        if (type.contains("雪")) {
            return R.drawable.weather_snow;
        }
        if (type.contains("雨")) {
            return R.drawable.weather_rain;
        }
        if (type.contains("晴")) {
            return R.drawable.weather_sunny;
        }
        return R.drawable.weather_cloudy;
    }

    @Override
    public void onResult(Result result) {
        if (result.getCode() != null && result.getCode() == 200 && result.getData() != null) {
            callback.onWeatherLoaded((Weather) result.getData());
        } else {
            callback.error(result.getCode() == null ? -1 : result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onFinish() {
    }

    public interface Callback {
        void onWeatherLoaded(Weather weather);

        void error(int code, String msg);
    }
}
