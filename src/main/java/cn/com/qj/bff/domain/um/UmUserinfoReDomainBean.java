/*
 * Single-field user record holding userinfoCode, the entry type of UserService's list and page
 * queries.
 */
package cn.com.qj.bff.domain.um;

/**
 * 用户
 *
 */
public class UmUserinfoReDomainBean {

    private String userinfoCode;

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }
}
