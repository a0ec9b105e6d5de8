/*
 * Runnable example that registers two canned replies on the mock server whose host:port is
 * args[0], then prints the key and body of each. The first names a key, so its stored key carries
 * that key as a suffix. The second leaves the key out, so by the computeKey rule that JSONTest
 * checks, its key is the lowercased api alone.
 */
package com.cyvirix.base.tool.autotest.mock.example;

import com.cyvirix.base.tool.autotest.mock.Mocks;
import com.cyvirix.base.tool.autotest.mock.model.RpcExpectation;

/**
 * 示例：在参数指定的mock服务器（host:port）上设置两个期望，一个带识别码，一个不带
 */
public class SetExpectations {

    public static void main(String[] args) {
        RpcExpectation withKey = new RpcExpectation();
        withKey.setDefaultValue("{\"name\":\"alice\"}");
        // args[0] is used without a scheme, in the same form RecordingServer.address returns; with
        // no argument, ArrayIndexOutOfBoundsException is thrown before any request goes out.
        Mocks.whenCall("User.Get").withSource("order-service").withProductNo("user-service")
                .withKey("alice").withMockServer(args[0]).thenReturn(withKey);
        System.out.println("set " + withKey.computeKey() + " -> " + withKey.getBody());

        RpcExpectation withoutKey = new RpcExpectation();
        withoutKey.setDefaultValue("[]");
        Mocks.whenCall("User.List").withSource("order-service").withProductNo("user-service")
                .withMockServer(args[0]).thenReturn(withoutKey);
        System.out.println("set " + withoutKey.computeKey() + " -> " + withoutKey.getBody());
    }
}
