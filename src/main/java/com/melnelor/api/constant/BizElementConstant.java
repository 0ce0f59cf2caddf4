package com.melnelor.api.constant;

/**
 * 业务组成部分
 */
public class BizElementConstant {

    /**
     * 导出业务时收集的各组成部分的键
     */
    public static final String[] BIZ_GROUP = {"form", "business-form", "report", "flow", "business-flow", "material", "state", "role",
            "businessExtend"};
}
