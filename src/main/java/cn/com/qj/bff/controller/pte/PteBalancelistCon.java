/*
 * Serves the settlement flow records ("结算流水") as JSON endpoints: save, update, delete, get by id,
 * state change and several paged queries. Each handler reads request parameters, adds fixed
 * filters such as order/fuzzy flags, balanceType "shsettl", a session-derived member code or the
 * request's tenant code, and passes the result to PteBalancelistService. The member-scoped queries
 * first ask UserService for child users, keyed by parent code, to build the member filter. The
 * batch-number query goes through OcContractService instead: it finds contracts by bill code, then
 * collects the settlement records of each one. The injected services are the only state the
 * handlers share.
 */
package cn.com.qj.bff.controller.pte;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlReDomain;
import cn.com.qj.bff.domain.pte.PteBalancelistDomain;
import cn.com.qj.bff.domain.pte.PteBalancelistReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.pte.PteBalancelistService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.ObjectUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 结算流水服务
 *
 */
@Controller
@RequestMapping(value = "/web/pte/balancelist", name = "结算流水")
public class PteBalancelistCon extends SpringmvcController {

    /**
     * Prefix for log tags, so that for example a save failure is logged under
     * "pte.balancelist.con.saveBalancelist".
     */
    private static String CODE = "pte.balancelist.con";

    @Autowired
    private PteBalancelistService pteBalancelistService;

    @Autowired
    private UserService userService;

    @Autowired
    private OcContractService ocContractService;

    @Override
    protected String getContext() {
        // Context name this controller hands to the SpringmvcController base class.
        return "balancelist";
    }

