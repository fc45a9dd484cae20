/*
 * Immutable sign-in answer; UnionSDK keeps the latest as its signed-in marker, and pay and logout
 * refuse to run while none is held.
 */
package com.galratro.core.server.login;

/**
 * The union server's answer to a sign-in.
 */
public class LoginResponse {

    private final String authorizeCode;
    private final String unionUserAccount;

    public LoginResponse(String authorizeCode, String unionUserAccount) {
        this.authorizeCode = authorizeCode;
        this.unionUserAccount = unionUserAccount;
    }

    public String getAuthorizeCode() {
        return authorizeCode;
    }

    public String getUnionUserAccount() {
        return unionUserAccount;
    }
}
