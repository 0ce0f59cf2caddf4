/*
 * Declares the operations on flows and their revisions: saving, reading, listing, cloning and
 * removing them, moving a revision's model XML in and out, and reading the task steps of a
 * revision's model. Id arguments are varargs, so one id, several, or an array all fit.
 */
package com.melnelor.api.flow.remote;

import com.melnelor.api.flow.dto.FlowDTO;
import com.melnelor.api.flow.dto.FlowRevisionDTO;
import com.melnelor.api.flow.dto.WfActivityDTO;

import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * 流程服务远程接口
 */
public interface FlowRemoteService {

    FlowDTO saveFlow(FlowDTO flowDTO);

    FlowDTO getFlowById(String flowId);

    /**
     * 复制流程及其版本
     */
    FlowDTO cloneFlow(FlowDTO flowDTO);

    List<FlowDTO> listFlowByIds(String... flowIds);

    void removeFlowByIds(String... flowIds);

    /**
     * 保存流程版本；带有模型XML时一并保存模型
     */
    FlowRevisionDTO saveFlowRevision(FlowRevisionDTO flowRevisionDTO);

    /**
     * Takes the same varargs flow ids as the list and remove methods above.
     */
    List<FlowRevisionDTO> listFlowRevisionByFlowIds(String... flowIds);

    /**
     * 导出模型XML
     */
    String exoprtModleXml(String modelId);

    /**
     * 把版本的模型XML导入为新模型，返回模型id
     */
    String importModelXml(String flowName, FlowRevisionDTO flowRevisionDTO) throws XMLStreamException, UnsupportedEncodingException;

    /**
     * 版本模型中的环节（任务元素）
     */
    List<WfActivityDTO> listAllActivityByFlowRevisionId(String flowRevisionId);

    /**
     * 保存XML中的流程及其版本
     */
    List<FlowDTO> saveFlowsXML(String xml);
}
