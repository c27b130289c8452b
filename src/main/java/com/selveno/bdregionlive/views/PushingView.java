/*
 * Shows a live broadcaster's own room overlay: the broadcaster's avatar and name, a looping
 * animated banner, viewer and like counts, and a scrolling chat list fed by a shared live web
 * socket. Construction inflates the layout, builds the HTTP presenters, then opens the socket and
 * starts a timer that probes it every 30 seconds and reconnects when a send fails. Socket text is
 * parsed as JSON with an integer code, filtered against anchorId, and turned into list rows or
 * counter updates on the main thread. Taps on rows open a delete popup or a user card, and the
 * card can follow a user or toggle that user's mute. Callers must set anchorId and usually a
 * PushingListener before socket messages arrive.
 */
package com.selveno.bdregionlive.views;

import helper.ClipboardHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdregion.entity.AnchorLive;
import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.adapter.ConversationAdapter;
import com.selveno.bdregionlive.adapter.FullConversationAdapter;
import com.selveno.bdregionlive.entity.CoversationItem;
import com.selveno.bdregionlive.entity.SingleForbiddenItem;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.apng.APNGDrawable;
import com.selveno.bdviews.dialog.BottomSelectDialogButtonStyle;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.life.LifeRelativeLayout;
import com.google.gson.Gson;

import toast.ToastUtil;
import app.image.ImageLoader;
import account.AccountManager;
import json.GsonHolder;
import live.room.InteractionPresenter;
import live.room.LiveWebSocket;
import live.room.MessagePresenter;
import follow.FollowEvent;
import follow.UserFollowHelper;
import adapters.SelectItemAdapter;
import imagesource.AssetImageSource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Compound view whose whole state lives in public fields, so host code and the inner callbacks
 * below read and write the same counters, clients and dialogs.
 */
public class PushingView extends LifeRelativeLayout {

    public Context context;
    public CircleImageView headImageView;
    public TextView liveNameView;
    public TextView nameView;
    public TextView viewCountView;
    public TextView likeNumView;
    public BaseImageView topImageView;
    public RecyclerView commentList;
    public PushingView.PushingListener listener;
    public FullConversationAdapter adapter;
    /**
     * Only deleteMessage is called on it, from the delete popup; every one of its view callbacks
     * is left empty.
     */
    public MessagePresenter liveHttpClient;
    /**
     * Follow requests from the user card go through this helper; its success callback broadcasts a
     * FollowEvent and refreshes the open card.
     */
    public UserFollowHelper chatSender;
    /**
     * Sends mute and unmute requests for the anchor's room and reports the outcome back to the
     * user card.
     */
    public InteractionPresenter operationClient;
    public User currentUser;
    public String anchorId;
    /**
     * Taken from LiveWebSocket.getInstance, so this view works with whatever single socket that
     * factory hands out rather than one it builds itself.
     */
    public LiveWebSocket chatClient;
    public LiveWebSocket.WsListener chatCallback;

    /**
     * Counts consecutive socket failures. onOpen2 resets it to 0, and onFailure2 switches to a
     * manual retry row once it reaches 3.
     */
    public int retryCount = 0;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the view; refreshTask is scheduled on it.
     */
    public Handler handler = new Handler();
    /**
     * Both the refreshTask repeat delay and the minimum gap between two socket probes.
     */
    public final long refreshIntervalMs = 30000;

    /**
     * Every constructor ends in init, so the view is inflated and the chat connection started no
     * matter how it is created.
     */
    public PushingView(Context context) {
        super(context);
        init(context);
    }

    public PushingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PushingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Holds the mute dialog while it is showing; the dismiss listener sets it back to null.
     */
    public BottomSelectDialogButtonStyle bottomSelectDialog;

    /**
     * Built lazily by showUserCard and then reused. Follow and feedback callbacks only touch it
     * when it is not null.
     */
    public UserCenterView userCenterView;

