/*
 * Base for controllers: gives a logger, the configured tenant code, the session user, and request
 * parameters as a platform query map.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

/**
 * 控制器基类
 *
 */
public abstract class SpringmvcController {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Value("${tenantCode}")
    private String tenantCode;

    protected abstract String getContext();

    protected String getTenantCode(HttpServletRequest request) {
        return tenantCode;
    }

    protected UserSession getUserSession(HttpServletRequest request) {
        // getSession() creates a session if none exists; the attribute stays null until a
        // UserSession is stored under this class's name.
        return (UserSession) request.getSession().getAttribute(UserSession.class.getName());
    }

    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        Map<String, Object> param = new HashMap<>();
        // Keeps only the first value of a repeated parameter, so ?a=1&a=2 gives a=1; tenantCode is
        // put afterwards and overrides any request parameter of that name.
        request.getParameterMap().forEach((key, values) -> param.put(key, values[0]));
        param.put("tenantCode", getTenantCode(request));
        return param;
    }
}
