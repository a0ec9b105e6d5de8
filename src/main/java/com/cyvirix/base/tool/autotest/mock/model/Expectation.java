/*
 * Holds one mock expectation: the caller, the target, the API, an optional key and the response
 * body. The setters for source, target and api throw a RuntimeException on null or blank input,
 * while key and body accept anything. getApi normalizes the stored API, and computeKey builds the
 * lookup identifier from it and the key.
 */
package com.cyvirix.base.tool.autotest.mock.model;

import org.apache.commons.lang.StringUtils;

/**
 * 期望的基类
 */
public abstract class Expectation {

    /**
     * 发起者的id
     */
    private String source;

    /**
     * 目标的id
     */
    private String target;

    /**
     * 服务名称（针对rpc调用）或者url地址（针对http调用）
     */
    private String api;

    /**
     * 识别码
     */
    private String key;

    /**
     * 返回的数据
     */
    private String body;


    /**
     * 设置targetId
     *
     * @param target
     */
    public void setTarget(String target) {
        if (StringUtils.isBlank(target)) {
            throw new RuntimeException("设置期望：target为必填项");
        }

        this.target = target;
    }

    /**
     * 设置调用的service名称
     *
     * @param api
     */
    public void setApi(String api) {
        if (StringUtils.isBlank(api)) {
            throw new RuntimeException("设置期望：service为必填项");
        }

        this.api = api;
    }

    /**
     * 设置识别码
     *
     * @param key
     */
    public void setKey(String key) {
        // No check here; a blank key is simply left out by computeKey.
        this.key = key;
    }

    /**
     * 获取targetId
     */
    public String getTarget() {
        return target;
    }

    /**
     * 获取调用的service名称（去除首尾空白并转为小写）
     */
    public String getApi() {
        // " UserService " becomes "userservice"; a null api stays null.
        return StringUtils.lowerCase(StringUtils.trim(api));
    }

    /**
     * 获取sourceId
     */
    public String getSource() {
        return source;
    }

    /**
     * 设置sourceId
     *
     * @param source
     */
    public void setSource(String source) {
        if (StringUtils.isBlank(source)) {
            throw new RuntimeException("设置期望：source为必填项");
        }

        this.source = source;
    }

    /**
     * 获取返回结果集
     */
    public String getBody() {
        return body;
    }

    /**
     * 设置返回结果集
     *
     * @param body
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * With api "UserService" and key "vip" this gives "userservice_vip"; with a blank key it gives
     * just "userservice".
     */
    public String computeKey() {
        String tempKey = getApi();
        if (StringUtils.isNotBlank(key)) {
            tempKey = tempKey + "_" + key;
        }

        return tempKey;
    }

    /**
     * Another name for setBody: the default value is stored as the response body.
     */
    public void setDefaultValue(String defaultValue) {
        setBody(defaultValue);
    }

    public String getKey() {
        return this.key;
    }
}
