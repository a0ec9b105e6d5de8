package com.cyvirix.base.tool.autotest.mock.model;

/**
 * rpc服务的期望对象
 */
public class RpcExpectation extends Expectation {

}
