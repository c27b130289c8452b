/*
 * Data holder for one invitation record: the invite code, a record id, invitee and inviter
 * strings, a username, an inviter and an invitee integral value, and createtime as a Long.
 * RecordResult carries these records inside a PageItem page. Every field starts as null, so boxed
 * values such as createtime or inviteeIntegral must be null-checked before they are unboxed.
 */
package com.selveno.bdintegral.entity;

public class InvitedToRecord {
    private String username;
    private Integer inviterIntegral;
    private Integer inviteeIntegral;
    private String code;
    private String id;
    private String invitee;
    private String inviter;
    private Long createtime;

    public String getCode() {
        return code;
    }

    public Long getCreatetime() {
        return  createtime;
    }

    public String getId() {
        return id;
    }

    public String getInvitee() {
        return invitee;
    }

    public Integer getInviteeIntegral() {
        return inviteeIntegral;
    }

    public String getInviter() {
        return inviter;
    }

    public Integer getInviterIntegral() {
        return inviterIntegral;
    }

    public String getUsername() {
        return username;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvitee(String invitee) {
        this.invitee = invitee;
    }

    public void setInviteeIntegral(Integer inviteeIntegral) {
        this.inviteeIntegral = inviteeIntegral;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public void setInviterIntegral(Integer inviterIntegral) {
        this.inviterIntegral = inviterIntegral;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
