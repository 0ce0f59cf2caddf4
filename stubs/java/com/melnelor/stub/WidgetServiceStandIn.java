package com.melnelor.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.widget.dto.CustomWidgetBusinessDTO;
import com.melnelor.api.widget.dto.CustomWidgetDTO;
import com.melnelor.api.widget.remote.WidgetRemoteService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Service;
import org.springframework.util.StreamUtils;

/**
 * Stand-in for the platform's custom widget service (WidgetRemoteService), which is not here: answers from the
 * widgets (apps, menus and buttons) and the businesses bound to custom modules of stubs/resources/stub-widgets.json.
 */
@Service
public class WidgetServiceStandIn implements WidgetRemoteService {

    private List<CustomWidgetDTO> widgets;

    private List<CustomWidgetBusinessDTO> customModuleBusinesses;

    @PostConstruct
    public void load() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/stub-widgets.json")) {
            JSONObject data = JSON.parseObject(StreamUtils.copyToByteArray(in), JSONObject.class);
            widgets = data.getJSONArray("widgets").toJavaList(CustomWidgetDTO.class);
            customModuleBusinesses = data.getJSONArray("customModuleBusinesses").toJavaList(CustomWidgetBusinessDTO.class);
        }
    }

    @Override
    public List<CustomWidgetDTO> getTreeCustomWidgetByChildrenId(String... ids) {
        return pathsTo(widgets, Arrays.asList(ids));
    }

    @Override
    public List<CustomWidgetDTO> listCustomWidgetByIds(String... ids) {
        List<CustomWidgetDTO> all = new ArrayList<>();
        flatten(widgets, all);
        List<String> wanted = Arrays.asList(ids);
        return all.stream().filter(item -> wanted.contains(item.getId())).map(this::copy).collect(Collectors.toList());
    }

    @Override
    public List<CustomWidgetBusinessDTO> listCustomBizByCustomId(String customModelId) {
        return listCustomBizByCustomIds(customModelId);
    }

    @Override
    public List<CustomWidgetBusinessDTO> listCustomBizByCustomIds(String... customModelIds) {
        List<String> ids = Arrays.asList(customModelIds);
        return customModuleBusinesses.stream().filter(item -> ids.contains(item.getCustomModelId())).collect(Collectors.toList());
    }

    /** the widgets on the way to any of the ids, each with only the children on such a way */
    private List<CustomWidgetDTO> pathsTo(List<CustomWidgetDTO> nodes, List<String> ids) {
        List<CustomWidgetDTO> result = new ArrayList<>();
        for (CustomWidgetDTO node : nodes == null ? new ArrayList<CustomWidgetDTO>() : nodes) {
            List<CustomWidgetDTO> children = pathsTo(node.getChildren(), ids);
            if (ids.contains(node.getId()) || !children.isEmpty()) {
                CustomWidgetDTO copy = copy(node);
                copy.setChildren(children);
                result.add(copy);
            }
        }
        return result;
    }

    private void flatten(List<CustomWidgetDTO> nodes, List<CustomWidgetDTO> all) {
        for (CustomWidgetDTO node : nodes == null ? new ArrayList<CustomWidgetDTO>() : nodes) {
            all.add(node);
            flatten(node.getChildren(), all);
        }
    }

    private CustomWidgetDTO copy(CustomWidgetDTO widget) {
        CustomWidgetDTO copy = new CustomWidgetDTO();
        copy.setId(widget.getId());
        copy.setName(widget.getName());
        copy.setType(widget.getType());
        return copy;
    }
}