    /**
     * 保存结算流水
     *
     * @param request
     * @param pteBalancelistDomain
     * @return
     */
    @RequestMapping(value = "saveBalancelist.json", name = "增加结算流水")
    @ResponseBody
    public HtmlJsonReBean saveBalancelist(HttpServletRequest request, PteBalancelistDomain pteBalancelistDomain) {
        if (null == pteBalancelistDomain) {
            logger.error(CODE + ".saveBalancelist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant code always comes from the request, replacing any tenantCode the client bound
        // into the domain object.
        pteBalancelistDomain.setTenantCode(getTenantCode(request));
        return pteBalancelistService.saveBalancelist(pteBalancelistDomain);
    }

    /**
     * 获取结算流水信息
     *
     * @param pteBalancelistId
     * @return
     */
    @RequestMapping(value = "getBalancelist.json", name = "获取结算流水信息")
    @ResponseBody
    public PteBalancelistReDomain getBalancelist(Integer pteBalancelistId) {
        // When the id is absent, the response body is null rather than an error bean, unlike save,
        // update and delete.
        if (StringUtils.isBlank(pteBalancelistId)) {
            logger.error(CODE + ".getBalancelist", "param is null");
            return null;
        }
        return pteBalancelistService.getBalancelist(pteBalancelistId);
    }

    /**
     * 更新结算流水
     *
     * @param request
     * @param pteBalancelistDomain
     * @return
     */
    @RequestMapping(value = "updateBalancelist.json", name = "更新结算流水")
    @ResponseBody
    public HtmlJsonReBean updateBalancelist(HttpServletRequest request, PteBalancelistDomain pteBalancelistDomain) {
        if (null == pteBalancelistDomain) {
            logger.error(CODE + ".updateBalancelist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // As in save, the request's tenant code overrides whatever the client sent.
        pteBalancelistDomain.setTenantCode(getTenantCode(request));
        return pteBalancelistService.updateBalancelist(pteBalancelistDomain);
    }

    /**
     * 删除结算流水
     *
     * @param pteBalancelistId
     * @return
     */
    @RequestMapping(value = "deleteBalancelist.json", name = "删除结算流水")
    @ResponseBody
    public HtmlJsonReBean deleteBalancelist(Integer pteBalancelistId) {
        // A missing id never reaches the service and yields an ERRORCODE bean.
        if (StringUtils.isBlank(pteBalancelistId)) {
            logger.error(CODE + ".deleteBalancelist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pteBalancelistService.deleteBalancelist(pteBalancelistId);
    }

    /**
     * 分页查询结算流水
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryBalancelistPage.json", name = "查询结算流水分页列表")
    @ResponseBody
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // The order and fuzzy flags are added only when parameters were assembled; a null map is
        // still handed to the service as is.
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return pteBalancelistService.queryBalancelistPage(param);
    }

    /**
     * 察看自己分销结算流水
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryBalancelistPageByUser.json", name = "查询分销结算流水分页列表")
    @ResponseBody
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPageByUser(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // 只选择分销商结算流水
            param.put("balanceType", "shsettl");
            // 传入分销商编号
            param.put("memberCode", userSession.getUserPcode());
        }

        return pteBalancelistService.queryBalancelistPage(param);
    }

    /**
     * 平台端可以查看所有个人用户的结算流水
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryBalancelistPageByPlat.json", name = "查询分销结算流水分页列表(平台)")
    @ResponseBody
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPageByPlat(HttpServletRequest request) {

        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // 只选择分销商结算流水
            param.put("balanceType", "shsettl");
        }

        // memberCode 分销商编号 多个逗号分割(1,2,3) 目的是获取分销商或下级用户编号 用于查询结算流水
        Object memberCode = param.get("memberCode");
        // Collects the child user codes of every requested member as "code," pieces, which leaves
        // a trailing comma to be trimmed later.
        String reStr = "";
        if (null != memberCode) {
            // Each comma-separated code is treated as a parent code; the user lookup is scoped to
            // the request's tenant and is fuzzy.
            List<String> result = Arrays.asList(memberCode.toString().split(","));
            for (String code : result) {
                Map<String, Object> uMap = new HashMap<>();
                uMap.put("userinfoParentCode", code);
                uMap.put("tenantCode", getTenantCode(request));
                uMap.put("fuzzy", true);
                List<UmUserinfoReDomainBean> umUserinfoReDomainBeans = userService.queryUserinfoList(uMap);
                // Members with no child users add nothing to the expanded filter.
                if (ListUtil.isEmpty(umUserinfoReDomainBeans)) {
                    continue;
                }
                for (UmUserinfoReDomainBean umUserinfoReDomainBean : umUserinfoReDomainBeans) {
                    reStr += (umUserinfoReDomainBean.getUserinfoCode() + ",");
                }
            }
        }

        // memberCode is rewritten only when at least one child was found; otherwise the request's
        // value is used unchanged. Example: "A,B" where A has children a1 and a2 and B has none
        // gives reStr "a1,a2," and then memberCode "A,B,a1,a2".
        if (StringUtils.isNotBlank(reStr)) {
            reStr = reStr.substring(0, reStr.length() - 1);
            param.put("memberCode", memberCode.toString() + "," + reStr);
        }
        return pteBalancelistService.queryBalancelistPage(param);
    }

    /**
     * 分销商查看结算流水
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryBalancelistPageByMemberCcode.json", name = "查询分销结算流水分页列表(分销商)")
    @ResponseBody
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPageByMemberCcode(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // 只选择分销商结算流水
            param.put("balanceType", "shsettl");
            // 传入分销商编号
            param.put("memberBcode", userSession.getUserPcode());
        }
        return pteBalancelistService.queryBalancelistPage(param);
    }

    /**
     * 分销商查看下级用户的结算流水
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryBalancelistPageByMemberCcodeOnlyMy.json", name = "查询分销结算流水分页列表(分销商)")
    @ResponseBody
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPageByMemberCcodeOnlyMy(HttpServletRequest request) {

        logger.info(CODE + ".queryBalancelistPageByMemberCcodeOnlyMy","================================查询分销结算流水分页列表(分销商)================================");

        Map<String, Object> param = assemMapParam(request);

        // Logs the assembled parameters as JSON to trace what the caller sent.
        logger.info(CODE + ".queryBalancelistPageByMemberCcodeOnlyMy","================================param"+JsonUtil.buildNonEmptyBinder().toJson(param)+"================================");

        UserSession userSession = getUserSession(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        Map<String, Object> userinfoMap = new HashMap<>();
        // First user set: users whose parent is the session user's parent code.
        userinfoMap.put("userinfoParentCode",getUserSession(request).getUserPcode());

        SupQueryResult<UmUserinfoReDomainBean> userinfoSupQueryResult = userService.queryUserinfoPage(userinfoMap);
        List<UmUserinfoReDomainBean> uiList = new ArrayList<UmUserinfoReDomainBean>();
        if (userinfoSupQueryResult != null && userinfoSupQueryResult.getList() != null){
            uiList = userinfoSupQueryResult.getList();
        }

        // 按请求中的父级用户编号查出子级用户清单
        Map<String,Object> map = new HashMap<>();
        // Second user set: users whose parent is the userinfoParentCode sent in the request.
        map.put("userinfoParentCode",param.get("userinfoParentCode"));
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(map);
        List<PteBalancelistReDomain> AllList = new ArrayList<PteBalancelistReDomain>();

        List<UmUserinfoReDomainBean> userinfoList = new ArrayList<UmUserinfoReDomainBean>();
        if (umUserinfoReDomainBeanSupQueryResult != null && umUserinfoReDomainBeanSupQueryResult.getList() != null){
            userinfoList = umUserinfoReDomainBeanSupQueryResult.getList();
        }

        // The request-parent children come first, followed by the session-parent children; a user
        // present in both sets appears twice until the de-duplication below.
        userinfoList.addAll(uiList);


        long total = 0;
        Set<String> userinfoCodes = new HashSet<>();
        for (int i=0; i<userinfoList.size(); i++){
            // The HashSet skips any user code already seen, so each user is queried once.
            if (!userinfoCodes.add(userinfoList.get(i).getUserinfoCode())) continue;
            // The same param map is reused on every pass: memberCode changes per user, while
            // balanceType and memberBcode stay fixed, and the paging parameters from the request
            // apply to each call.
            param.put("memberCode",userinfoList.get(i).getUserinfoCode());
            param.put("balanceType", "shsettl");
            param.put("memberBcode", userSession.getUserPcode());
            SupQueryResult<PteBalancelistReDomain> pteBalancelistReDomainSupQueryResult = pteBalancelistService.queryBalancelistPage(param);
            if (pteBalancelistReDomainSupQueryResult != null){
                List<PteBalancelistReDomain> list = pteBalancelistReDomainSupQueryResult.getList();
                // Results are concatenated per user, so the list can hold up to one page per user,
                // and the total is the sum of the per-user totals. For example, users with 3 and 5
                // records give a total of 8.
                AllList.addAll(list);
                total += pteBalancelistReDomainSupQueryResult.getTotal();
            }
        }

        SupQueryResult<PteBalancelistReDomain> supQueryResult = new SupQueryResult<>();

        try {
            // Copies the user page result's properties onto the new result first; a copy failure
            // is only printed, and the list, rows and total set afterwards take precedence over
            // anything copied.
            BeanUtils.copyAllPropertys(supQueryResult,umUserinfoReDomainBeanSupQueryResult);
        } catch (Exception e) {
            e.printStackTrace();
        }

        supQueryResult.setList(AllList);
        supQueryResult.setRows(AllList);
        supQueryResult.setTotal(total);

        return supQueryResult;
    }

    /**
     * 更新结算流水状态
     *
     * @param pteBalancelistId
     * @return
     */
    @RequestMapping(value = "updateBalancelistState.json", name = "更新结算流水状态")
    @ResponseBody
    public HtmlJsonReBean updateBalancelistState(String pteBalancelistId, Integer dataState, Integer oldDataState) {
        // The id arrives as a string and is parsed with Integer.valueOf, which throws
        // NumberFormatException for non-numeric input.
        if (StringUtils.isBlank(pteBalancelistId)) {
            logger.error(CODE + ".updateBalancelistState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The fourth argument to the service is passed as null.
        return pteBalancelistService.updateBalancelistState(Integer.valueOf(pteBalancelistId), dataState, oldDataState, null);
    }

    /**
     * 结算流水分页查询结果
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryBalancelistBatchNumberPage.json", name = "查询结算流水分页列表")
    @ResponseBody
    public SupQueryResult<OcContractSettlReDomain> queryBalancelistBatchNumberPage(HttpServletRequest request, String JsonMap) {
        // JsonMap is a raw JSON string; when it is blank, or when it lacks balancelistCode, the
        // response body is null.
        if (StringUtils.isBlank(JsonMap)){
            logger.error(CODE + ".queryBalancelistBatchNumberPage", "JsonMap is null");
            return null;
        }
        Map<String, Object> jsonToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonMap, String.class,Object.class);
        if (ObjectUtils.isEmpty(jsonToMap.get("balancelistCode"))){
            logger.error(CODE + ".queryBalancelistBatchNumberPage", "balancelistCode is null");
            return null;
        }
        String balancelistCode = String.valueOf(jsonToMap.get("balancelistCode"));


        Map<String,Object> param = new HashMap<>();
        // Contracts are matched by contractNbillcode equal to the balance list code, within the
        // request's tenant.
        param.put("contractNbillcode",balancelistCode);
        param.put("tenantCode",getTenantCode(request));
        List<OcContractReDomain> ocContractReDomainList = ocContractService.queryContractPage(param).getList();
        List<OcContractSettlReDomain> ocContractSettlReDomainList = new ArrayList<>();
        for (OcContractReDomain ocContractReDomain : ocContractReDomainList) {
            // The map is cleared so that contractNbillcode from the contract query does not leak
            // into each settlement query.
            param.clear();
            param.put("contractBillcode",ocContractReDomain.getContractBillcode());
            param.put("tenantCode",getTenantCode(request));
            ocContractSettlReDomainList.addAll(ocContractService.queryContractSettlReDomainPage(param).getList());
        }

        // Only the list is set on the result; total and paging fields are left at whatever
        // SupQueryResult starts with.
        SupQueryResult<OcContractSettlReDomain> settlReDomainSupQueryResult = new SupQueryResult<>();
        settlReDomainSupQueryResult.setList(ocContractSettlReDomainList);

        return settlReDomainSupQueryResult;
    }

}
