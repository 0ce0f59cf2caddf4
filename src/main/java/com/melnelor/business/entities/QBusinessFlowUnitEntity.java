package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBusinessFlowUnitEntity is a Querydsl query type for BusinessFlowUnitEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessFlowUnitEntity extends EntityPathBase<BusinessFlowUnitEntity> {

    private static final long serialVersionUID = 1103062671L;

    public static final QBusinessFlowUnitEntity businessFlowUnitEntity = new QBusinessFlowUnitEntity("businessFlowUnitEntity");

    public final StringPath businessFlowId = createString("businessFlowId");

    public final StringPath businessId = createString("businessId");

    public final StringPath id = createString("id");

    public final StringPath realmGuid = createString("realmGuid");

    public final NumberPath<Integer> unitId = createNumber("unitId", Integer.class);

    public QBusinessFlowUnitEntity(String variable) {
        super(BusinessFlowUnitEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessFlowUnitEntity(Path<? extends BusinessFlowUnitEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessFlowUnitEntity(PathMetadata metadata) {
        super(BusinessFlowUnitEntity.class, metadata);
    }

}
