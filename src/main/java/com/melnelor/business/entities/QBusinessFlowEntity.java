package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBusinessFlowEntity is a Querydsl query type for BusinessFlowEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessFlowEntity extends EntityPathBase<BusinessFlowEntity> {

    private static final long serialVersionUID = 1945966571L;

    public static final QBusinessFlowEntity businessFlowEntity = new QBusinessFlowEntity("businessFlowEntity");

    public final StringPath businessId = createString("businessId");

    public final StringPath flowId = createString("flowId");

    public final StringPath id = createString("id");

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public QBusinessFlowEntity(String variable) {
        super(BusinessFlowEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessFlowEntity(Path<? extends BusinessFlowEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessFlowEntity(PathMetadata metadata) {
        super(BusinessFlowEntity.class, metadata);
    }

}
