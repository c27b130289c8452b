package constants;

import config.AppConfig;

/**
 * Addresses of the shop's web pages, followed by an id. The first commit does not give their
 * paths; these are paths on the app's own server (AppConfig), read when the class is first used.
 */
public abstract class UrlConstants {

    /**
     * Built once when the class loads, so init or setHost must run first; later host changes are
     * not seen.
     */
    public static final String GOODS_DETAIL_URL = AppConfig.getInstance().getBaseUrl() + "shop/goods?id=";

    public static final String SHOP_PREFIX = AppConfig.getInstance().getBaseUrl() + "shop/store?id=";
}
