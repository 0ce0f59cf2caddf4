package com.melnelor.common.db;

import com.melnelor.common.util.StringUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.UUIDHexGenerator;
import org.hibernate.jpa.spi.IdentifierGeneratorStrategyProvider;

/**
 * The "uuid" id strategy of the entities: an entity saved with an id keeps it (as an imported business and its
 * parts keep the ids of their export); one without gets a new uuid.
 */
public class AssignedUuidGenerator extends UUIDHexGenerator {

    @Override
    public Serializable generate(SharedSessionContractImplementor session, Object object) {
        Serializable id = session.getEntityPersister(null, object).getIdentifier(object, session);
        return StringUtil.isEmpty(id) ? super.generate(session, object) : id;
    }

    /**
     * Registers the generator under the strategy name "uuid" (hibernate.identifier_generator_strategy_provider).
     */
    public static class StrategyProvider implements IdentifierGeneratorStrategyProvider {

        @Override
        public Map<String, Class<?>> getStrategies() {
            return Collections.singletonMap("uuid", AssignedUuidGenerator.class);
        }
    }
}
