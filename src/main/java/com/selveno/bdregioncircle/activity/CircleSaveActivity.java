/*
 * Lets a logged-in user pick or record a video, upload it with a cover, add a title, a region, an
 * optional place and an optional shop goods item, and publish everything as one CircleSave through
 * CircleSaveRequest. initView relies on the views bound in initLayout and starts the background
 * loads: integral configs, region anchors, the shop config callback and location. onLoggedIn loads
 * the shop config and opens the picker chosen by the launch type. Picker, place and goods screens
 * report back through onActivityResult, which feeds uploadVideo, setLocation or setSelectedGoods.
 * uploadVideo raises two in-progress flags that the upload callbacks and progressPoller clear, and
 * publish refuses to submit until both are clear and circleSave has a video value.
 */
package com.selveno.bdregioncircle.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import app.circle.CircleSaveRequest;
import app.circle.FileLoader;
import app.config.CircleModule;
import app.media.MediaHelper;
import app.region.RegionPickerPopup;

import integral.IntegralTracker;

import device.DeviceInfo;

import dialog.MessageDialog;

import com.selveno.bdbase.activity.NeedLoginActivity;
import com.selveno.bdbase.entity.CustomLocation;
import com.selveno.bdbase.entity.CustomPoiItem;
import com.selveno.bdbase.entity.PoiSearchParam;
import com.selveno.bdconnector.data.PreferenceStore;
import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdfiles.entity.Files;
import com.selveno.bdintegral.data.IntegralRepository;
import com.selveno.bdintegral.entity.IntegralConfig;
import com.selveno.bdregion.entity.Anchor;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.entity.CircleSave;
import com.selveno.bdshop.activity.GoodsSelectActivity;
import com.selveno.bdshop.entity.Goods;
import com.selveno.bdshop.entity.ShopConfigure;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;
import com.selveno.fileselector.activity.ImageSelectActivity;
import com.google.gson.Gson;

import popup.ImagePopup;

import toast.ToastUtil;
import app.image.ImageLoader;

import statusbar.StatusBarUtil;
import url.UrlUtil;

import permission.PermissionUtils;

import json.GsonHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mediapicker.MediaPicker;
import mediapicker.MediaPickerFactory;
import mediapicker.PickType;

import router.LinkRouter;
import router.LocationFactory;

import shop.ShopPresenter;

import pub.devrel.easypermissions.EasyPermissions;

import display.DisplayUtils;

import adapters.SelectItemAdapter;

import region.RegionAnchorHelper;
import region.RegionItem2;
import region.RegionSource;

import anchor.MoreAnchorLoader;

import app.files.FileUploader;

/**
 * 活动：发布圈子
 */
public class CircleSaveActivity extends NeedLoginActivity implements View.OnClickListener {
    /**
     * Passed to the location provider as the caller tag in requestLocation.
     */
    public final String className = CircleSaveActivity.class.getName();
    /**
     * Accumulates the post as the user works: the upload callbacks, setLocation and publish all
     * write into this one object, and initView sets the equipment field once.
     */
    public CircleSave circleSave = new CircleSave();
    /**
     * Created in initView; its finish callback clears submitting so another publish can be
     * attempted.
     */
    public CircleSaveRequest publisher;
    /**
     * Schedules progressPoller every 3 seconds; onDestroy removes any pending run.
     */
    public Handler handler = new Handler();
    /**
     * Set just before publisher.save and cleared by the publisher's finish callback, so repeated
     * taps on save are ignored while a request is open.
     */
    public boolean submitting = false;
    /**
     * Despite the field name, this caps goodsNameInput and feeds its counter, not titleInput;
     * typing three characters shows "3/8".
     */
    public int maxTitleLength = 8; // 商品名称最大字数
    /**
     * Video file id from the video upload callback, sent with videoDivcol to loadFile on each
     * poll.
     */
    public String videoId;

    public BaseImageView backButton;
    public TextView saveButton;
    public EditText titleInput;
    public CornerImageView videoCover;
    public LinearLayout goodsSelector;
    public LinearLayout locationSelector;
    public LinearLayout neighboursLayout;
    public BaseImageView locationIcon, divisionIcon;
    public TextView locationText, divisionText;
    public BaseImageView locationArrow;
    public TextView goodsLabel;
    /**
     * True from uploadVideo until the upload fails or a poll reports status 2; publish blocks
     * while it is set.
     */
    public boolean videoUploading;
    /**
     * True from uploadVideo until the cover upload either succeeds or fails.
     */
    public boolean coverUploading;
    public LinearLayout divisionSelector;
    /**
     * Required by publish. Set by the region popup, or forced to regionId when a goods item is
     * picked under shopType 1.
     */
    public String selectedRegionId;
    public LinearLayout pageOut;
    public ProgressBar uploadProgress;
    public BaseImageView goodsArrow;
    public LinearLayout goodsNameReset;
    public EditText goodsNameInput;
    public TextView goodsNameCount;

