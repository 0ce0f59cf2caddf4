/*
 * Converts objects to a target class. A value that is already an instance is returned as is;
 * anything else is written to JSON with fastjson and read back as the target, so properties carry
 * over by name. parseList does this for each element and can drop named properties on the way.
 */
package com.melnelor.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 对象转换：逐属性复制到目标类的新实例。
 */
public class ParseUtil {

    public static <T> T parseValue(Class<T> targetClass, Object source) {
        if (source == null) {
            return null;
        }
        // The same object is returned, not a copy, so changes to the result also change the
        // source.
        if (targetClass.isInstance(source)) {
            return targetClass.cast(source);
        }
        return JSON.parseObject(JSON.toJSONString(source), targetClass);
    }

    /**
     * @param excludes 不复制的属性
     */
    public static <T> List<T> parseList(Class<T> targetClass, Collection<?> sources, String... excludes) {
        // Null sources give null, and null elements stay null in the result.
        if (sources == null) {
            return null;
        }
        SimplePropertyPreFilter filter = new SimplePropertyPreFilter();
        filter.getExcludes().addAll(Arrays.asList(excludes));
        List<T> result = new ArrayList<>();
        for (Object source : sources) {
            // Without excludes each element goes through parseValue, so instances of targetClass
            // are kept as the same objects; with excludes every non-null element is copied through
            // the filter, e.g. excluding "id" leaves id unset on every result.
            if (source == null || excludes.length == 0) {
                result.add(parseValue(targetClass, source));
            } else {
                result.add(JSON.parseObject(JSON.toJSONString(source, filter), targetClass));
            }
        }
        return result;
    }
}
