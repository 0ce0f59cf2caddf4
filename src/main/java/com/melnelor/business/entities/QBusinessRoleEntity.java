package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBusinessRoleEntity is a Querydsl query type for BusinessRoleEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessRoleEntity extends EntityPathBase<BusinessRoleEntity> {

    private static final long serialVersionUID = -1268252365L;

    public static final QBusinessRoleEntity businessRoleEntity = new QBusinessRoleEntity("businessRoleEntity");

    public final StringPath businessId = createString("businessId");

    public final StringPath filterScript = createString("filterScript");

    public final NumberPath<Integer> filterType = createNumber("filterType", Integer.class);

    public final StringPath id = createString("id");

    public final StringPath roleGuid = createString("roleGuid");

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public QBusinessRoleEntity(String variable) {
        super(BusinessRoleEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessRoleEntity(Path<? extends BusinessRoleEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessRoleEntity(PathMetadata metadata) {
        super(BusinessRoleEntity.class, metadata);
    }

}
