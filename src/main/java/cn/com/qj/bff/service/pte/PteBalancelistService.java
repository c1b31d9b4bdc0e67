/*
 * Wraps the platform's balance list api: save and update send the whole domain object, get and
 * delete send only its id, and the page query passes the caller's map through. Each api name is
 * the shared prefix plus the method name, and every write call's reply is converted into an
 * HtmlJsonReBean.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pte.PteBalancelistDomain;
import cn.com.qj.bff.domain.pte.PteBalancelistReDomain;
import cn.com.qj.bff.service.PlatformService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 结算流水服务
 *
 */
@Service
public class PteBalancelistService extends PlatformService {

    private static final String API = "pte.balancelist.";

    public HtmlJsonReBean saveBalancelist(PteBalancelistDomain pteBalancelistDomain) {
        return send(API + "saveBalancelist", pteBalancelistDomain, HtmlJsonReBean.class);
    }

    public PteBalancelistReDomain getBalancelist(Integer pteBalancelistId) {
        return send(API + "getBalancelist", param("pteBalancelistId", pteBalancelistId), PteBalancelistReDomain.class);
    }

    public HtmlJsonReBean updateBalancelist(PteBalancelistDomain pteBalancelistDomain) {
        return send(API + "updateBalancelist", pteBalancelistDomain, HtmlJsonReBean.class);
    }

    public HtmlJsonReBean deleteBalancelist(Integer pteBalancelistId) {
        return send(API + "deleteBalancelist", param("pteBalancelistId", pteBalancelistId), HtmlJsonReBean.class);
    }

    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPage(Map<String, Object> param) {
        return sendForPage(API + "queryBalancelistPage", param, PteBalancelistReDomain.class);
    }

    /**
     * Sends the new state with oldDataState, the state the record is expected to have, and nests
     * the extra map under the key map; param returns a fresh mutable map, so the puts that follow
     * are allowed.
     */
    public HtmlJsonReBean updateBalancelistState(Integer pteBalancelistId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        Map<String, Object> param = param("pteBalancelistId", pteBalancelistId);
        param.put("dataState", dataState);
        param.put("oldDataState", oldDataState);
        param.put("map", map);
        return send(API + "updateBalancelistState", param, HtmlJsonReBean.class);
    }
}
