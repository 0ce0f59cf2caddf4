package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBusinessStageEntity is a Querydsl query type for BusinessStageEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessStageEntity extends EntityPathBase<BusinessStageEntity> {

    private static final long serialVersionUID = -96558457L;

    public static final QBusinessStageEntity businessStageEntity = new QBusinessStageEntity("businessStageEntity");

    public final StringPath id = createString("id");

    public final StringPath name = createString("name");

    public final StringPath parentId = createString("parentId");

    public final StringPath resourceId = createString("resourceId");

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public final StringPath type = createString("type");

    public QBusinessStageEntity(String variable) {
        super(BusinessStageEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessStageEntity(Path<? extends BusinessStageEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessStageEntity(PathMetadata metadata) {
        super(BusinessStageEntity.class, metadata);
    }

}
