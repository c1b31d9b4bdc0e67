/*
 * Mutable balance list record that PteBalancelistService sends as the JSON body of save and update
 * calls; through its empty subclass PteBalancelistReDomain it is also what get and page queries
 * come back as. Every field is a boxed type, so a field that was never set stays null instead of
 * taking a primitive default such as 0.
 */
package cn.com.qj.bff.domain.pte;

/**
 * 结算流水
 *
 */
public class PteBalancelistDomain {

    /**
     * Key sent as pteBalancelistId by the get, delete and state-update calls of
     * PteBalancelistService.
     */
    private Integer pteBalancelistId;

    private String balancelistCode;

    private String balanceType;

    private String memberCode;

    private String memberBcode;

    /**
     * updateBalancelistState sends a new value for this field together with oldDataState, the
     * value the record is expected to hold now.
     */
    private Integer dataState;

    private String tenantCode;

    public Integer getPteBalancelistId() {
        return pteBalancelistId;
    }

    public void setPteBalancelistId(Integer pteBalancelistId) {
        this.pteBalancelistId = pteBalancelistId;
    }

    public String getBalancelistCode() {
        return balancelistCode;
    }

    public void setBalancelistCode(String balancelistCode) {
        this.balancelistCode = balancelistCode;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
