/*
 * Mutable bean holding one user's profile, login, location and token data, with no logic beyond
 * the constructor's defaults and plain getters and setters. Every field is a boxed type or a
 * reference, so any field the constructor does not set stays null until its setter runs. Callers
 * that unbox a getter's result must therefore expect null. Each setter stores exactly the value it
 * is given, including null, without checking or converting it.
 */
package com.selveno.bdconnector.entity;

import java.util.List;

public class User {
    private String accessToken;
    private String area;
    private String autograph;
    private Long birthday;
    private Long createTime;
    private String depId;
    private String deptTableString;
    private String distinguish;
    private String email;
    private String home;
    private String id;
    private Boolean isLogin;
    private Boolean isMe;
    private Long lastLandingTime;
    private String lastLoginAddress;
    private String lastLoginIp;
    private Double latitude;
    private Integer loginError;
    private Long loginNum;
    private Integer loginType;
    private Boolean logins;
    private Double longitude;
    private String mediaId;
    private Long modifyTime;
    private String name;
    private Long orders;
    private String os;
    private String passwordNoEncoder;
    private String phone;
    private String photo;
    private String refreshToken;
    private String regionId;
    private String regionName;
    private String regionUserId;
    private List<String> role;
    private String saveRegionId;
    private Integer sex;
    private String showName;
    private Integer source;
    private Integer status;
    private Integer type;
    private String walletId;
    private String wechatNo;

    /**
     * Sets defaults so that these numeric and flag fields read as values rather than null on a new
     * object: longitude and latitude -1.0; status, sex, age, loginError and source 0; loginNum 0L;
     * logins false. Every other field, including isLogin, isMe, type, loginType and orders, stays
     * null.
     */
    public User() {
        // Both coordinates share one Double object. Double is immutable, so a later setLatitude
        // replaces that reference and cannot change longitude.
        Double defaultCoordinate = Double.valueOf(-1.0d);
        this.longitude = defaultCoordinate;
        this.latitude = defaultCoordinate;
        // Autoboxing 0 gives one Integer shared by five fields. This cannot cause cross-talk,
        // because setters replace references rather than change the Integer.
        Integer zero = 0;
        this.status = zero;
        this.sex = zero;
        // age is assigned here even though it is declared further down among the getters; a
        // field's position in the class does not matter for assignments in the constructor.
        this.age = zero;
        // The L suffix is needed because loginNum is a Long; a plain 0 would box to Integer and
        // would not compile.
        this.loginNum = 0L;
        this.loginError = zero;
        this.logins = false;
        this.source = zero;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    /**
     * Returns 0 on a new object because the constructor sets age; birthday, by contrast, stays
     * null.
     */
    public Integer getAge() {
        return this.age;
    }

    public String getArea() {
        return this.area;
    }

    public String getAutograph() {
        return this.autograph;
    }

    public Long getBirthday() {
        return this.birthday;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public String getDepId() {
        return this.depId;
    }

    public String getDeptTableString() {
        return this.deptTableString;
    }

    public String getDistinguish() {
        return this.distinguish;
    }

    public String getEmail() {
        return this.email;
    }

    public String getHome() {
        return this.home;
    }

    public String getId() {
        return this.id;
    }

    /**
     * isLogin has no constructor default and returns null until it is set, while the separate
     * logins flag starts as false; the two fields are independent.
     */
    public Boolean getIsLogin() {
        return this.isLogin;
    }

    public Boolean getIsMe() {
        return this.isMe;
    }

    public Long getLastLandingTime() {
        return this.lastLandingTime;
    }

    public String getLastLoginAddress() {
        return this.lastLoginAddress;
    }

    public String getLastLoginIp() {
        return this.lastLoginIp;
    }

    /**
     * Returns -1.0 rather than null until setLatitude is called.
     */
    public Double getLatitude() {
        return this.latitude;
    }

    public Integer getLoginError() {
        return this.loginError;
    }

    /**
     * Returns a Long that starts at 0; nothing in this class increments it, so a new count must be
     * written back through setLoginNum.
     */
    public Long getLoginNum() {
        return this.loginNum;
    }

    public Integer getLoginType() {
        return this.loginType;
    }

    public Boolean getLogins() {
        return this.logins;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public Long getModifyTime() {
        return this.modifyTime;
    }

    public String getName() {
        return this.name;
    }

    public Long getOrders() {
        return this.orders;
    }

    public String getOs() {
        return this.os;
    }

    /**
     * Returns the stored string exactly as it was set; this class applies no encoding or decoding.
     */
    public String getPasswordNoEncoder() {
        return this.passwordNoEncoder;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPhoto() {
        return this.photo;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public String getRegionId() {
        return this.regionId;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public String getRegionUserId() {
        return this.regionUserId;
    }

    /**
     * Returns the same list that was passed to setRole, or null if none was set, so changes made
     * through it show up in this object.
     */
    public List<String> getRole() {
        return this.role;
    }

    public String getSaveRegionId() {
        return this.saveRegionId;
    }

    public Integer getSex() {
        return this.sex;
    }

    public String getShowName() {
        return this.showName;
    }

    public Integer getSource() {
        return this.source;
    }

    /**
     * Starts at 0 from the constructor; any other value comes only from setStatus.
     */
    public Integer getStatus() {
        return this.status;
    }

    /**
     * Has no default and returns null until setType runs, unlike status and source, which start at
     * 0.
     */
    public Integer getType() {
        return this.type;
    }

    public String getWalletId() {
        return this.walletId;
    }

    public String getWechatNo() {
        return this.wechatNo;
    }

    /**
     * Declared after the getters, but the constructor sets it to 0 like the other numeric fields.
     */
    private Integer age;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public void setDeptTableString(String deptTableString) {
        this.deptTableString = deptTableString;
    }

    public void setDistinguish(String distinguish) {
        this.distinguish = distinguish;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLogin(Boolean isLogin) {
        this.isLogin = isLogin;
    }

    public void setIsMe(Boolean isMe) {
        this.isMe = isMe;
    }

    public void setLastLandingTime(Long lastLandingTime) {
        this.lastLandingTime = lastLandingTime;
    }

    public void setLastLoginAddress(String lastLoginAddress) {
        this.lastLoginAddress = lastLoginAddress;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    /**
     * Accepts null, after which getLatitude returns null instead of the -1.0 default.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLoginError(Integer loginError) {
        this.loginError = loginError;
    }

    public void setLoginNum(Long loginNum) {
        this.loginNum = loginNum;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public void setLogins(Boolean logins) {
        this.logins = logins;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrders(Long orders) {
        this.orders = orders;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPasswordNoEncoder(String passwordNoEncoder) {
        this.passwordNoEncoder = passwordNoEncoder;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionUserId(String regionUserId) {
        this.regionUserId = regionUserId;
    }

    /**
     * Stores the caller's list by reference without copying it, so later edits to that list change
     * this user's roles.
     */
    public void setRole(List<String> role) {
        this.role = role;
    }

    public void setSaveRegionId(String saveRegionId) {
        this.saveRegionId = saveRegionId;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }
}
