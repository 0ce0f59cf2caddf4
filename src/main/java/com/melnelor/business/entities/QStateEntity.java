package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStateEntity is a Querydsl query type for StateEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QStateEntity extends EntityPathBase<StateEntity> {

    private static final long serialVersionUID = 939106234L;

    public static final QStateEntity stateEntity = new QStateEntity("stateEntity");

    public final StringPath alias = createString("alias");

    public final StringPath desc = createString("desc");

    public final StringPath id = createString("id");

    public final StringPath name = createString("name");

    public QStateEntity(String variable) {
        super(StateEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QStateEntity(Path<? extends StateEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStateEntity(PathMetadata metadata) {
        super(StateEntity.class, metadata);
    }

}
