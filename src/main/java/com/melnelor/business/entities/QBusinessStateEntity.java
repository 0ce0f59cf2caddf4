package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBusinessStateEntity is a Querydsl query type for BusinessStateEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessStateEntity extends EntityPathBase<BusinessStateEntity> {

    private static final long serialVersionUID = 1085139418L;

    public static final QBusinessStateEntity businessStateEntity = new QBusinessStateEntity("businessStateEntity");

    public final StringPath businessId = createString("businessId");

    public final StringPath id = createString("id");

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public final StringPath stateId = createString("stateId");

    public QBusinessStateEntity(String variable) {
        super(BusinessStateEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessStateEntity(Path<? extends BusinessStateEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessStateEntity(PathMetadata metadata) {
        super(BusinessStateEntity.class, metadata);
    }

}
