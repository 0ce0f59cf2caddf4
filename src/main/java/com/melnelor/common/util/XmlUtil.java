package com.melnelor.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Type;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * 对象与XML元素的相互转换：每个属性一个子元素。
 */
public class XmlUtil {

    public static Document createDocument() {
        return DocumentHelper.createDocument();
    }

    public static Document getDocumentByString(String xml) {
        try {
            return DocumentHelper.parseText(xml);
        } catch (DocumentException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Element object2Element(Element parent, Object obj, String name) {
        Element element = parent.addElement(name);
        JSONObject properties = JSON.parseObject(JSON.toJSONString(obj));
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            Object value = entry.getValue();
            if (value != null) {
                element.addElement(entry.getKey()).setText(value instanceof JSON ? ((JSON) value).toJSONString() : value.toString());
            }
        }
        return element;
    }

    public static Object element2Object(Element element, Object target) {
        BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(target);
        for (Element child : element.elements()) {
            String name = child.getName();
            if (!wrapper.isWritableProperty(name)) {
                continue;
            }
            Type type = wrapper.getPropertyTypeDescriptor(name).getResolvableType().getType();
            wrapper.setPropertyValue(name, String.class == type ? child.getText() : JSON.parseObject(child.getText(), type));
        }
        return target;
    }

    /**
     * 把新对象的非空属性复制到已有对象上。
     */
    public static Object combineObj(Object newObj, Object oldObj) {
        if (newObj == null) {
            return oldObj;
        }
        BeanWrapper source = PropertyAccessorFactory.forBeanPropertyAccess(newObj);
        BeanWrapper target = PropertyAccessorFactory.forBeanPropertyAccess(oldObj);
        for (PropertyDescriptor descriptor : source.getPropertyDescriptors()) {
            String name = descriptor.getName();
            if (source.isReadableProperty(name) && target.isWritableProperty(name)) {
                Object value = source.getPropertyValue(name);
                if (value != null) {
                    target.setPropertyValue(name, value);
                }
            }
        }
        return oldObj;
    }
}
