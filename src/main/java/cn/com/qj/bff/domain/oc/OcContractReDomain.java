/*
 * Single-field record holding a contract bill code, the entry type of the contract page
 * OcContractService queries.
 */
package cn.com.qj.bff.domain.oc;

/**
 * 订单
 *
 */
public class OcContractReDomain {

    private String contractBillcode;

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }
}
