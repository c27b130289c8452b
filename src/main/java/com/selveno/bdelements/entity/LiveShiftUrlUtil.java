/*
 * Splits a stream URL into host, app, stream name and path when constructed, then builds signed
 * URLs from those parts with an AliyunAuthUtil made from the key. getUrl rebuilds the address from
 * host and path, getUrlAuth appends the token to the full given URL, and getTimelineUrl targets a
 * query path carrying app, host, stream and the start and end times.
 */
package com.selveno.bdelements.entity;

public class LiveShiftUrlUtil {

    private final String app;
    private AliyunAuthUtil util;

    private final String url;
    private String domain;
    private final String stream;

    private final String key;
    private final String timelineuri = "/openapi/timeline/query";
    private long livestart;
    private long liveend;

    private String title;

    private String uri;

    public LiveShiftUrlUtil(String url,String start,String end,String key){
        util = new AliyunAuthUtil(key);
        this.liveend = Long.parseLong(end);
        this.livestart = Long.parseLong(start);
        String[] strings = url.split("\\?")[0].split("/");
        this.domain = strings[2];
        this.app = strings[3];
        this.stream = strings[4].split("\\.")[0];
        this.uri = "/"+strings[3]+"/"+strings[4];
        this.url = url;
        this.key = key;
    }

    public LiveShiftUrlUtil(String url,long start,long end,String key){
        util = new AliyunAuthUtil(key);
        this.liveend = end;
        this.livestart = start;
        String[] strings = url.split("\\?")[0].split("/");
        this.domain = strings[2];
        this.app = strings[3];
        this.stream = strings[4].split("\\.")[0];
        this.uri = "/"+strings[3]+"/"+strings[4];
        this.url = url;
        this.key = key;
    }

    /**
     * Only util is rebuilt, so later tokens are made with the new key.
     */
    public void setKey(String key){
        this.util = new AliyunAuthUtil(key);
    }

    /**
     * For example, timeparam("start", "unix", 100) gives lhs_start_unix_s_0=100, and a type of
     * human puts 8 in place of the 0.
     */
    private String timeparam(String timename, String type, long param){

        return "lhs_"+timename+"_"+type+"_s_"+("human".equals(type)?8:0) + "="+param;

    }

    public long getLiveend() {
        return liveend;
    }

    public long getLivestart() {
        return livestart;
    }

    public String getTimelineUrl(){
        return "https://" + domain+timelineuri+"?auth_key="+ util.getAuth(timelineuri)+
                "&aliyunols=on&app="+this.app+"&domain="+this.domain+"&stream="+stream+"&format=ts"
                +"&"+timeparam("start","unix",livestart)+"&"+timeparam("end","unix",liveend);
    }

    public String getTitle() {
        return title;
    }

    public String getUrl(){
        return "https://"+domain+uri+"?auth_key="+util.getAuth(uri);
    }

    public String getUrlAuth(){
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.url);
        // The token is signed over uri, the path without the query, in both branches, even though
        // the whole original url is what gets returned.
        if(this.url.indexOf("?")>0){
            stringBuilder.append("&auth_key=");
            stringBuilder.append(util.getAuth(uri));
        }else{
            stringBuilder.append("?auth_key=");
            stringBuilder.append(util.getAuth(uri));
        }
        return stringBuilder.toString();
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
