package com.melnelor.business.service;

import com.melnelor.api.business.dto.StateDTO;
import com.melnelor.business.iface.State;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;

import java.util.Collection;
import java.util.List;

import org.dom4j.Element;

/**
 * States are exported and imported through dom4j Elements. writeToRoot writes the given state ids'
 * data under root and returns an Element, and saveBatch reads states back from an Element.
 * saveState is overloaded on State and StateDTO, and the argument's static type picks one.
 */
public interface StateService  {

	/**
	 * 创建状态。
	 *
	 * @param state
	 * @return
	 */
	State saveState(State state);

	/**
	 * 获取状态。
	 *
	 * @param id
	 * @return
	 */
	State getStateById(String id);


	/**
	 * 获取状态。
	 *
	 * @param stateIds
	 * @return
	 */
	List<State> listStateByIds(Collection<String> stateIds);

	/**
	 * 删除状态。
	 *
	 * @param stateIds
	 */
	void removeStateByIds(String... stateIds);

	/**
	 * 获取查询状态。
	 *
	 * @param filter 查询过滤条件
	 * @return
	 */
	QueryResult<StateDTO> searchStateDTO(final QueryFilter filter);

	/**
	 * 导出状态列表信息
	 *
	 * @param root
	 * @param stateIds
	 */
	Element writeToRoot(Element root, Collection<String> stateIds);

	/**
	 * 批量导入状态
	 *
	 * @param root
	 */
	List<State> saveBatch(Element root);

	/**
	 * 创建状态。
	 *
	 * @param stateDTO
	 * @return
	 */
	StateDTO saveState(StateDTO stateDTO);

	/**
	 * 获取状态。
	 *
	 * @param id
	 * @return
	 */
	StateDTO getStateDTOById(String id);

	/**
	 * 获取状态。
	 *
	 * @param ids
	 * @return
	 */
	List<StateDTO> listStateDTOByIds(String[] ids);

}
