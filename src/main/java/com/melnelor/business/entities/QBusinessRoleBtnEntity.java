package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBusinessRoleBtnEntity is a Querydsl query type for BusinessRoleBtnEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessRoleBtnEntity extends EntityPathBase<BusinessRoleBtnEntity> {

    private static final long serialVersionUID = 1249131023L;

    public static final QBusinessRoleBtnEntity businessRoleBtnEntity = new QBusinessRoleBtnEntity("businessRoleBtnEntity");

    public final StringPath appId = createString("appId");

    public final StringPath btnId = createString("btnId");

    public final StringPath businessId = createString("businessId");

    public final StringPath id = createString("id");

    public final StringPath parentId = createString("parentId");

    public final StringPath roleGuid = createString("roleGuid");

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public QBusinessRoleBtnEntity(String variable) {
        super(BusinessRoleBtnEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessRoleBtnEntity(Path<? extends BusinessRoleBtnEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessRoleBtnEntity(PathMetadata metadata) {
        super(BusinessRoleBtnEntity.class, metadata);
    }

}
