/*
 * Saves two graphs under one data model, reads one back by id, lists by data model, and checks
 * that deleting one leaves only the other.
 */
package com.melnelor.business;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class GraphMetaDataControllerTest extends ControllerTest {

    @Test
    void savesGetsListsByDataModelAndDeletesGraphs() throws Exception {
        // A unique data model id keeps the list limited to the two graphs saved here.
        String dataModelId = unique("dm");
        JSONObject first = postObject("/GraphMetaData/saveGraph", json("metaDataName", "chart", "dataModelId", dataModelId, "type", "bar"));
        JSONObject second = postObject("/GraphMetaData/saveGraph", json("metaDataName", "table", "dataModelId", dataModelId, "type", "grid"));
        assertEquals("chart", getObject("/GraphMetaData/getGraphDTOById", "graphMetaDataId", first.getString("id")).getString("metaDataName"));
        assertEquals(2, getArray("/GraphMetaData/getGraphDTOByDataModelId", "dataModelId", dataModelId).size());

        // An unknown id sent next to a real one is expected not to fail the delete.
        post("/GraphMetaData/deleteGraphByIds", null, "graphMetaDataIds", new Object[] {first.getString("id"), "no-such-graph"});
        assertEquals(second.getString("id"), getArray("/GraphMetaData/getGraphDTOByDataModelId", "dataModelId", dataModelId).getJSONObject(0).getString("id"));
        // Only the second graph is expected to remain.
        assertEquals(1, getArray("/GraphMetaData/getGraphDTOByDataModelId", "dataModelId", dataModelId).size());
    }
}
