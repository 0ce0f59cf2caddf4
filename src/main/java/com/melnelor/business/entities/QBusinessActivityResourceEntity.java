package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessActivityResourceEntity extends EntityPathBase<BusinessActivityResourceEntity> {

    private static final long serialVersionUID = -1933450054L;

    public static final QBusinessActivityResourceEntity businessActivityResourceEntity = new QBusinessActivityResourceEntity("businessActivityResourceEntity");

    public final StringPath activityId = createString("activityId");

    public final StringPath businessResourceId = createString("businessResourceId");

    public final StringPath id = createString("id");

    public QBusinessActivityResourceEntity(String variable) {
        super(BusinessActivityResourceEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessActivityResourceEntity(Path<? extends BusinessActivityResourceEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessActivityResourceEntity(PathMetadata metadata) {
        super(BusinessActivityResourceEntity.class, metadata);
    }

}
