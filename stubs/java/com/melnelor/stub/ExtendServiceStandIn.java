package com.melnelor.stub;

import com.melnelor.api.extend.dto.ExtendTypeDTO;
import com.melnelor.api.extend.remote.ExtendRemoteService;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.common.util.StringUtil;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's extend-property service (ExtendRemoteService), which is not here:
 * keeps the extend properties that it is given in memory.
 */
@Service
public class ExtendServiceStandIn implements ExtendRemoteService {

    private final MemoryStore<ExtendTypeDTO> extendTypes = new MemoryStore<>(ExtendTypeDTO.class, ExtendTypeDTO::getId, ExtendTypeDTO::setId);

    @Override
    public ExtendTypeDTO saveExtend(ExtendTypeDTO extendTypeDTO) {
        return extendTypes.save(extendTypeDTO);
    }

    @Override
    public QueryResult<ExtendTypeDTO> searchExtend(String[] resourceIds, QueryFilter filter) {
        List<String> resources = resourceIds == null ? null : Arrays.asList(resourceIds);
        String keyword = filter == null ? null : filter.getKeyword();
        List<ExtendTypeDTO> found = extendTypes.list(item -> (resources == null || resources.contains(item.getResourceId()))
                && (StringUtil.isEmpty(keyword) || Arrays.stream(keyword.trim().split("\\s+")).anyMatch(word -> contains(item.getName(), word) || contains(item.getType(), word))));
        QueryResult<ExtendTypeDTO> result = new QueryResult<>();
        result.setTotal(found.size());
        if (filter != null && filter.getPage() != null && filter.getLimit() != null) {
            int from = Math.min(found.size(), (filter.getPage() - 1) * filter.getLimit());
            found = found.subList(from, Math.min(found.size(), from + filter.getLimit()));
        }
        result.setRows(found);
        return result;
    }

    @Override
    public List<ExtendTypeDTO> getExtendByResource(String resourceId, Integer resourceType, String groupName) {
        return extendTypes.list(item -> resourceId != null && resourceId.equals(item.getResourceId())
                && (resourceType == null || resourceType.equals(item.getResourceType()))
                && (groupName == null || groupName.equals(item.getGroupName())));
    }

    @Override
    public void deleteExtend(String... ids) {
        extendTypes.remove(Arrays.asList(ids));
    }

    private static boolean contains(String value, String word) {
        return value != null && value.toLowerCase().contains(word.toLowerCase());
    }
}
