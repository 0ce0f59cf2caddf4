package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBusinessModelEntity is a Querydsl query type for BusinessModelEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessModelEntity extends EntityPathBase<BusinessModelEntity> {

    private static final long serialVersionUID = 382324338L;

    public static final QBusinessModelEntity businessModelEntity = new QBusinessModelEntity("businessModelEntity");

    public final StringPath code = createString("code");

    public final StringPath desc = createString("desc");

    public final NumberPath<Integer> flowEnabled = createNumber("flowEnabled", Integer.class);

    public final NumberPath<Integer> formEnabled = createNumber("formEnabled", Integer.class);

    public final StringPath id = createString("id");

    public final NumberPath<Integer> materialEnabled = createNumber("materialEnabled", Integer.class);

    public final StringPath name = createString("name");

    public final NumberPath<Integer> referenceEnabled = createNumber("referenceEnabled", Integer.class);

    public final NumberPath<Integer> reportEnabled = createNumber("reportEnabled", Integer.class);

    public final NumberPath<Integer> roleEnabled = createNumber("roleEnabled", Integer.class);

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public final NumberPath<Integer> stateEnabled = createNumber("stateEnabled", Integer.class);

    public QBusinessModelEntity(String variable) {
        super(BusinessModelEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessModelEntity(Path<? extends BusinessModelEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessModelEntity(PathMetadata metadata) {
        super(BusinessModelEntity.class, metadata);
    }

}
