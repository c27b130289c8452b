package com.selveno.bdreport.views;

import android.content.Context;

import com.selveno.bdconnector.entity.Result;
import com.selveno.bdviews.dialog.BottomSelectDialogButtonStyle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import network.ApiClient;
import request.BaseRequest;
import retrofit2.http.Body;
import retrofit2.http.POST;
import toast.ToastUtil;

/**
 * Reports a post (type 5) or a comment (type 6) as abusive: the user picks a reason from the
 * bottom sheet, and the report goes to the server under the report form formId.
 */
public class ReportDialog extends BottomSelectDialogButtonStyle {
    /**
     * Sheet positions index this list, so its order must match what the sheet shows.
     */
    public static final List<String> REASONS = Arrays.asList("色情低俗", "违法违规", "垃圾广告", "侮辱谩骂", "其他");
    public final int type;
    public final String formId;
    public String id;
    public String divcol;

    public ReportDialog(Context context, int type, String formId) {
        super(context, REASONS);
        this.type = type;
        this.formId = formId;
        // Sends the picked reason, then closes; id and divcol must already be set by report().
        setItemClickListener(which -> {
            send(context, REASONS.get(which));
            dismiss();
        });
    }

    /** Shows the reasons for the item (id, divcol). */
    public void report(String id, String divcol) {
        // Set before show() so the click handler sends the item last passed in.
        this.id = id;
        this.divcol = divcol;
        show();
    }

    /**
     * One POST per call. Success is code 200; any other code toasts the server's message, which
     * may be null.
     */
    public void send(Context context, String reason) {
        Map<String, Object> report = new HashMap<>();
        report.put("type", type);
        report.put("formId", formId);
        report.put("id", id);
        report.put("divcol", divcol);
        report.put("reason", reason);
        new BaseRequest(context, null) {
            @Override
            public void onResult(Result result) {
                ToastUtil.show(result.getCode() != null && result.getCode() == 200 ? "举报成功" : result.getMsg());
            }

            @Override
            public void onFinish() {
            }
        }.execute(ApiClient.get(context).retrofit(false, false).create(Api.class).report(report));
    }

    /** The project does not give this path: it is the server stand-in's. */
    public interface Api {
        @POST("facade/app/report")
        Observable<Result> report(@Body Map<String, Object> report);
    }
}
