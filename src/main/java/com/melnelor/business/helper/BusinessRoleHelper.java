/*
 * Writes business role view objects into a new bizRoles child, one bizRole element each through
 * XmlUtil, and returns the parent element for chaining.
 */
package com.melnelor.business.helper;

import com.melnelor.api.business.dto.BizRoleVo;
import com.melnelor.common.util.XmlUtil;

import java.util.List;

import org.dom4j.Element;

public class BusinessRoleHelper {
    public static Element bizRole2Elements(Element element, List<BizRoleVo> bizRoleVos) {
        Element bizRoleElement = element.addElement("bizRoles");
        for (BizRoleVo bizRoleVo : bizRoleVos) {
            XmlUtil.object2Element(bizRoleElement, bizRoleVo, "bizRole");
        }
        return element;
    }
}
