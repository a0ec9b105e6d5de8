/*
 * Collects the calling side, the target, the API, an optional key and the mock-server address
 * through chained setters. thenReturn stamps these values onto an Expectation, serializes it and
 * posts it to the mock server. It then checks the reply, throwing a RuntimeException on an empty
 * or ERROR-prefixed answer. withSource and withProductNo must be called before thenReturn, because
 * the Expectation setters throw on a blank source or target.
 */
package com.cyvirix.base.tool.autotest.mock;

import com.cyvirix.base.tool.autotest.mock.model.Expectation;
import com.cyvirix.base.tool.autotest.mock.util.HttpUtil;
import com.cyvirix.base.tool.autotest.mock.util.JSON;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 期望的构造器
 */
public class ExpectationBuilder {

    private static final Logger logger = LoggerFactory.getLogger(ExpectationBuilder.class);

    private String source;

    private String productNo;

    private String api;

    private String key;

    private String server;

    /**
     * The api given here is required; a blank value only fails later, when thenReturn passes it to
     * setApi.
     */
    public ExpectationBuilder(String api) {
        this.api = api;
    }

    public ExpectationBuilder withKey(String key) {
        this.key = key;
        return this;
    }

    public ExpectationBuilder withSource(String source) {
        this.source = source;
        return this;
    }

    public ExpectationBuilder withProductNo(String productNo) {
        this.productNo = productNo;
        return this;
    }

    public ExpectationBuilder withMockServer(String mockServer) {
        this.server = mockServer;
        return this;
    }

    /**
     * The setters run before serialization so that the posted JSON carries the builder's values,
     * not whatever the expectation held before.
     */
    public void thenReturn(Expectation expectation) {
        expectation.setSource(source);
        expectation.setTarget(productNo);
        expectation.setApi(api);
        expectation.setKey(key);

        String expectationString = JSON.toJSONString(expectation);

        String result = HttpUtil.post(String.format("http://%s/set.expectation", server), expectationString);

        // On an IO failure post returns "", which is reported like an ERROR reply.
        validateKey(result);

        logger.debug("设置期望时返回结果：" + result);
    }

    /**
     * Turns a failed reply into an exception with a logged message; any other reply passes
     * unchanged.
     */
    private void validateKey(String result) {
        if (result.isEmpty() || result.startsWith("ERROR")) {
            // Keeps the text after the first "-": "ERROR-abc" gives "abc", and a bare "ERROR" stays
            // "ERROR".
            String reason = result.substring(result.indexOf("-") + 1);
            String message = "设置接口的时候发生错误：" + reason;
            logger.error(message);
            throw new RuntimeException(message);
        }
    }
}
