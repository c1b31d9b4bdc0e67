/*
 * Record pairing a contract bill code with a tenant code; OcContractService turns each entry of
 * the settlement page into one, skipping unknown JSON properties.
 */
package cn.com.qj.bff.domain.oc;

/**
 * 订单结算
 *
 */
public class OcContractSettlReDomain {

    private String contractBillcode;

    private String tenantCode;

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