    // 是否开启集市
    public boolean shopOpen;
    /**
     * shopId and shopFront are filled only when the shop is open; shopTip holds the message
     * openGoodsSelect shows otherwise.
     */
    public String shopId;
    public String shopTip;
    public String shopFront;
    /**
     * 1 when the saved anchor has an id and type 1, otherwise 0; stays null until onLoggedIn runs
     * and is sent as-is by publish.
     */
    public Integer shopType;
    /**
     * The anchor's region id, used by setSelectedGoods to lock the division for shopType 1.
     */
    public String regionId;
    public ShopPresenter shopPresenter;
    public MessageDialog permissionDialog;
    public Goods selectedGoods;
    /**
     * Null until the anchor loader succeeds; setSelectedGoods and the region popup look regions up
     * here by id.
     */
    public RegionSource regionRepository;
    public MoreAnchorLoader regionLoader;
    /**
     * Built once on first open, so it keeps the repository and selection that existed at that
     * moment.
     */
    public RegionPickerPopup regionPopup;
    /**
     * Device position from requestLocation. publish writes its coordinates last, so when a fix
     * exists they replace the coordinates that setLocation stored; the location name is left as
     * set.
     */
    public CustomLocation currentLocation;
    public String videoDivcol;
    /**
     * Filled by the loadList call in initView; each entry's id is tracked after a successful save.
     */
    public List integralConfigs;

    /**
     * Styling for the nearby-place chips, computed in initLayout because dpToPx and the color
     * lookup need a Context.
     */
    public ColorStateList poiTextColors;
    public int poiPaddingVertical;
    public int poiPaddingHorizontal;
    public int poiMarginLeft;
    /**
     * Created on the first progressPoller run and reused by every later poll.
     */
    public FileLoader videoUploader;
    public LocationFactory.LocationProvider locationProvider;

