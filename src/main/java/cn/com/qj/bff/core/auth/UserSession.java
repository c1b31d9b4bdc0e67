/*
 * Carries a user's userPcode; SpringmvcController reads it from the HTTP session under this
 * class's name.
 */
package cn.com.qj.bff.core.auth;

/**
 * 登录用户
 *
 */
public class UserSession {

    private String userPcode;

    public String getUserPcode() {
        return userPcode;
    }

    public void setUserPcode(String userPcode) {
        this.userPcode = userPcode;
    }
}
