/*
 * Appends a flows element under the given element and fills it with one flow child per FlowDTO,
 * using XmlUtil.object2Element for each.
 */
package com.melnelor.api.flow.helper;

import com.melnelor.api.flow.dto.FlowDTO;
import com.melnelor.common.util.XmlUtil;

import java.util.List;

import org.dom4j.Element;

public class FlowHelper {

    /**
     * Returns the parent element passed in, not the new flows element, so calls can chain on it. A
     * null list throws NullPointerException in the loop.
     */
    public static Element flows2Elements(Element element, List<FlowDTO> flows) {
        Element flowsElement = element.addElement("flows");
        for (FlowDTO flow : flows) {
            XmlUtil.object2Element(flowsElement, flow, "flow");
        }
        return element;
    }
}