    /**
     * Puts a type 1 status row at the bottom without forcing a scroll. Its id is the same one used
     * by the open and closing status rows.
     */
    private void addConnectingItem() {
        CoversationItem item = new CoversationItem();
        item.setType(1);
        item.setContent("正在连接聊天室...");
        item.setCreateTime(System.currentTimeMillis());
        item.setId("connnecting");
        addItem(item, false);
    }

    /**
     * Despite its name this sends a follow request for userId. A guest is not sent anything; the
     * listener is asked to prompt for login instead.
     */
    private void sendChatMessage(String userId) {
        if (AccountManager.getInstance(context).isLogin()) {
            chatSender.follow(userId, -1, 1);
        } else {
            if (listener != null) {
                listener.onLoginRequired();
            }
        }
    }

    /**
     * Last like total received from the socket; it is replaced rather than added to on each
     * update.
     */
    public long likeCount = 0;

    /**
     * Sets up the chat list and its adapter, installs the socket callbacks, opens the socket with
     * them, and then calls start to show the connecting row and begin polling.
     */
    private void initChat() {
        adapter = new FullConversationAdapter(new ArrayList<CoversationItem>());
        // Adapter actions: reconnect rows call connectChat, content taps open the delete menu
        // unless the row is already marked deleted, and name taps open the user card.
        adapter.setListener(new ConversationAdapter.ConversationActionListener() {
            @Override
            public void onReconnectClick() {
                connectChat();
            }

            @Override
            public void onContentClick(CoversationItem item) {
                if (item.isDeleted()) {
                    return;
                }

                showDeleteMenu(item);
            }

            @Override
            public void onUserClick(CoversationItem item) {
                showUserCard(item.getUserId());
            }
        });
        commentList.setAdapter(adapter);
        commentList.addItemDecoration(new SpaceItemDecoration(4));
        commentList.setLayoutManager(new LinearLayoutManager(context));

        // The list and adapter must exist before the socket opens, because every callback below
        // writes into the adapter.
        chatClient = LiveWebSocket.getInstance(context);
        chatCallback = new LiveWebSocket.WsListener() {

            // A successful open clears the failure streak, so a later outage gets three more
            // automatic reconnects.
            @Override
            public void onOpen2() {
                retryCount = 0;
                final CoversationItem item = new CoversationItem();
                item.setType(1);
                item.setId("connnecting");
                item.setContent("开始直播，已连接到聊天室");
                item.setCreateTime(System.currentTimeMillis());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first means the connected notice replaces the whole list,
                        // including the connecting row and any earlier failure rows.
                        adapter.clearItems();
                        appendItem(item);

                    }
                });

            }

            @Override
            public void onText(String text) {
                // Each message is JSON with an integer "code" and a "data" string that is parsed
                // with the shared Gson by code. Codes not listed are ignored. Malformed JSON or a
                // missing field ends handling of that message with nothing shown.
                try {
                    JSONObject object = new JSONObject(text);
                    int code = object.getInt("code");
                    Gson gson = GsonHolder.getInstance().getGson();
                    // All cases follow one pattern: parse data, drop it unless its anchor or
                    // activity id equals anchorId, then post the view change to the main looper so
                    // adapter and TextView updates run on the UI thread.
                    switch (code) {
                        case 20111:
                            final LiveItem liveItemState = gson.fromJson(object.getString("data"), LiveItem.class);
                            // Compares on anchorId, so anchorId must already be set when this code
                            // arrives.
                            if (anchorId.equals(liveItemState.getId())) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        CoversationItem item = new CoversationItem();
                                        // A speech value of 0 disables speech through the listener
                                        // and posts a muted notice; any other value enables it and
                                        // posts a lifted notice.
                                        if (liveItemState.getSpeech() == 0) {
                                            if (listener != null) {
                                                listener.setSpeechEnabled(false);
                                            }
                                            item.setContent("直播间禁言中");
                                        } else {
                                            if (listener != null) {
                                                listener.setSpeechEnabled(true);
                                            }
                                            item.setContent("禁言已解除");
                                        }
                                        // Fixed ids separate these generated system rows from chat
                                        // rows that carry server ids.
                                        item.setId("000");
                                        item.setType(1);
                                        item.setCreateTime(System.currentTimeMillis());
                                        addItem(item, true);
                                    }
                                });
                            }

                            break;
                        case 20113:
                            final AnchorLive anchorLive = gson.fromJson(object.getString("data"), AnchorLive.class);
                            if (anchorId.equals(anchorLive.getAnchorId())) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The like row shows the server total with a suffix, for
                                        // example a likeNum of 12 is run through
                                        // ClipboardHelper.formatCount before the suffix is added.
                                        likeCount = anchorLive.getLikeNum();
                                        likeNumView.setText(ClipboardHelper.formatCount(likeCount) + "本场点赞");
                                        // getLikeType can be null, so it is checked before the
                                        // comparison with 1. Only type 1 adds a "liked" row named
                                        // after the liking user.
                                        if (anchorLive.getLikeType() != null && anchorLive.getLikeType() == 1) {
                                            CoversationItem item = new CoversationItem();
                                            item.setType(2);
                                            item.setUserName(anchorLive.getLikeUserName());
                                            item.setContent("点了个赞");
                                            item.setCreateTime(System.currentTimeMillis());
                                            addItem(item, true);
                                        }
                                    }
                                });
                            }
                            break;
                        case 20101:
                            final LiveItem liveItem = gson.fromJson(object.getString("data"), LiveItem.class);
                            if (anchorId.equals(liveItem.getId())) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If the live item carries no AnchorLive, the previous
                                        // visitorCount is shown again unchanged.
                                        AnchorLive anchorLive = liveItem.getAnchorLive();
                                        if (anchorLive != null) {
                                            visitorCount = anchorLive.getLookNum();
                                        }
                                        // Concatenating with an empty string turns the long into
                                        // text, for example 57 becomes "57".
                                        viewCountView.setText("" + visitorCount);
                                    }
                                });
                            }
                            break;
                        case 2222556:
                            final SingleForbiddenItem forbidden = gson.fromJson(object.getString("data"), SingleForbiddenItem.class);
                            if (anchorId.equals(forbidden.getAnchorId())) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        CoversationItem item = new CoversationItem();
                                        item.setUserId(forbidden.getUserId());
                                        item.setUserName(forbidden.getUserName());
                                        item.setType(0);
                                        // A per-user status of 0 shows that user as muted, and any
                                        // other value shows the mute as lifted; the row is type 0
                                        // and carries that user's id and name.
                                        if (forbidden.getStatus() == 0) {
                                            item.setContent("已被禁言");
                                        } else {
                                            item.setContent("已解除禁言");
                                        }
                                        item.setId("002");
                                        item.setCreateTime(System.currentTimeMillis());
                                        addItem(item, true);
                                    }
                                });
                            }
                            break;
                        case 20133:
                            final CoversationItem activityItem = gson.fromJson(object.getString("data"), CoversationItem.class);
                            // For both activity codes the parsed item is a full chat row, and it
                            // is matched by its activity id rather than an anchor id.
                            if (anchorId.equals(activityItem.getActivityId())) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Goes through updateItem, which only asks the adapter to
                                        // mark the matching row as deleted.
                                        updateItem(activityItem);
                                    }
                                });
                            }
                            break;
                        case 20100:
                            final CoversationItem activityItem1 = gson.fromJson(object.getString("data"), CoversationItem.class);
                            if (anchorId.equals(activityItem1.getActivityId())) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A new chat row from the server is appended and scrolled
                                        // into view only when the list is already at the bottom.
                                        addItem(activityItem1, true);
                                    }
                                });

                            }
                            break;
                        case 1318465:
                            final LiveItem liveItem1 = gson.fromJson(object.getString("data"), LiveItem.class);
                            if (anchorId.equals(liveItem1.getId())) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The server's "msg" is shown as a toast, and then the
                                        // host is told to close. A missing msg only skips the
                                        // toast, and close still runs.
                                        try {
                                            ToastUtil.show(object.getString("msg"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        if (listener != null) {
                                            listener.close();
                                        }
                                    }
                                });
                            }
                            break;
                    }
                } catch (JSONException ignore) {

                }
            }

            @Override
            public void onClosing2() {
                // The closing notice reuses the connecting id and goes through appendItem, which
                // calls adapter.updateItem rather than addItem.
                final CoversationItem item = new CoversationItem();
                item.setType(1);
                item.setContent("正在关闭聊天室...");
                item.setId("connnecting");
                item.setCreateTime(System.currentTimeMillis());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        appendItem(item);

                    }
                });

            }

            // Nothing is shown on a finished close; the closing notice was already posted in
            // onClosing2.
            @Override
            public void onClosed2() {

            }

            // Trace from retryCount 0: the first three failures each post an error row, reconnect
            // and raise the count to 1, 2 and 3. A fourth failure before any successful open posts
            // a type -1 row whose tap reconnects, and it only disconnects.
            @Override
            public void onFailure2(String t) {
                CoversationItem item = new CoversationItem();
                if (retryCount >= 3) {
                    item.setType(-1);
                    item.setContent("连接失败，点击重试");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            addItem(item, true);
                        }
                    });
                    // Closing the socket also removes the pending refreshTask, so no automatic
                    // probe reconnects behind the manual retry row.
                    disconnect();
                } else {
                    item.setType(1);
                    item.setCreateTime(System.currentTimeMillis());
                    item.setContent("连接出错，尝试重连");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            addItem(item, true);
                        }
                    });
                    // Disconnect before reconnect so the socket is closed and refreshTask cleared
                    // before connectChat opens it again and reschedules the task.
                    disconnect();
                    connectChat();
                    retryCount++;
                }
            }
        };
        // start also calls listen and schedules refreshTask, so the socket is opened here before
        // listen runs.
        chatClient.open(chatCallback);
        start();
    }

    /**
     * Builds the three presenters that the chat, card and dialog callbacks rely on; each takes
     * this view as a second argument.
     */
    private void initHttpClients() {
        liveHttpClient = new MessagePresenter(context, this, new MessagePresenter.MessageView() {
            @Override
            public void onMessagesLoaded(List items) {

            }

            @Override
            public void onLoadFinished() {

            }

            @Override
            public void onSent() {

            }

            @Override
            public void onLiked() {

            }

            @Override
            public void onUpdated() {
            }

            @Override
            public void error(int code, String message) {

            }
        });


        // A successful follow is broadcast on the default EventBus with the current time, so other
        // screens can update, and the open user card flips its follow state.
        chatSender = new UserFollowHelper(new UserFollowHelper.UserFollowCallback() {
            @Override
            public void onFollowed(String userId, int state) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new FollowEvent(userId, System.currentTimeMillis()));
                if (userCenterView != null) {
                    userCenterView.toggleFollow(userId);
                }
            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show(message);
            }
        }, this, context);

        // Both success paths show the same toast. onFeedbackSent also passes the returned code and
        // message to the user card so it can show the new mute status.
        operationClient = new InteractionPresenter(context, this, new InteractionPresenter.InteractionView() {
            @Override
            public void onDone() {
                ToastUtil.show("操作成功");
            }

            @Override
            public void onFeedbackSent(int code, String msg) {
                ToastUtil.show("操作成功");
                if (userCenterView != null) {
                    userCenterView.updateStatus(msg, code);
                }
            }


            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Order matters: views are looked up before initChat touches commentList, and the presenters
     * are built before the socket callbacks that use them can fire.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_pushing, this);
        headImageView = findViewById(R.id.headpic);
        liveNameView = findViewById(R.id.live_name);
        nameView = findViewById(R.id.name);
        viewCountView = findViewById(R.id.view_count);
        topImageView = findViewById(R.id.playing_top);
        commentList = findViewById(R.id.comment_list);
        likeNumView = findViewById(R.id.like_num);
        // Kept for showUserCard, which reads currentUser.getId() when the card is first built.
        currentUser = UserSave.getUser(context);
        AssetImageSource source = new AssetImageSource(context, "playing_pic.png");
        APNGDrawable apngDrawable = new APNGDrawable(source);
        topImageView.setImageDrawable(apngDrawable);
        // Read again to fill the header; when no user is saved, the name and avatar keep their
        // layout defaults.
        User user = UserSave.getUser(context);
        if (user != null) {
            nameView.setText(user.getName());
            ImageLoader.load(context, user.getPhoto(), headImageView);
        }
        initHttpClients();
        initChat();
    }

    /**
     * Type 2 rows (the generated like rows) and rows already marked deleted get no menu.
     * Confirming the popup sends a delete request with the row's id and divcol.
     */
    private void showDeleteMenu(CoversationItem item) {
        switch (item.getType()) {
            case 2:
                return;
        }
        if (item.isDeleted()) {
            return;
        }
        MessageDeleteCenterPop pop = new MessageDeleteCenterPop(context, item, new MessageDeleteCenterPop.DeleteListener() {
            @Override
            public void onDelete(CoversationItem item) {
                liveHttpClient.deleteMessage(item.getId(), item.getDivcol());
            }
        });
        pop.show();
    }

    /**
     * Gets the shared socket if none is held yet, reopens it with the same callback object,
     * listens, and queues another refreshTask run one interval later.
     */
    private void connectChat() {
        if (chatClient == null) {
            chatClient = LiveWebSocket.getInstance(context);
        }
        chatClient.open(chatCallback);
        chatClient.listen();
        handler.postDelayed(refreshTask, refreshIntervalMs);
    }

    /**
     * Server updates for existing rows only mark them as deleted; a null item is ignored.
     */
    private void updateItem(CoversationItem item) {

        if (item == null) {
            return;
        }
        adapter.markDeleted(item);
    }

    /**
     * Skips the jump while the user is dragging or flinging, so a scroll in progress is not
     * interrupted.
     */
    private void scrollToPosition(int index) {
        int scrollState = commentList.getScrollState();
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            commentList.scrollToPosition(index);
        }
    }

    /**
     * Offers one option that flips the current mute status: status 0 offers unmute and sends 1,
     * any other status offers mute and sends 1 - status, which is 0 for status 1.
     */
    private void showMuteDialog(final String userId, final int status) {
        List<String> list = new ArrayList<>();
        if (status == 0) {
            list.add("解除禁言");
        } else {
            list.add("禁言");
        }
        bottomSelectDialog = new BottomSelectDialogButtonStyle(context, list);
        bottomSelectDialog.setItemClickListener(new SelectItemAdapter.OnDialogItemClickListener() {
            @Override
            public void onClick(int position) {
                // The list has exactly one entry, so position 0 is the only choice that can
                // arrive.
                if (position == 0) {
                    operationClient.submitFeedback(anchorId, userId, 1 - status);
                }
            }
        });
        bottomSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bottomSelectDialog = null;
            }
        });
        bottomSelectDialog.show();
    }

    /**
     * Used for connection status rows: it calls adapter.updateItem instead of addItem, and it
     * scrolls to the last row whenever the list is already at the bottom.
     */
    private void appendItem(CoversationItem item) {
        if (item != null) {
            adapter.updateItem(item);
            boolean b = commentList.canScrollVertically(1);
            if (!b) {
                scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * canScrollVertically(1) is false only when the list cannot move further down, so a reader
     * looking at older rows is not pulled to the end; scrolling is also skipped when the caller
     * passes false.
     */
    public void addItem(CoversationItem item, boolean scrolling) {
        if (item != null) {
            adapter.addItem(item);
            boolean b = commentList.canScrollVertically(1);
            if (!b) {
                if (scrolling) {
                    scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        }
    }

    /**
     * Safe to call before the socket exists. It always removes any pending refreshTask from the
     * handler.
     */
    public void disconnect() {
        if (chatClient != null) {
            chatClient.close();
        }
        handler.removeCallbacks(refreshTask);
    }

    /**
     * INVISIBLE rather than GONE keeps the list's space in the layout while it is hidden.
     */
    public void setCommentsVisible(boolean visible) {
        commentList.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * A null userId does nothing. The card is created once, with the current user's id and
     * anchorId, and its follow and settings buttons call back into sendChatMessage and
     * showMuteDialog.
     */
    public final void showUserCard(String userId) {
        if (userId == null) {
            return;
        }
        if (userCenterView == null) {
            userCenterView = new UserCenterView(context, new BottomUserPopup.BottomUserPopupListener() {
                @Override
                public void onFollowClick(String userId) {
                    sendChatMessage(userId);
                }

                @Override
                public void onSettingClick(String userId, int s) {
                    showMuteDialog(userId, s);
                }
            }, currentUser.getId(), anchorId);
        }
        // 参数设置与显示
        userCenterView.showUser(userId);
        userCenterView.show();
    }

    /**
     * Shows the connecting row, starts listening, and schedules the first refreshTask run 30
     * seconds out.
     */
    public void start() {
        addConnectingItem();
        chatClient.listen();
        handler.postDelayed(refreshTask, refreshIntervalMs);
    }

    /**
     * Time of the last socket probe; starting at 0 means the first run always probes.
     */
    public long lastCheckTime = 0;
    /**
     * Latest viewer count from the socket, shown in viewCountView and returned by getVisitorCount.
     */
    public long visitorCount = 0;
    // Periodically probes the socket, reconnects when sending fails and refreshes the list
    public Runnable refreshTask = new Runnable() {

        // Probes only if at least refreshIntervalMs has passed since the last probe. For example,
        // with lastCheckTime 100000 and a run at 130005, diff is 30005, so the probe runs; a run
        // at 120000 gives 20000 and is skipped.
        @Override
        public void run() {
            long diff = System.currentTimeMillis() - lastCheckTime;
            if (diff >= refreshIntervalMs) {

                // An empty send serves as the liveness check; when send reports false, the socket
                // is torn down and reopened.
                boolean sent = chatClient.send("");

                if (!sent) {
                    disconnect();
                    connectChat();
                }
                lastCheckTime = System.currentTimeMillis();
                // Rebinds every row on each probe, which refreshes anything shown in the rows at
                // that moment.
                adapter.notifyDataSetChanged();
            }
            // Always reschedules itself, so the cycle continues until disconnect removes the
            // callback.
            handler.postDelayed(this, refreshIntervalMs);
        }
    };

    /**
     * Returns true only when the list is VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    public boolean getCommentVisible() {
        boolean visible = commentList.getVisibility() == VISIBLE;
        return visible;
    }

    public long getVisitorCount() {
        return visitorCount;
    }

    /**
     * Host hooks: a login prompt for guests who try to follow, speech on or off as room mute
     * changes, and close when the server sends the closing code.
     */
    public interface PushingListener {
        void onLoginRequired();

        void setSpeechEnabled(boolean enabled);

        void close();
    }

    /**
     * Every socket case compares against this value, so it must be set before messages arrive.
     */
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * Writes the height in pixels into the list's existing layout params.
     */
    public void setCommentHeight(int height) {
        commentList.getLayoutParams().height = height;
    }

    public void setListener(PushingListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the live title view; the broadcaster's own name in nameView is filled from the saved
     * user in init.
     */
    public void setName(String name) {
        liveNameView.setText(name);
    }
}
