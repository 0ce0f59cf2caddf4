/*
 * Declares the remote contract for saving a numbering rule and fetching several rules by id.
 */
package com.melnelor.api.number.remote;

import com.melnelor.api.number.dto.NumberRuleDTO;

import java.util.List;

/**
 * 编号规则服务远程接口
 */
public interface NumberRuleRemoteService {

    NumberRuleDTO saveNumberRule(NumberRuleDTO numberRuleDTO);

    List<NumberRuleDTO> listNumberRuleByIds(String... ids);
}
