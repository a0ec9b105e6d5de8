/*
 * Static entry point that starts an ExpectationBuilder chain for an API.
 */
package com.cyvirix.base.tool.autotest.mock;

/**
 * 期望构造器的入口
 */
public class Mocks {
    public static ExpectationBuilder whenCall(String api) {
        return new ExpectationBuilder(api);
    }
}
