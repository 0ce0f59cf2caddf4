/*
 * Manages state records and their import and export as XML. States are saved, read, searched with
 * paging and deleted through the entity manager, and deleting also removes the business-state rows
 * that point at the deleted states. saveBatch reads states from an XML element, matches them by id
 * against stored ones, combines the two and saves each one. writeToRoot loads stored states and
 * writes them into an element. Results are returned as entities or converted to DTOs through
 * ParseUtil.
 */
package com.melnelor.business.service.impl;

import com.melnelor.api.business.dto.StateDTO;
import com.melnelor.business.entities.QBusinessStateEntity;
import com.melnelor.business.entities.QStateEntity;
import com.melnelor.business.entities.StateEntity;
import com.melnelor.business.helper.StateHelper;
import com.melnelor.business.iface.State;
import com.melnelor.business.service.StateService;
import com.melnelor.common.db.criteria.JpaQuery;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;
import com.melnelor.common.util.ParseUtil;
import com.melnelor.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("stateService")
@Transactional
public class StateServiceImpl implements StateService {

    @Autowired
    private EntityManager em;

    private static final QStateEntity QState = QStateEntity.stateEntity;

    private static final QBusinessStateEntity QBusinessState = QBusinessStateEntity.businessStateEntity;

    @Override
    public State saveState(State state) {
        // An empty id is cleared so merge handles the state as new.
        if (state.getId() != null && state.getId().length() == 0) {
            state.setId(null);
        }
        return em.merge(state);
    }

    @Override
    public State getStateById(String stateId) {
        return em.find(StateEntity.class, stateId);
    }

    @Override
    public List<StateDTO> listStateDTOByIds(String[] stateIds) {
        return listStateByIds(StateDTO.class, stateIds);
    }

    @Override
    public List<State> listStateByIds(Collection<String> stateIds) {
        List<State> states = new ArrayList<State>();
        // A null or empty id collection skips the query and returns an empty list.
        if (stateIds != null && stateIds.size() > 0) {
            states = JpaQuery.select(em, QState)
                    .from(QState)
                    .where(QState.id.in(stateIds))
                    .toList(State.class);
        }
        return states;
    }

    @Override
    public void removeStateByIds(String... stateIds) {
        if (stateIds != null && stateIds.length > 0) {
            JpaQuery.delete(em, QState)
                    .where(QState.id.in(stateIds))
                    .execute();

            // Business-state links are deleted together with the states, so no link is left
            // pointing at a removed state.
            JpaQuery.delete(em, QBusinessState)
                    .where(QBusinessState.stateId.in(stateIds))
                    .execute();
        }
    }

    private <S> List<S> listStateByIds(Class<S> targetClass, String... stateIds) {
        List<S> states = new ArrayList<S>();
        if (stateIds != null && stateIds.length > 0) {
            states = JpaQuery.select(em, QState)
                    .from(QState)
                    .where(QState.id.in(stateIds))
                    .toList(targetClass);
        }
        return states;
    }

    @Override
    public QueryResult<StateDTO> searchStateDTO(QueryFilter filter) {
        return searchState(StateDTO.class, filter);
    }

    private <S> QueryResult<S> searchState(Class<S> targetClass, QueryFilter filter) {

        // The filter is applied against name, alias and desc, results are sorted by name, and then
        // they are paged by the same filter.
        return JpaQuery.select(em, QState)
                .from(QState)
                .where(filter, QState.name, QState.alias, QState.desc)
                .orderBy(QState.name.asc())
                .page(filter)
                .toQueryResult(targetClass);
    }

    @Override
    public Element writeToRoot(Element root, Collection<String> stateIds) {
        List<State> states = listStateByIds(stateIds);
        root = StateHelper.states2Elements(root, states);
        return root;
    }

    @Override
    public List<State> saveBatch(Element root) {
        // States from the XML are first reconciled with stored rows, then each is saved one by one
        // through saveState, so the returned list holds the merged instances.
        List<State> states = getStates(root);
        states = saveStateBatch(states);
        return states;
    }

    @Override
    public StateDTO saveState(StateDTO stateDTO) {
        StateEntity stateEntity = ParseUtil.parseValue(StateEntity.class, stateDTO);
        return toDTO(saveState(stateEntity));
    }

    @Override
    public StateDTO getStateDTOById(String stateId) {
        return toDTO(getStateById(stateId));
    }

    private StateDTO toDTO(State state) {
        return ParseUtil.parseValue(StateDTO.class, state);
    }

    private List<State> getStates(Element root) {
        List<State> states = StateHelper.element2States(root);
        Map<String, State> stateMap = new HashMap<>();
        // Only states with a non-empty id enter the map, so states without one are not part of the
        // result. A repeated id keeps the last state read.
        for (State state : states) {
            if (!StringUtil.isEmpty(state.getId())) {
                stateMap.put(state.getId(), state);
            }
        }
        List<State> oldStates = listStateByIds(stateMap.keySet());
        // Stored states are combined with the incoming ones, and ids not found in storage are then
        // appended as new states.
        List<State> result = StateHelper.combineStates(stateMap, oldStates);
        result.addAll(getNewStates(oldStates, stateMap));
        return result;
    }

    // states from the map whose ids are not among the stored ones
    private List<State> getNewStates(List<State> oldStates, Map<String, State> stateMap) {
        List<State> result = new ArrayList<>();
        List<String> oldIds = new ArrayList<>();
        for (State state : oldStates) {
            oldIds.add(state.getId());
        }
        List<String> ids = new ArrayList<>(stateMap.keySet());
        // Example: map ids {a, b, c} and stored ids {a} leave b and c, whose incoming states are
        // returned.
        ids.removeAll(oldIds);
        for (String id : ids) {
            result.add(stateMap.get(id));
        }
        return result;
    }

    private List<State> saveStateBatch(List<State> states) {
        List<State> result = new ArrayList<>();
        for (State state : states) {
            result.add(saveState(state));
        }
        return result;
    }

}
