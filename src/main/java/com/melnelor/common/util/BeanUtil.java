/*
 * Spring component that stores the application Environment in a static field when the container
 * calls setEnvironment, so static code can read configuration properties without injection. The
 * getters work only after Spring has created this bean.
 */
package com.melnelor.common.util;

import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 静态读取Spring配置。
 */
@Component
public class BeanUtil implements EnvironmentAware {

    /**
     * Static and written only by setEnvironment, so it stays null until Spring creates the bean.
     */
    private static Environment environment;

    @Override
    public void setEnvironment(Environment env) {
        environment = env;
    }

    public static String getProperty(String key) {
        return environment.getProperty(key);
    }

    /**
     * Returns defaultValue when the key has no value.
     */
    public static String getProperty(String key, String defaultValue) {
        return environment.getProperty(key, defaultValue);
    }
}
