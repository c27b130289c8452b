package com.selveno.bdregionlive.activity;

import android.os.Handler;
import android.os.Looper;

import com.selveno.bdregion.entity.AnchorLive;
import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.entity.CoversationItem;
import com.selveno.bdregionlive.entity.SingleForbiddenItem;
import com.selveno.bdshop.entity.Goods;
import com.google.gson.Gson;

import live.room.LiveWebSocket;

import json.GsonHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Socket listener for the live room chat. Callbacks arrive off the UI thread, so all view work is
 * posted to the main thread.
 */
public class LivePlayActivity$ChatMessageListener
        implements LiveWebSocket.WsListener {

    public final LivePlayActivity activity;

    public LivePlayActivity$ChatMessageListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onClosing() {
        // Shares the id "connnecting" with the onOpen tip, so that both are treated as one status
        // line.
        CoversationItem coversationitem = new CoversationItem();
        coversationitem.setType(Integer.valueOf(1));
        coversationitem.setContent("\u6B63\u5728\u5173\u95ED\u804A\u5929\u5BA4...");
        coversationitem.setId("connnecting");
        coversationitem.setCreateTime(System.currentTimeMillis());
        activity.runOnUiThread(new LivePlayActivity$ChatMessageListener$ShowConversationTask(this, coversationitem));
    }

    @Override
    public void onFailure(String s) {
        CoversationItem coversationitem = new CoversationItem();
        // The pending-action counter counts reconnect attempts. onOpen resets it to 0.
        int j;
        // After three failed attempts, stop reconnecting and offer a manual retry
        if (LivePlayActivity.getPendingAction(activity) >= 3) {
            coversationitem.setType(Integer.valueOf(-1));
            coversationitem.setContent("\u8FDE\u63A5\u5931\u8D25\uFF0C\u70B9\u51FB\u91CD\u8BD5");
            activity.runOnUiThread(new LivePlayActivity$ChatMessageListener$ShowRetryFailedMessageTask(this, coversationitem));
            // Pending tasks are cancelled in both branches, so that old scheduled work does not
            // outlive a failed connection.
            LivePlayActivity.cancelTasksOf(activity);
            return;
        } else {
            coversationitem.setType(Integer.valueOf(1));
            coversationitem.setCreateTime(System.currentTimeMillis());
            coversationitem.setContent("\u8FDE\u63A5\u51FA\u9519\uFF0C\u5C1D\u8BD5\u91CD\u8FDE");
            activity.runOnUiThread(new LivePlayActivity$ChatMessageListener$ShowReconnectMessageTask(this, coversationitem));
            LivePlayActivity.cancelTasksOf(activity);
            // The counter is incremented after reconnecting. A sequence of 0, 1, 2 gives three
            // retries, and the fourth failure shows retry.
            LivePlayActivity.connectChatFor(activity);
            j = LivePlayActivity.getPendingAction(activity);
            LivePlayActivity.setPendingAction(activity, j + 1);
            return;
        }
    }

    @Override
    public void onOpen() {
        // A successful open resets the failure count, so later drops get a full three retries
        // again.
        LivePlayActivity.setPendingAction(activity, 0);
        CoversationItem coversationitem = new CoversationItem();
        coversationitem.setId("connnecting");
        coversationitem.setType(Integer.valueOf(1));
        int i = LivePlayActivity.getLiveItem(activity).getSpeech().intValue();

        // Speech 1 means the room is open. An extra "you are muted" note is added only if this
        // user's status is 0. Any other speech value adds "chat room muted".
        if (i == 1) {
            if (LivePlayActivity.getLiveItem(activity).getAnchorUserStatus().intValue() == 0) {
                // The note is appended to the stored tip, so each reopen adds to the tip that is
                // already there.
                LivePlayActivity.setTipMessage(activity, (new StringBuilder()).append(LivePlayActivity.getTipMessage(activity)).append("\uFF0C\u60A8\u5DF2\u88AB\u7981\u8A00\uFF01").toString());
            }
        } else {
            LivePlayActivity.setTipMessage(activity, (new StringBuilder()).append(LivePlayActivity.getTipMessage(activity)).append("\uFF0C\u5F53\u524D\u804A\u5929\u5BA4\u7981\u8A00\u4E2D").toString());
        }

        coversationitem.setContent(LivePlayActivity.getTipMessage(activity));
        coversationitem.setCreateTime(System.currentTimeMillis());
        activity.runOnUiThread(new LivePlayActivity$ChatMessageListener$StartHeartbeatTask(this, coversationitem));
    }


    // Dispatches incoming socket messages by their code
    @Override
    public void onText(String s) {
        // i is the constant 1. It is the expected caster type and play status in the checks below.
        int i = 1;
        try {
            // Malformed JSON or a missing code is caught below and the message is dropped. Unknown
            // codes are ignored by the default branch.
            JSONObject jsonobject = new JSONObject(s);
            int j = jsonobject.getInt("code");
            GsonHolder holder = GsonHolder.getInstance();
            Gson gson = holder.getGson();
            switch (j) {
                default:
                    break;

                case 20100:
                    // Each case parses its own data type and acts only when the id matches this
                    // room, because one socket can carry other rooms' traffic.
                    CoversationItem coversationitem = (CoversationItem) gson.fromJson(jsonobject.getString("data"), CoversationItem.class);
                    if (LivePlayActivity.getLiveId(activity).equals(coversationitem.getActivityId())) {
                        activity.runOnUiThread(new LivePlayActivity$ChatMessageListener$ShowMessageTask(this, coversationitem));
                        return;
                    }
                    break;

                case 20101:
                    LiveItem liveitem3 = (LiveItem) gson.fromJson(jsonobject.getString("data"), LiveItem.class);
                    if (LivePlayActivity.getLiveId(activity).equals(liveitem3.getId())) {
                        (new Handler(Looper.getMainLooper())).post(new LivePlayActivity$ChatMessageListener$UpdateViewersTask(this, liveitem3));
                        return;
                    }
                    break;

                case 20111:
                    LiveItem liveitem4 = (LiveItem) gson.fromJson(jsonobject.getString("data"), LiveItem.class);
                    // Compares with the live item's id rather than getLiveId, unlike the
                    // neighbouring cases.
                    if (LivePlayActivity.getLiveItem(activity).getId().equals(liveitem4.getId())) {
                        activity.runOnUiThread(new LivePlayActivity$ChatMessageListener$ShowSpeechStatusTask(this, liveitem4));
                        return;
                    }
                    break;

                // Two codes both end the live.
                case 23111:
                case 1318465:
                    LiveItem liveitem2 = (LiveItem) gson.fromJson(jsonobject.getString("data"), LiveItem.class);
                    if (LivePlayActivity.getLiveId(activity).equals(liveitem2.getId())) {
                        (new Handler(Looper.getMainLooper())).post(new LivePlayActivity$ChatMessageListener$EndLiveTask(this));
                        return;
                    }
                    break;

                case 20113:
                    AnchorLive anchorlive = (AnchorLive) gson.fromJson(jsonobject.getString("data"), AnchorLive.class);
                    // Matched on anchorId, not on id.
                    if (LivePlayActivity.getLiveId(activity).equals(anchorlive.getAnchorId())) {
                        activity.runOnUiThread(new LivePlayActivity$ChatMessageListener$UpdateLikesTask(this, anchorlive));
                        return;
                    }
                    break;

                case 20112:
                    PreLiveItem prelivetiem = (PreLiveItem) gson.fromJson(jsonobject.getString("data"), PreLiveItem.class);
                    if (LivePlayActivity.getLiveId(activity).equals(prelivetiem.getId())) {
                        activity.runOnUiThread(new LivePlayActivity$ChatMessageListener$UpdatePreLiveLikesTask(this, prelivetiem));
                        return;
                    }
                    break;

                case 21112:
                    PreLiveItem prelivetiem2 = (PreLiveItem) gson.fromJson(jsonobject.getString("data"), PreLiveItem.class);
                    if (LivePlayActivity.getLiveId(activity).equals(prelivetiem2.getId())) {
                        activity.runOnUiThread(new LivePlayActivity$ChatMessageListener$UpdatePreLiveViewersTask(this, prelivetiem2));
                        return;
                    }
                    break;

                case 20133:
                    CoversationItem coversationitem2 = (CoversationItem) gson.fromJson(jsonobject.getString("data"), CoversationItem.class);
                    if (LivePlayActivity.getLiveId(activity).equals(coversationitem2.getActivityId())) {
                        activity.runOnUiThread(new LivePlayActivity$ChatMessageListener$ShowActivityNoticeTask(this, coversationitem2));
                        return;
                    }
                    break;

                case 2222556:
                    SingleForbiddenItem singleforbiddenitem = (SingleForbiddenItem) gson.fromJson(jsonobject.getString("data"), SingleForbiddenItem.class);
                    // The forbidden notice is shown only to the room owner or to the user it
                    // concerns.
                    if (LivePlayActivity.getLiveItem(activity).getId().equals(singleforbiddenitem.getAnchorId()) && (LivePlayActivity.isOwner(activity) || singleforbiddenitem.getUserId().equals(LivePlayActivity.getUserId3(activity)))) {
                        activity.runOnUiThread(new LivePlayActivity$ChatMessageListener$ShowForbiddenStatusTask(this, singleforbiddenitem));
                        return;
                    }
                    break;

                case 812345:
                    LiveItem liveitem1 = (LiveItem) gson.fromJson(jsonobject.getString("data"), LiveItem.class);
                    // The update is applied only for caster type 1 with a non-null caster. The
                    // activity's live item changes here, before the UI task runs.
                    if (LivePlayActivity.getLiveId(activity).equals(liveitem1.getId()) && liveitem1.getCasterType() == i && liveitem1.getCaster() != null) {
                        LivePlayActivity.getLiveItem(activity).setCaster(liveitem1.getCaster());
                        LivePlayActivity.getLiveItem(activity).setCasterType(Integer.valueOf(i));
                        activity.runOnUiThread(new LivePlayActivity$ChatMessageListener$RefreshPlayerTask(this));
                        return;
                    }
                    break;

                case 854321:
                    LiveItem liveitem = (LiveItem) gson.fromJson(jsonobject.getString("data"), LiveItem.class);
                    if (LivePlayActivity.getLiveId(activity).equals(liveitem.getId())) {
                        // Play status 1 with an anchor stream resumes anchor playback and resets
                        // the caster type to 0. Anything else ends the live.
                        if (liveitem.getPlayStatus() == i && liveitem.getAnchorLive() != null) {
                            LivePlayActivity.getLiveItem(activity).setAnchorLive(liveitem.getAnchorLive());
                            LivePlayActivity.getLiveItem(activity).setPlayStatus(Integer.valueOf(i));
                            LivePlayActivity.getLiveItem(activity).setCasterType(Integer.valueOf(0));
                            activity.runOnUiThread(new LivePlayActivity$ChatMessageListener$RefreshPlayerAfterCastTask(this));
                            return;
                        } else {
                            activity.runOnUiThread(new LivePlayActivity$ChatMessageListener$FinishLiveTask(this));
                            return;
                        }
                    }
                    break;

                case 311234:
                    Goods goods = (Goods) gson.fromJson(jsonobject.getString("data"), Goods.class);
                    // Goods are shown only for type 0 or 2, while the live is playing with an
                    // anchor stream and the goods belong to this anchor.
                    if ((LivePlayActivity.getType2(activity) == 0 || LivePlayActivity.getType2(activity) == 2) && LivePlayActivity.getLiveItem(activity).getPlayStatus().intValue() == i && LivePlayActivity.getLiveItem(activity).getAnchorLive() != null && LivePlayActivity.getLiveItem(activity).getId().equals(goods.getAnchorId())) {
                        activity.runOnUiThread(new LivePlayActivity$ChatMessageListener$GoodsShowTask(this, goods));
                        return;
                    }
                    break;
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            return;
        }
    }

}
