/*
 * Builds the ObjectBox store setup. getModel encodes the BlacklistData schema as bytes, and
 * builder() wraps them in a BoxStoreBuilder registered with BlacklistData_.__INSTANCE. Entity and
 * property ids here must match those in BlacklistData_.
 */
package cn.nortaro.cnt.support.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(BlacklistData_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Each id is a pair of a small id and a long uid. lastEntityId repeats the entity's pair,
        // and lastPropertyId repeats the pair of createdTime, the highest property below.
        modelBuilder.lastEntityId(1, 7339716972424387136L);
        // No indexes or relations are declared, so their last ids are zero.
        modelBuilder.lastIndexId(0, 0);
        modelBuilder.lastRelationId(0, 0);

        // BlacklistData

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BlacklistData");
        entityBuilder.id(1, 7339716972424387136L).lastPropertyId(3, 8177177251982337876L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // NON_PRIMITIVE_TYPE matches the boxed Long id field, which can be null before the first
        // put.
        entityBuilder.property("id", PropertyType.Long).id(1, 1047554835178714526L)
                .flags(PropertyFlags.ID | PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("word", PropertyType.String).id(2, 8060056135440600347L);
        entityBuilder.property("createdTime", PropertyType.Date).id(3, 8177177251982337876L);
        entityBuilder.entityDone();

        return modelBuilder.build();
    }
}
