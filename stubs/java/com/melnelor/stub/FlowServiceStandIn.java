package com.melnelor.stub;

import com.melnelor.api.flow.dto.FlowDTO;
import com.melnelor.api.flow.dto.FlowRevisionDTO;
import com.melnelor.api.flow.dto.WfActivityDTO;
import com.melnelor.api.flow.remote.FlowRemoteService;
import com.melnelor.api.flow.remote.FlowResolveRemoteService;
import com.melnelor.common.util.StringUtil;
import com.melnelor.common.util.XmlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's flow service and flow engine (FlowRemoteService, FlowResolveRemoteService), which
 * are not here: keeps flows, their revisions and the revisions' model XML in memory, reads the activities (the
 * task elements) of a model, marks deployed models, and reads flows written as XML back.
 */
@Service
public class FlowServiceStandIn implements FlowRemoteService, FlowResolveRemoteService {

    private final MemoryStore<FlowDTO> flows = new MemoryStore<>(FlowDTO.class, FlowDTO::getId, FlowDTO::setId);

    private final MemoryStore<FlowRevisionDTO> revisions = new MemoryStore<>(FlowRevisionDTO.class, FlowRevisionDTO::getId, FlowRevisionDTO::setId);

    private final Map<String, String> models = new ConcurrentHashMap<>();

    private final Set<String> deployedModels = ConcurrentHashMap.newKeySet();

    @Override
    public FlowDTO saveFlow(FlowDTO flowDTO) {
        return flows.save(flowDTO);
    }

    @Override
    public FlowDTO getFlowById(String flowId) {
        return flows.get(flowId);
    }

    @Override
    public FlowDTO cloneFlow(FlowDTO flowDTO) {
        FlowDTO copy = flows.get(flowDTO.getId());
        copy.setId(null);
        FlowDTO saved = flows.save(copy);
        for (FlowRevisionDTO revision : listFlowRevisionByFlowIds(flowDTO.getId())) {
            revision.setId(null);
            revision.setFlowId(saved.getId());
            revision.setModelData(exoprtModleXml(revision.getModelId()));
            revision.setModelId(null);
            saveFlowRevision(revision);
        }
        return saved;
    }

    @Override
    public List<FlowDTO> listFlowByIds(String... flowIds) {
        return flows.list(Arrays.asList(flowIds));
    }

    @Override
    public void removeFlowByIds(String... flowIds) {
        flows.remove(Arrays.asList(flowIds));
    }

    @Override
    public FlowRevisionDTO saveFlowRevision(FlowRevisionDTO flowRevisionDTO) {
        if (StringUtil.isNotEmpty(flowRevisionDTO.getModelData())) {
            if (StringUtil.isEmpty(flowRevisionDTO.getModelId())) {
                flowRevisionDTO.setModelId(MemoryStore.newId());
            }
            models.put(flowRevisionDTO.getModelId(), flowRevisionDTO.getModelData());
        }
        return revisions.save(flowRevisionDTO);
    }

    @Override
    public List<FlowRevisionDTO> listFlowRevisionByFlowIds(String... flowIds) {
        List<String> ids = Arrays.asList(flowIds);
        return revisions.list(item -> ids.contains(item.getFlowId()));
    }

    @Override
    public String exoprtModleXml(String modelId) {
        return modelId == null ? null : models.get(modelId);
    }

    @Override
    public String importModelXml(String flowName, FlowRevisionDTO flowRevisionDTO) {
        String modelId = MemoryStore.newId();
        models.put(modelId, flowRevisionDTO.getModelData());
        return modelId;
    }

    @Override
    public void deployProcess(String flowType, String modelId) {
        if (models.containsKey(modelId)) {
            deployedModels.add(modelId);
        }
    }

    @Override
    public List<WfActivityDTO> listAllActivityByFlowRevisionId(String flowRevisionId) {
        List<WfActivityDTO> activities = new ArrayList<>();
        FlowRevisionDTO revision = revisions.get(flowRevisionId);
        String model = revision == null ? null : exoprtModleXml(revision.getModelId());
        if (model != null) {
            addTasks(XmlUtil.getDocumentByString(model).getRootElement(), activities);
        }
        return activities;
    }

    private void addTasks(Element element, List<WfActivityDTO> activities) {
        if (element.getName().toLowerCase().endsWith("task")) {
            WfActivityDTO activity = new WfActivityDTO();
            activity.setWfActivityId(element.attributeValue("id"));
            activity.setWfactivityName(element.attributeValue("name"));
            Map<String, Object> properties = new HashMap<>();
            for (Attribute attribute : element.attributes()) {
                properties.put(attribute.getName(), attribute.getValue());
            }
            properties.put("bpmn2TaskType", element.getName());
            activity.setProperties(properties);
            activities.add(activity);
        }
        for (Element child : element.elements()) {
            addTasks(child, activities);
        }
    }

    @Override
    public List<FlowDTO> saveFlowsXML(String xml) {
        Element root = XmlUtil.getDocumentByString(xml).getRootElement();
        List<FlowDTO> saved = new ArrayList<>();
        for (FlowDTO flow : MemoryStore.readList(root, "flows", "flow", FlowDTO.class)) {
            saved.add(flows.save(flow));
        }
        MemoryStore.readList(root, "flow-revisions", "flow-revision", FlowRevisionDTO.class).forEach(this::saveFlowRevision);
        return saved;
    }
}
