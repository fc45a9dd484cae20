/*
 * Holds the user the game passes to UnionSDK.onLoginRsp; UnionSDK keeps one until logout clears
 * it, and the shown code only writes these fields, through the setters.
 */
package com.galratro.core.common.bean;

/**
 * The game's user, as the game reports it after its own login.
 */
public class UnionUserInfo {

    private String access_token;
    private String union_user_id;
    private String union_user_account;
    private boolean vip;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUnion_user_id(String union_user_id) {
        this.union_user_id = union_user_id;
    }

    public void setUnion_user_account(String union_user_account) {
        this.union_user_account = union_user_account;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
