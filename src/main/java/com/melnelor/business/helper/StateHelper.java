/*
 * Converts State objects to and from a states wrapper element holding state children through
 * XmlUtil, and merges old states with new ones of the same id. element2States returns an empty
 * list when the wrapper is missing.
 */
package com.melnelor.business.helper;

import com.melnelor.business.entities.StateEntity;
import com.melnelor.business.iface.State;
import com.melnelor.common.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

public class StateHelper {

	public static Element states2Elements(Element element, List<State> states) {
		Element statesElement = element.addElement("states");
		for (State state : states) {
			XmlUtil.object2Element(statesElement, state, "state");
		}
		return element;
	}

	@SuppressWarnings("rawtypes")
	public static List<State> element2States(Element root) {
		List<State> states = new ArrayList<>();
		Element statesElement = root.element("states");
		if (statesElement == null) {
			return states;
		}
		List<Element> elements = statesElement.elements("state");
		for (Element element : elements) {
			State state = new StateEntity();
			state = (State) XmlUtil.element2Object(element, state);
			states.add(state);
		}
		return states;
	}

	/**
	 * The result follows oldStates in order and size, and new states matching no old id are not
	 * added. A missing id passes null to XmlUtil.combineObj.
	 */
	public static List<State> combineStates(Map<String, State> newStateMap, List<State> oldStates) {
		List<State> result = new ArrayList<>();
		State targetState = null;
		for (State state : oldStates) {
			State newState = newStateMap.get(state.getId());
			targetState = (State) XmlUtil.combineObj(newState, state);
			result.add(targetState);
		}
		return result;
	}

}
