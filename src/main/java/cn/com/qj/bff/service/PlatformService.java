/*
 * Forwards calls to the business platform: each helper POSTs the body to platformUrl plus the api
 * name and converts the untyped JSON reply into the requested type. The list and page helpers only
 * build a generic JavaType and go through the same send, so all calls share one RestTemplate and
 * one ObjectMapper; Spring must inject platformUrl before the first call.
 */
package cn.com.qj.bff.service;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.client.RestTemplate;

/**
 * 把调用转发给业务平台: POST 平台地址 + api, 请求与应答都是 JSON
 *
 */
public abstract class PlatformService {

    private final RestTemplate restTemplate = new RestTemplate();

    /**
     * Unknown reply properties are skipped, so platform fields a domain class lacks are dropped
     * instead of failing the conversion.
     */
    private final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    @Value("${platformUrl}")
    private String platformUrl;

    protected <T> T send(String api, Object body, JavaType type) {
        return mapper.convertValue(restTemplate.postForObject(platformUrl + api, body, Object.class), type);
    }

    protected <T> T send(String api, Object body, Class<T> type) {
        return send(api, body, mapper.constructType(type));
    }

    protected <T> List<T> sendForList(String api, Object body, Class<T> type) {
        return send(api, body, mapper.getTypeFactory().constructCollectionType(List.class, type));
    }

    protected <T> SupQueryResult<T> sendForPage(String api, Object body, Class<T> type) {
        return send(api, body, mapper.getTypeFactory().constructParametricType(SupQueryResult.class, type));
    }

    /**
     * Returns a new mutable HashMap, so callers may add further keys, as updateBalancelistState
     * does.
     */
    protected Map<String, Object> param(String key, Object value) {
        Map<String, Object> param = new HashMap<>();
        param.put(key, value);
        return param;
    }
}
