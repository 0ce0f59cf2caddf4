package com.melnelor.stub;

import com.alibaba.fastjson.JSON;
import com.melnelor.common.util.StringUtil;
import com.melnelor.common.util.XmlUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.dom4j.Element;

/**
 * Part of the stand-ins (stubs/): the in-memory store of one kind of object that a stand-in keeps.
 * It stores copies, so that a caller's later changes don't reach what is stored.
 */
public class MemoryStore<T> {

    private final Map<String, T> items = new LinkedHashMap<>();

    private final Class<T> type;

    private final Function<T, String> idOf;

    private final BiConsumer<T, String> setId;

    public MemoryStore(Class<T> type, Function<T, String> idOf, BiConsumer<T, String> setId) {
        this.type = type;
        this.idOf = idOf;
        this.setId = setId;
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** stores a copy under the object's id, or under a new one where it has none */
    public synchronized T save(T item) {
        T stored = copy(item);
        if (StringUtil.isEmpty(idOf.apply(stored))) {
            setId.accept(stored, newId());
        }
        items.put(idOf.apply(stored), stored);
        return copy(stored);
    }

    public synchronized T get(String id) {
        return id == null ? null : copy(items.get(id));
    }

    public synchronized List<T> list(Predicate<T> filter) {
        List<T> result = new ArrayList<>();
        for (T item : items.values()) {
            if (filter.test(item)) {
                result.add(copy(item));
            }
        }
        return result;
    }

    public List<T> list(Collection<String> ids) {
        return list(item -> ids != null && ids.contains(idOf.apply(item)));
    }

    public synchronized void remove(Collection<String> ids) {
        if (ids != null) {
            items.keySet().removeAll(ids);
        }
    }

    /** writes the items as elements itemName below a new element listName of the root */
    public static void writeList(Element root, String listName, String itemName, List<?> items) {
        Element list = root.addElement(listName);
        for (Object item : items) {
            XmlUtil.object2Element(list, item, itemName);
        }
    }

    /** reads the elements itemName below the root's element listName */
    public static <T> List<T> readList(Element root, String listName, String itemName, Class<T> type) {
        List<T> result = new ArrayList<>();
        Element list = root.element(listName);
        if (list != null) {
            for (Element element : list.elements(itemName)) {
                result.add(type.cast(XmlUtil.element2Object(element, org.springframework.beans.BeanUtils.instantiateClass(type))));
            }
        }
        return result;
    }

    private T copy(T item) {
        return item == null ? null : JSON.parseObject(JSON.toJSONString(item), type);
    }
}
