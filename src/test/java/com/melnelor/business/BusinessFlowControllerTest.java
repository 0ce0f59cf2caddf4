/*
 * Exercises the links between a business and flows: creating a flow through the DTO endpoint,
 * linking existing flow ids singly or in a batch, swapping their order, building the tree of flows
 * with their revisions, cloning, and removing links by link id or by flow id. The tree's revision
 * child comes from a revision saved directly through FlowRemoteService.
 */
package com.melnelor.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.flow.dto.FlowRevisionDTO;
import com.melnelor.api.flow.remote.FlowRemoteService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class BusinessFlowControllerTest extends ControllerTest {

    @Autowired
    private FlowRemoteService flowRemoteService;

    private JSONArray flows(String businessId) throws Exception {
        return getArray("/business/listBusinessFlowByBusinessId", "businessId", businessId);
    }

    @Test
    void savesSwapsClonesTreesAndRemovesBusinessFlows() throws Exception {
        String businessId = postObject("/business/saveBusiness", json("name", unique("business"))).getString("id");
        JSONObject permit = postObject("/business/saveBusinessFlowDTO", json("businessId", businessId, "flowDTO", json("name", "permit flow", "nick", "Permit")));
        JSONObject linked = postObject("/business/saveBusinessFlow", json("businessId", businessId, "flowId", "flow-linked"));
        // Each new link takes the next sortNo after the last one.
        assertEquals(permit.getIntValue("sortNo") + 1, linked.getIntValue("sortNo"));
        // flow-linked is already linked, so the batch returns only the one link it created, for
        // flow-batch.
        JSONArray batch = postArray("/business/saveBusinessFlows", null, "businessId", businessId, "flowIds", new Object[] {"flow-linked", "flow-batch"});
        assertEquals(1, batch.size());
        assertEquals("flow-batch", batch.getJSONObject(0).getString("flowId"));
        assertEquals(linked.getString("id"), getObject("/business/getBusinessFlowByBusinessIdAndFlowId", "businessId", businessId, "flowId", "flow-linked").getString("id"));

        // The swap exchanges the two links' sortNo values, putting flow-linked first.
        postArray("/business/swichBusinessFlowSortNo", null, "lastBusinessFlowId", permit.getString("id"), "nextBusinessFlowId", linked.getString("id"));
        assertEquals("flow-linked", flows(businessId).getJSONObject(0).getString("flowId"));

        // Saving version 1 for the permit flow gives its tree node a child, whose title is the
        // fixed prefix followed by the version number.
        FlowRevisionDTO revision = new FlowRevisionDTO();
        revision.setFlowId(permit.getString("flowId"));
        revision.setVersion(1);
        flowRemoteService.saveFlowRevision(revision);
        JSONArray tree = getArray("/business/treeBusinessFlow", "businessId", businessId);
        // Only one of the three linked flows appears in the tree, titled by its nick Permit.
        assertEquals(1, tree.size());
        assertEquals("Permit", tree.getJSONObject(0).getString("title"));
        assertEquals("版本1", tree.getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("title"));

        // The clone is built from the tree node's data and gets a new flowId; its own tree node
        // also has one revision child.
        JSONObject clone = postObject("/business/cloneBusinessFlow", tree.getJSONObject(0).getJSONObject("data"));
        assertNotEquals(permit.getString("flowId"), clone.getString("flowId"));
        assertEquals(1, getArray("/business/treeBusinessFlow", "businessId", businessId).getJSONObject(1).getJSONArray("children").size());

        post("/business/removeBusinessFlowByIds", null, "businessFlowIds", linked.getString("id"));
        // Removing by flow ids takes away both the batch link and the permit link, so only the
        // clone's link is left.
        post("/business/removeBusinessFlowByFlowIds", null, "flowIds", new Object[] {"flow-batch", permit.getString("flowId")});
        JSONArray left = flows(businessId);
        assertEquals(1, left.size());
        assertEquals(clone.getString("id"), left.getJSONObject(0).getString("id"));
    }
}
