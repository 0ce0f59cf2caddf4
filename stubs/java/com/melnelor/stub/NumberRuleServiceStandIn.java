package com.melnelor.stub;

import com.melnelor.api.number.dto.NumberRuleDTO;
import com.melnelor.api.number.remote.NumberRuleRemoteService;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's number rule service (NumberRuleRemoteService), which is not here:
 * keeps the number rules that it is given in memory.
 */
@Service
public class NumberRuleServiceStandIn implements NumberRuleRemoteService {

    private final MemoryStore<NumberRuleDTO> numberRules = new MemoryStore<>(NumberRuleDTO.class, NumberRuleDTO::getId, NumberRuleDTO::setId);

    @Override
    public NumberRuleDTO saveNumberRule(NumberRuleDTO numberRuleDTO) {
        return numberRules.save(numberRuleDTO);
    }

    @Override
    public List<NumberRuleDTO> listNumberRuleByIds(String... ids) {
        return numberRules.list(Arrays.asList(ids));
    }
}
