/*
 * Asks the server for the latest version on an IO thread and handles the answer on the main
 * thread. It compares the answer with the installed version code and then either shows
 * NewVersionDialog or reports onCheckSkipped to a static listener. A non-forced update is
 * throttled through the "versionCheck" preferences. These hold the last prompt time in seconds and
 * the version that was prompted. Showing the dialog writes both values, and the next check reads
 * them.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.api.VersionService;
import network.ApiClient;
import network.ResultObserver;
import app.util.AppInfoUtil;

import com.selveno.bdbase.entity.Version;
import com.selveno.bdbase.view.NewVersionDialog;
import com.selveno.bdconnector.entity.Result;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class VersionChecker {

    /**
     * Static and shared by all checks; it hears only about skipped checks, not about shown
     * dialogs.
     */
    public static VersionCallback listener;

    public static VersionCallback getListener() {
        return listener;
    }

    public static void setListener(VersionCallback l) {
        listener = l;
    }

    /**
     * 检查版本
     */
    public static void checkVersion(Activity activity, boolean ignoreCache) {
        // Read before the request so the async callback compares against it.
        long versionCode = AppInfoUtil.getVersionCode(activity);
        ApiClient.get(activity)
                .retrofit(false, false)
                .create(VersionService.class)//创建访问接口代理对象
                .getVersion() //调用接口中的方法
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(activity) {
                    @Override
                    public void onSuccess(Object resultObj) {
                        handleResult((Result) resultObj);
                    }

                    @Override
                    public void onFinish() {
                    }

                    public void handleResult(Result result) {
                        // Any response code other than 200 counts as skipped.
                        if (result.getCode().intValue() != 200) {
                            if(getListener() != null) {
                                getListener().onCheckSkipped();
                            }
                            return;
                        }
                        Version version = (Version) result.getData();
                        // For example, installed 12 and server edit 12 skips; installed 11 goes
                        // on.
                        if (versionCode >= version.getEdit()) {
                            if(getListener() != null) {
                                getListener().onCheckSkipped();
                            }
                            return;
                        }
                        // With ignoreCache true or a non-zero mforce the throttle is bypassed and
                        // the dialog always shows.
                        if (!ignoreCache && version.getMforce() == 0) {
                            // 读取之前最后提示时间和忽略版本
                            SharedPreferences sp = activity.getSharedPreferences("versionCheck",
                                    Context.MODE_PRIVATE);
                            // Both default to 0 when no prompt was ever recorded.
                            long lastTipsTime = sp.getLong("last", 0);
                            long ignoreVersion = sp.getInt("version", 0);
                            // 此处单位是秒
                            long timestamp = System.currentTimeMillis() / 1000;
                            // 仍然处于忽略期内，不提示
                            if (ignoreVersion == version.getEdit()
                                    && (lastTipsTime <= 0 || timestamp - lastTipsTime <= version.getTipsTimes()
                                    // 此处是小时，要乘以3600,
                                    * 60 * 60) && lastTipsTime != 0) {
                                if(getListener() != null) {
                                    getListener().onCheckSkipped();
                                }
                                return;
                            }
                        }
                        /**
                         * 提示是新版本
                         */
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                NewVersionDialog dialog = new NewVersionDialog(activity);
                                dialog.bindVersion(version, activity);
                                dialog.show();
                                // Stores the values the throttle check reads next time, in seconds
                                // to match that check.
                                SharedPreferences sp = activity.getSharedPreferences("versionCheck",
                                        Context.MODE_PRIVATE);
                                // 提示时间
                                sp.edit().putLong("last", System.currentTimeMillis() / 1000).apply();
                                // 提示的版本号
                                sp.edit().putInt("version", version.getEdit()).apply();
                            }
                        });
                    }
                });

    }

    /**
     * Implemented by callers that need to go on when no dialog is shown.
     */
    public interface VersionCallback{
        void onCheckSkipped();
    }

}
