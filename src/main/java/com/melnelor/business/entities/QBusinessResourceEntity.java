package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBusinessResourceEntity is a Querydsl query type for BusinessResourceEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessResourceEntity extends EntityPathBase<BusinessResourceEntity> {

    private static final long serialVersionUID = 464258507L;

    public static final QBusinessResourceEntity businessResourceEntity = new QBusinessResourceEntity("businessResourceEntity");

    public final StringPath businessId = createString("businessId");

    public final StringPath extendStr = createString("extendStr");

    public final BooleanPath holderEnable = createBoolean("holderEnable");

    public final StringPath holderType = createString("holderType");

    public final StringPath icon = createString("icon");

    public final StringPath id = createString("id");

    public final BooleanPath initPrimaryKey = createBoolean("initPrimaryKey");

    public final StringPath initTable = createString("initTable");

    public final StringPath name = createString("name");

    public final BooleanPath openEnable = createBoolean("openEnable");

    public final StringPath parentId = createString("parentId");

    public final StringPath quoteFolder = createString("quoteFolder");

    public final StringPath resourceId = createString("resourceId");

    public final BooleanPath showEnable = createBoolean("showEnable");

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public final StringPath type = createString("type");

    public QBusinessResourceEntity(String variable) {
        super(BusinessResourceEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessResourceEntity(Path<? extends BusinessResourceEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessResourceEntity(PathMetadata metadata) {
        super(BusinessResourceEntity.class, metadata);
    }

}
