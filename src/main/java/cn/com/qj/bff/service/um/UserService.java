/*
 * Queries user records from the platform either as a plain list or as a page, sending the caller's
 * map as the body and typing each entry as UmUserinfoReDomainBean.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.PlatformService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 用户服务
 *
 */
@Service
public class UserService extends PlatformService {

    public List<UmUserinfoReDomainBean> queryUserinfoList(Map<String, Object> param) {
        return sendForList("um.userinfo.queryUserinfoList", param, UmUserinfoReDomainBean.class);
    }

    public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage(Map<String, Object> param) {
        return sendForPage("um.userinfo.queryUserinfoPage", param, UmUserinfoReDomainBean.class);
    }
}
