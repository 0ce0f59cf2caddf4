/*
 * Declares the remote contract for reading custom widgets as flat lists or as trees, and for
 * listing the businesses bound to custom modules.
 */
package com.melnelor.api.widget.remote;

import com.melnelor.api.widget.dto.CustomWidgetBusinessDTO;
import com.melnelor.api.widget.dto.CustomWidgetDTO;

import java.util.List;

/**
 * 自定义组件服务远程接口
 */
public interface WidgetRemoteService {

    /**
     * 从应用到给定组件的各条路径组成的树
     */
    List<CustomWidgetDTO> getTreeCustomWidgetByChildrenId(String... ids);

    List<CustomWidgetDTO> listCustomWidgetByIds(String... ids);

    /**
     * 自定义模块绑定的业务
     */
    List<CustomWidgetBusinessDTO> listCustomBizByCustomId(String customModelId);

    /**
     * Varargs form taking several module ids in one call.
     */
    List<CustomWidgetBusinessDTO> listCustomBizByCustomIds(String... customModelIds);
}
