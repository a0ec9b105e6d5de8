/*
 * Reads JSON with Gson and writes it with fastjson, so the two directions use different libraries.
 */
package com.cyvirix.base.tool.autotest.mock.util;

import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvirix.base.tool.autotest.mock.model.Expectation;

/**
 * 处理json的辅助类
 */
public class JSON {
    /**
     * Gson uses the registered adapter whenever the requested type is Expectation.
     */
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(Expectation.class, new PropertyBasedInterfaceMarshal()).create();

    public static <T> T parseObject(String input, Class<? extends T> clazz) {
        return gson.fromJson(input, clazz);
    }

    public static String toJSONString(Object o){
        // WriteClassName adds an "@type" field naming the concrete class, such as RpcExpectation.
        return com.alibaba.fastjson.JSON.toJSONString(o, SerializerFeature.WriteClassName);
    }
}