    /**
     * Holds the stored permission/locationPermission preference read in requestLocationPermission,
     * not the system grant state.
     */
    public boolean locationPermissionGranted = false;
    /**
     * May be null; every pick call checks before use.
     */
    public final MediaPicker mediaPicker = MediaPickerFactory.getInstance().getPicker();
    /**
     * EasyPermissions dispatches to these from onRequestPermissionsResult: a denial marks the key
     * and disables location, a grant starts locating.
     */
    public final EasyPermissions.PermissionCallbacks permissionCallbacks = new EasyPermissions.PermissionCallbacks() {

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {

        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            PermissionUtils.markDenied("LOCATION_PERMISSION_KEY", CircleSaveActivity.this);
            disableLocation();
        }

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            requestLocation();
        }
    };

    /**
     * From API 24 on, builds a content URI through FileProvider with the authority
     * "<regionId>.provider". If getUriForFile throws, for example for a path outside the
     * provider's configured roots, it returns null, and onActivityResult then closes the screen.
     * Older versions use a plain file URI.
     */
    private Uri pathToUri(String path) {
        File file = new File(path);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                fileUri = FileProvider.getUriForFile(this,
                        CircleModule.getInstance().getRegionId() + ".provider",
                        file);
            } catch (Exception e) {
                e.printStackTrace();
                fileUri = null;
            }
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    /**
     * 打开到本界面
     *
     * @param context 上下文
     * @param type    0相册，1拍摄
     */
    public static void launch(Context context, int type) {
        // The type extra is read by handleLaunchType: 0 opens the image selector, 1 starts
        // recording.
        Intent intent = new Intent(context, CircleSaveActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * On success, stores the fix and searches nearby places around it; on error, hides only the
     * chip row. Without a provider, the whole location area is disabled.
     */
    private void requestLocation() {
        if (locationProvider != null) {
            locationProvider.locate(this, className, new LocationFactory.LocationCallback() {
                @Override
                public void success(CustomLocation location) {
                    currentLocation = location;
                    searchPois(location.getCityCode(), location.getLatitude(), location.getLongitude());
                }

                @Override
                public void error() {
                    neighboursLayout.setVisibility(View.GONE);
                }
            });
        } else {
            disableLocation();
        }
    }

    @Override
    public void initView() {
        // divisionSelector gets a listener here even though initLayout removed it through
        // setDivisionEnabled(false).
        locationSelector.setOnClickListener(this);
        goodsSelector.setOnClickListener(this);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        videoCover.setOnClickListener(this);
        divisionSelector.setOnClickListener(this);

        // 商品名称限制输入字数
        InputFilter[] filters = {new InputFilter.LengthFilter(maxTitleLength)};
        // The length filter stops input at maxTitleLength characters, so the counter never exceeds
        // its limit.
        goodsNameInput.setFilters(filters);
        goodsNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                goodsNameCount.setText(s.length() + "/" + maxTitleLength);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // On error integralConfigs stays null, and a successful save then tracks nothing.
        new IntegralRepository(this).loadList(6, new IntegralRepository.ListCallback() {
            @Override
            public void onLoaded(List data) {
                integralConfigs = data;
            }

            @Override
            public void error() {

            }
        });

        // May be null; the check at the end of initView then disables the location area.
        locationProvider = LocationFactory.getInstance().getProvider();

        // Enables the division selector only once anchors arrive and are wrapped in RegionSource.
        // On error it only shows a toast, so the selector stays in its disabled look.
        regionLoader = new MoreAnchorLoader(this, this, new MoreAnchorLoader.MoreAnchorCallback() {
            @Override
            public void onLoaded(List anchors) {
                regionRepository = new RegionSource(anchors);
                setDivisionEnabled(true);
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void finish() {

            }
        });
        regionLoader.load( 0, null, -1);

        // onSaved shows the server message, tracks every loaded integral config and closes the
        // screen. error only shows a toast, so the form stays filled in for a retry.
        publisher = new CircleSaveRequest(new CircleSaveRequest.CircleSaveListener() {
            @Override
            public void onSaved(String message) {
                ToastUtil.show(message);
                if (integralConfigs != null && integralConfigs.size() > 0) {
                    for (Object object : integralConfigs) {
                        IntegralConfig config = (IntegralConfig) object;
                        IntegralTracker.track(CircleSaveActivity.this, config.getId(), null, null);
                    }
                }
                CircleSaveActivity.this.finish();
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void finish() {
                submitting = false;
            }
        }, this, this);

        shopPresenter = new ShopPresenter(CircleSaveActivity.this, new ShopPresenter.ShopConfigCallback() {
            @Override
            public void onConfigLoaded(ShopConfigure shopConfig) {
                // Open means status 1 and getCloase 1. Status 1 with getCloase 0 matches none of
                // the tip branches below, so shopTip keeps its previous value.
                shopOpen = shopConfig.getShopStatus() == 1 && shopConfig.getCloase() == 1;

                if (shopConfig.getShopStatus() == 1 && shopConfig.getCloase() == 1) {
                    shopId = shopConfig.getShopId();
                    shopFront = shopConfig.getShop_front();
                } else if (shopConfig.getShopStatus() == -1) {
                    shopTip = "您还没有开通店铺";
                } else if (shopConfig.getShopStatus() == 2) {
                    shopTip = "您的店铺尚未通过审核";
                } else if (shopConfig.getShopStatus() == 0) {
                    shopTip = "您的店铺未能通过审核";
                }

                // The goods row is visible only for an open shop; initLayout hides it until this
                // config arrives.
                if (shopOpen) {
                    goodsSelector.setVisibility(View.VISIBLE);
                } else {
                    goodsSelector.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });

        circleSave.setEquipment(DeviceInfo.getEquipment());

        // Location starts only after the permission check; without a provider the area is disabled
        // at once.
        if (locationProvider != null) {
            ensureLocationPermission();
        } else {
            disableLocation();
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_circle_save);

        // The status bar is made translucent, so onTopInsetChanged pads pageOut to keep content
        // below it.
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);

        backButton = findViewById(R.id.back);
        saveButton = findViewById(R.id.save);
        titleInput = findViewById(R.id.title);
        videoCover = findViewById(R.id.video);
        goodsSelector = findViewById(R.id.select_goods);
        locationSelector = findViewById(R.id.select_location);
        neighboursLayout = findViewById(R.id.neighbours);
        locationIcon = findViewById(R.id.location_icon);
        divisionIcon = findViewById(R.id.division_icon);
        locationText = findViewById(R.id.location);
        locationArrow = findViewById(R.id.loc_arrow);
        goodsLabel = findViewById(R.id.goods);
        divisionSelector = findViewById(R.id.select_division);
        divisionText = findViewById(R.id.division);
        uploadProgress = findViewById(R.id.upload_progress);
        goodsArrow = findViewById(R.id.goods_arrow);
        goodsNameReset = findViewById(R.id.goods_name_reset);
        goodsNameInput = findViewById(R.id.goods_name);
        goodsNameCount = findViewById(R.id.goods_name_count);
        pageOut = findViewById(R.id.page_out);

        // The division label starts as the module's picker title and looks disabled until anchors
        // load.
        divisionText.setText(CircleModule.getInstance().getPickerTitle());
        setDivisionEnabled(false);
        goodsSelector.setVisibility(View.GONE);

        // A color state list, so each chip's text color can follow its selected state set in
        // createPoiView.
        poiTextColors = AppCompatResources.getColorStateList(this, R.color.loc_commend_text);
        poiPaddingVertical = DisplayUtils.dpToPx(this, 6.0F);
        poiPaddingHorizontal = DisplayUtils.dpToPx(this, 12.0F);
        poiMarginLeft = DisplayUtils.dpToPx(this, 12.0F);
    }

    @Override
    public void onUnfolded() {
        // Locks portrait while unfolded; onFolded lets the sensor choose again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 美化设置"临边"禁用状态
     */
    public final void setNeighboursEnabled(boolean enabled) {
        // Disables both enabled and clickable on every chip, so chip listeners stop firing.
        for (int i = 0; i < neighboursLayout.getChildCount(); i++) {
            neighboursLayout.getChildAt(i).setEnabled(enabled);
            neighboursLayout.getChildAt(i).setClickable(enabled);
        }
    }

    /**
     * 设置区县选择的启用状态
     */
    public final void setDivisionEnabled(boolean enabled) {
        // Removing the listener makes taps do nothing; the enabled flags on the text and icon only
        // drive their look.
        if (enabled) {
            divisionSelector.setOnClickListener(this);
        } else {
            divisionSelector.setOnClickListener(null);
        }

        divisionText.setEnabled(enabled);
        divisionIcon.setEnabled(enabled);
    }

    /**
     * 美化设置"位置"禁用状态
     */
    public final void setLocationEnabled(boolean enabled) {
        // Also covers the clear arrow and the chips. setSelectedGoods uses this to freeze the
        // place while a goods item is attached.
        if (enabled) {
            locationSelector.setOnClickListener(this);
            locationArrow.setOnClickListener(this);
        } else {
            locationSelector.setOnClickListener(null);
            locationArrow.setOnClickListener(null);
        }

        locationText.setEnabled(enabled);
        locationIcon.setEnabled(enabled);
        setNeighboursEnabled(enabled);
    }

    /**
     * 创建地点视图
     *
     * @param item  地点
     * @param first 第一个视图（布局用）
     * @return View
     */
    public final View createPoiView(final CustomPoiItem item, boolean first) {
        // The first chip gets no left margin, so the row starts flush and later chips are spaced
        // 12dp apart. A click clears the other chips, selects this one and stores its coordinates
        // and title through setLocation.
        TextView view = new TextView(this);
        view.setText(item.getTitle());
        view.setTag(item);
        view.setTextColor(poiTextColors);

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!first) {
            layoutParam.leftMargin = poiMarginLeft;
        }
        view.setLayoutParams(layoutParam);
        view.setPadding(poiPaddingHorizontal, poiPaddingVertical, poiPaddingHorizontal, poiPaddingVertical);
        view.setTextSize(13.0F);
        view.setBackgroundResource(R.drawable.poi_bg);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPoiSelection();
                v.setSelected(true);
                setLocation(item.getLatitude(), item.getLongitude(), item.getTitle());
            }
        });

        return view;
    }

    /**
     * 搜索周边地点
     *
     * @param cityCode  城市Code
     * @param latitude  纬度
     * @param longitude 经度
     */
    public final void searchPois(String cityCode, double latitude, double longitude) {
        // Asks for the first page of up to 7 places with an empty keyword around the given point.
        LocationFactory.LocationProvider locationFactory = LocationFactory.getInstance().getProvider();
        if (locationFactory != null) {
            PoiSearchParam param = new PoiSearchParam();
            param.setKey("");
            param.setCityCode(cityCode);
            param.setPageSize(7);
            param.setPageNum(1);
            param.setLatitude(latitude);
            param.setLongitude(longitude);

            locationFactory.searchPois(this, new LocationFactory.PoiSearchCallback() {
                @Override
                public void onResult(List pois, int count) {
                    // Chips are replaced only when results exist, so an empty result leaves the
                    // earlier chips in place. onItem and error are ignored.
                    if (pois.size() != 0) {
                        neighboursLayout.removeAllViews();
                        boolean first = true;
                        for (Object object : pois) {
                            CustomPoiItem item = (CustomPoiItem) object;
                            neighboursLayout.addView(createPoiView(item, first));
                            first = false;
                        }
                    }
                }

                @Override
                public void onItem(CustomPoiItem item, int count) {
                }

                @Override
                public void error() {
                }
            }, param);
        }
    }

    /**
     * With an intent but no type extra, type becomes -1 and nothing opens. Only a null intent
     * keeps the default 0 and opens the image selector. For example, launch(context, 1) ends in
     * mediaPicker.pick with RECORD and 15.
     */
    public final void handleLaunchType() {
        int type = 0;
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", -1);
        }

        if (type == 0) {
            ImageSelectActivity.launch(this, 2);
            return;
        }

        if (type == 1) {
            if (mediaPicker != null) {
                mediaPicker.pick(CircleSaveActivity.this, PickType.RECORD, 15);
            }
            return;
        }
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onTopInsetChanged(int inset) {
        // Keeps content clear of the translucent status bar by the reported inset.
        pageOut.setPadding(0, inset, 0, 0);
    }

    /**
     * Runs only while the denial key stored by markDenied still allows asking. The dialog is
     * skipped only when no rationale is due and the stored flag is already true. On a first run
     * (no rationale, flag false) the dialog shows and nothing is stored. After a denial with a
     * rationale due, the flag is stored as true and the dialog shows once more. The system request
     * is posted in every case, and the result comes back with code 152489.
     */
    public final void requestLocationPermission() {
        if (PermissionUtils.shouldRequest("LOCATION_PERMISSION_KEY", this)) {
            boolean storageRationale = shouldShowRequestPermissionRationale(
                    Manifest.permission.ACCESS_FINE_LOCATION);
            locationPermissionGranted = PreferenceStore.getBoolean(this,
                    "permission", "locationPermission");
            if (storageRationale && !locationPermissionGranted) {
                PreferenceStore.putBoolean(this,
                        "permission",
                        "locationPermission",
                        true);
            }

            if (storageRationale || !locationPermissionGranted) {
                final String appName = getPackageManager()
                        .getApplicationLabel(getApplicationInfo()).toString();
                // The dialog is created once and reused; the app label is read again on each call.
                if (permissionDialog == null) {
                    permissionDialog = new MessageDialog(this);
                    permissionDialog.setTitle(appName + "需要申请定位权限");
                    permissionDialog.setMessage(appName + "需申请定位权限以便您能通过定位实现发布展示所属位置服务。拒绝或取消授权不影响使用其他服务。");
                }
                if (permissionDialog != null && !permissionDialog.isShowing()) {
                    permissionDialog.show();
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ActivityCompat.requestPermissions(CircleSaveActivity.this,
                            PermissionUtils.LOCATION_PERMISSIONS,
                            152489);
                }
            });
        } else {
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            disableLocation();
        }
    }

    /**
     * 隐藏地点相关界面
     */
    public final void disableLocation() {
        // Hides the chips and greys out the icon and text; the existing click listeners are not
        // removed.
        neighboursLayout.setVisibility(View.GONE);
        locationIcon.setEnabled(false);
        locationText.setEnabled(false);
        locationSelector.setClickable(false);
    }

    @Override
    public void onLoggedIn() {
        // An anchor with an id and type 1 loads the region's shop config as shopType 1. Otherwise
        // the user's own shop is loaded as shopType 0, or, with no saved user, login opens and
        // this screen finishes. handleLaunchType runs on every path afterwards.
        Anchor anchor = RegionAnchorHelper.getAnchor(this);
        if (anchor.getId() != null && anchor.getType() == 1) {
            shopType = 1;
            regionId = anchor.getRegionId();
            shopPresenter.loadConfig(RegionAnchorHelper.getAnchor(this).getRegionId(), 1);
        } else {
            shopType = 0;
            User user = UserSave.getUser(this);
            if (user != null) {
                shopPresenter.loadConfig(user.getId(), 0);
            } else {
                LinkRouter.openLogin(this);
                finish();
            }
        }

        handleLaunchType();
    }

    public void ensureLocationPermission() {
        // Skips the explanation flow when the location permissions are already held.
        if (!EasyPermissions.hasPermissions(this, PermissionUtils.LOCATION_PERMISSIONS)) {
            requestLocationPermission();
        } else {
            requestLocation();
        }
    }

    /**
     * 清除临边地点选中
     */
    public final void clearPoiSelection() {
        // Only the chips' selected flags are cleared; the stored location is untouched.
        for (int i = 0; i < neighboursLayout.getChildCount(); i++) {
            neighboursLayout.getChildAt(i).setSelected(false);
        }
    }

    /**
     * 发布
     */
    public final void publish() {
        // Checks run in order, and each failure shows a toast and returns without changing
        // circleSave: open request, pending uploads, missing video, empty trimmed title, no
        // region.
        if (submitting) {
            return;
        }

        // The wait message appears while either upload is still pending; once both flags clear,
        // publishing can continue as long as circleSave already has a video value.
        if (videoUploading || coverUploading) {
            ToastUtil.show("视频还在上传，请稍侯");
            return;
        }

        if (circleSave.getVideo() == null) {
            ToastUtil.show("请先选择上传视频");
            return;
        }

        String title = titleInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("内容不能为空");
            return;
        }

        if (selectedRegionId == null) {
            ToastUtil.show("请选择要发布的百姓圈");
            return;
        }

        circleSave.setRegionId(selectedRegionId);
        circleSave.setTitle(title);
        // The name row is visible only while a goods item is attached, so a non-empty typed name
        // replaces the item's name; an empty field keeps the original.
        if (selectedGoods != null && goodsNameReset.getVisibility() == View.VISIBLE) {
            String name = goodsNameInput.getText().toString();
            if (!TextUtils.isEmpty(name)) {
                selectedGoods.setName(name);
            }
        }

        circleSave.setShopType(shopType);
        if (selectedGoods != null) {
            selectedGoods.setShopDomain(shopFront);
            // The single item is serialized as a one-element JSON array, carrying shopFront as its
            // shop domain.
            List goodsList = new ArrayList();
            goodsList.add(selectedGoods);
            Gson gson = GsonHolder.getInstance().getGson();
            circleSave.setShopJson(gson.toJson(goodsList));
        }
        if (currentLocation != null) {
            circleSave.setLatitude(currentLocation.getLatitude());
            circleSave.setLongitude(currentLocation.getLongitude());
        }

        // Set before save so that a second tap during the request returns at the first check.
        submitting = true;
        publisher.save(circleSave);
    }

    /**
     * 打开商品选择界面
     */
    public final void openGoodsSelect() {
        // When the shop is closed, shows the status tip that the shop config callback chose
        // instead of opening the goods screen.
        if (shopOpen) {
            GoodsSelectActivity.launch(this, shopId, shopFront);
        } else {
            ToastUtil.show(shopTip);
        }
    }

    /**
     * Null resets the goods row: default label, place and division enabled again, plain arrow with
     * no listener, name row hidden. Clearing does not undo a forced region, so selectedRegionId
     * keeps it. A non-null item shows its name and freezes the place. The arrow becomes a delete
     * icon whose click reaches onClick and clears the item.
     */
    public final void setSelectedGoods(Goods goods) {
        selectedGoods = goods;
        if (selectedGoods == null) {
            goodsLabel.setText("选择商品");
            setLocationEnabled(true);
            setDivisionEnabled(true);
            goodsArrow.setImageResource(R.mipmap.circle_save_arrow);
            goodsArrow.setOnClickListener(null);
            goodsNameReset.setVisibility(View.GONE);
        } else {
            goodsLabel.setText(goods.getName());
            setLocationEnabled(false);
            // For a region shop, the division is locked to the anchor region, but only if that
            // region is found in the loaded repository.
            if (shopType != null && shopType == 1 && !TextUtils.isEmpty(regionId)) {
                RegionItem2 itemData = regionRepository != null ? regionRepository.findById(regionId) : null;
                if (itemData != null) {
                    setDivisionEnabled(false);
                    divisionText.setText(itemData.getText());
                    selectedRegionId = regionId;
                }
            }

            goodsArrow.setImageResource(R.mipmap.circle_save_del);
            goodsArrow.setOnClickListener(this);
            goodsNameReset.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The coordinates are stored even when they are -1. Only when both are at least 0 is the place
     * name kept and the arrow turned into a clear button. onClick passes -1, -1 with the default
     * label, which clears the name and restores the plain arrow. The label always shows the text
     * passed in.
     */
    public final void setLocation(Double lat, Double lng, String location) {
        circleSave.setLatitude(lat);
        circleSave.setLongitude(lng);

        if (lat >= 0 && lng >= 0) {
            circleSave.setLocationName(location);
            locationArrow.setImageResource(R.mipmap.circle_save_del);
            locationArrow.setOnClickListener(this);
        } else {
            circleSave.setLocationName(null);
            locationArrow.setImageResource(R.mipmap.circle_save_arrow);
            locationArrow.setOnClickListener(null);
        }
        locationText.setText(location);
    }

    /**
     * Built once. The window dims to 0.6 while it shows and returns to full opacity on dismiss.
     * Items 0 and 1 launch the same pickers as launch types 0 and 1.
     */
    public void showImageSourcePopup() {
        List<String> list = new ArrayList<>();
        list.add("相册");
        list.add("拍摄");
        if (pickerPopup == null) {
            pickerPopup = new ImagePopup(this, list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            pickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
        }

        pickerPopup.setOnItemClickListener(new SelectItemAdapter.OnDialogItemClickListener() {
            @Override
            public void onClick(int position) {
                pickerPopup.dismiss();
                switch (position) {
                    case 0:
                        ImageSelectActivity.launch(CircleSaveActivity.this, 2);
                        break;
                    case 1:
                        if (mediaPicker != null) {
                            mediaPicker.pick(CircleSaveActivity.this, PickType.RECORD, 15);
                        }
                        break;
                }
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        pickerPopup.showAtLocation(getWindow().getDecorView(), android.view.Gravity.BOTTOM, 0, 0);
    }

    /**
     * The label is updated only when the id is found, but selectedRegionId takes the id in any
     * case.
     */
    public final void showRegionPopup() {
        if (regionPopup == null) {
            regionPopup = new RegionPickerPopup(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT, regionRepository, selectedRegionId, new RegionPickerPopup.OnRegionSelectedListener
                    () {

                @Override
                public void onSelected(String id) {
                    RegionItem2 item = regionRepository.findById(id);
                    if (item != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                divisionText.setText(item.getText());
                            }
                        });
                    }
                    selectedRegionId = id;
                }
            });
            regionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
        }

        // Dimming is applied on every open and undone by the dismiss listener set when the popup
        // was built.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        regionPopup.showAtLocation(getWindow().getDecorView(), android.view.Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results carrying lat, lng and title extras; missing coordinates default to -1, which
        // setLocation treats as no place. Cancelling here or in the goods branch just returns to
        // the form.
        if (requestCode == 36865) {
            if (resultCode == RESULT_OK && data != null) {
                clearPoiSelection();
                setLocation(data.getDoubleExtra("lat", -1), data.getDoubleExtra("lng", -1),
                        data.getStringExtra("title"));
                return;
            }
        } else if (requestCode == 37377) {
            if (resultCode == RESULT_OK && data != null) {
                Goods goods = data.getParcelableExtra("goods");
                setSelectedGoods(goods);
                return;
            }
        } else if (requestCode == MediaPicker.REQUEST_CODE) {
            // Media picker results: dataType 1 carries file paths, which are turned into URIs;
            // otherwise the URIs arrive as Parcelables. A cancel, a missing video URI or type 0
            // closes the screen, since the post cannot exist without a video.
            if (resultCode == RESULT_OK && data != null) {
                int dataType = data.getIntExtra("dataType", 0);
                int type = data.getIntExtra("type", 0);
                Uri uri;
                Uri cover;
                if (dataType == 1) {
                    String mUri = data.getStringExtra("uri");
                    String mCover = data.getStringExtra("cover");
                    if (mUri != null) {
                        uri = pathToUri(mUri);
                    } else {
                        uri = null;
                    }

                    if (mCover != null) {
                        cover = pathToUri(mCover);
                    } else {
                        cover = null;
                    }
                } else {
                    uri = data.getParcelableExtra("uri");
                    cover = data.getParcelableExtra("cover");
                }
                if(uri==null){
                    finish();
                    return;
                }
                if (type != 0) {
                    if (uri != null) {
                        if (cover != null) {
                            uploadVideo(uri, cover);
                            return;
                        } else {
                            // With no cover from the picker, the URI returned by
                            // MediaHelper.insertImageToGallery for the video is uploaded as the
                            // cover.
                            Uri coverVal = MediaHelper.insertImageToGallery(this, (Uri) uri);
                            uploadVideo(uri, coverVal);
                            return;
                        }
                    }
                } else {
                    finish();
                    return;
                }
            } else {
                finish();
                return;
            }
        } else if (requestCode == 37888) {
            // Only a type 2 result that carries image_selects is uploaded as a video; anything
            // else, including a cancel, closes the screen.
            if (resultCode == RESULT_OK && data != null) {
                if (data.getIntExtra("type", 0) == 2
                        && data.hasExtra("image_selects")) {
                    //视频
                    Uri uri = data.getParcelableExtra("image_selects");
                    Uri cover = data.getParcelableExtra("cover_selects");
                    uploadVideo(uri, cover);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Both uploads start together and both flags are raised first, so publish waits for both. A
     * video failure clears only its own flag and hides the progress bar even while the cover is
     * still uploading.
     */
    public final void uploadVideo(Uri uri, Uri cover) {
        videoUploading = true;
        coverUploading = true;

        uploadProgress.setVisibility(View.VISIBLE);
        FileUploader.uploadUri(uri, this, new FileUploader.UploadCallback() {
            @Override
            public void callback(Files file) {
                videoId = file.getId();
                videoDivcol = file.getDivcol();
                // The video value joins id and divcol with a comma; id "a1" and divcol "d" give
                // "a1,d". The first poll runs 3 seconds later, and videoUploading stays true until
                // a poll sees status 2.
                circleSave.setVideo(file.getId() + "," + file.getDivcol());
                handler.postDelayed(progressPoller, 3000);
            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show("视频上传失败");
                videoUploading = false;
                uploadProgress.setVisibility(View.GONE);
            }
        });

        FileUploader.uploadUri(cover, this, new FileUploader.UploadCallback() {
            @Override
            public void callback(Files file) {
                UrlUtil.record(file.getUrl());
                circleSave.setVideoCover(file.getUrl());
                ImageLoader.load(CircleSaveActivity.this, file.getUrl(), videoCover, com.selveno.bdbase.R.mipmap.pic_loading,
                        com.selveno.bdbase.R.mipmap.pic_loading);
                // The finished toast appears from whichever side ends last: here if the video is
                // already done, otherwise from the poller.
                coverUploading = false;
                if (!videoUploading) {
                    ToastUtil.show("上传完成");
                    uploadProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show("封面上传失败");
                coverUploading = false;
                if (!videoUploading) {
                    uploadProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Created lazily by showImageSourcePopup.
     */
    public ImagePopup pickerPopup;

    @Override
    public void onClick(View view) {
        // Boxed -1.0 is the no-place value that setLocation recognises, passed when the clear
        // arrow is tapped.
        Double locationNone = -1.0;
        if (view.getId() == R.id.select_location) {
            LocationListActivity.launch(this);
        } else if (view.getId() == R.id.select_goods) {
            openGoodsSelect();
        } else if (view.getId() == R.id.save) {
            publish();
        } else if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.loc_arrow) {
            clearPoiSelection();
            setLocation(locationNone, locationNone, "添加位置");
        } else if (view.getId() == R.id.video) {
            showImageSourcePopup();
        } else if (view.getId() == R.id.select_division) {
            showRegionPopup();
        } else if (view.getId() == R.id.goods_arrow) {
            setSelectedGoods(null);
        }
    }

    @Override
    public void onDestroy() {
        // Removes a pending poll so it cannot run on a destroyed activity.
        handler.removeCallbacks(progressPoller);
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions first routes the result to permissionCallbacks. The code 152489 used by
        // requestLocationPermission is then also handled here, so the dialog closes in both
        // outcomes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断权限是否获取
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallbacks);
        if (requestCode == 152489) {
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }

            // Only the first result is checked; any other outcome marks the key denied, which
            // stops later requestLocationPermission calls from asking again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
                return;
            }

            PermissionUtils.markDenied("LOCATION_PERMISSION_KEY", CircleSaveActivity.this);
            disableLocation();
        }
    }

    // 每3秒查询一次视频处理状态，完成后停止
    public Runnable progressPoller = new Runnable() {

        @Override
        public void run() {
            // Status 2 is the value this code treats as processing done: it clears videoUploading,
            // finishes the progress UI if the cover is done and cancels the pending poll. An error
            // cancels polling too, leaving videoUploading set, so publish keeps waiting.
            if (videoUploader == null) {
                videoUploader = new FileLoader(CircleSaveActivity.this, CircleSaveActivity.this, new FileLoader
                        .FileCallback() {
                    @Override
                    public void finish() {

                    }

                    @Override
                    public void success(Files file) {
                        UrlUtil.record(file.getOldUrl());
                        if (file.getStatus() == 2) {
                            videoUploading = false;
                            if (!coverUploading) {
                                ToastUtil.show("上传完成");
                                uploadProgress.setVisibility(View.GONE);
                            }
                            handler.removeCallbacks(progressPoller);
                        }
                    }

                    @Override
                    public void error(int errno, String errmsg) {
                        handler.removeCallbacks(progressPoller);
                    }

                });
            }

            videoUploader.loadFile(videoId, videoDivcol);

            // Each run schedules the next one after 3 seconds; a later success or error removes
            // that pending run.
            handler.postDelayed(progressPoller, 3000);
        }

    };
}
