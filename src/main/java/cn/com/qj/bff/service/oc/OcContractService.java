/*
 * Queries contract and contract-settlement pages from the platform, sending the caller's parameter
 * map unchanged as the request body and typing each page entry as the matching domain class.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlReDomain;
import cn.com.qj.bff.service.PlatformService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 订单服务
 *
 */
@Service
public class OcContractService extends PlatformService {

    public SupQueryResult<OcContractReDomain> queryContractPage(Map<String, Object> param) {
        return sendForPage("oc.contract.queryContractPage", param, OcContractReDomain.class);
    }

    public SupQueryResult<OcContractSettlReDomain> queryContractSettlReDomainPage(Map<String, Object> param) {
        return sendForPage("oc.contractSettl.queryContractSettlPage", param, OcContractSettlReDomain.class);
    }
}
