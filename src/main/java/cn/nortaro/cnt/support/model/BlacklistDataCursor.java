/*
 * ObjectBox cursor that writes BlacklistData entities into the store. The Factory builds one for
 * each transaction handle, and put maps each entity field onto the property ids taken from
 * BlacklistData_. It then hands them to the native collect call and writes the assigned id back
 * onto the entity.
 */
package cn.nortaro.cnt.support.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

@SuppressWarnings("unused")
public final class BlacklistDataCursor extends Cursor<BlacklistData> {

    // Constants for properties
    private final static int __ID_word = BlacklistData_.word.id;
    private final static int __ID_createdTime = BlacklistData_.createdTime.id;

    @Internal
    static final class Factory implements CursorFactory<BlacklistData> {
        @Override
        public Cursor<BlacklistData> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BlacklistDataCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads the boxed id and turns null into 0; getId below delegates to it.
     */
    private final static BlacklistData_.BlacklistDataIdGetter ID_GETTER =
            BlacklistData_.__ID_GETTER;

    public BlacklistDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BlacklistData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BlacklistData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The new entity ID.
     */
    @Override
    public final long put(BlacklistData entity) {
        Long id = entity.getId();
        String word = entity.getWord();
        // A null field passes property id 0 instead of its real id, the same value the unused
        // slots in the collect call below carry.
        int __id1 = word != null ? __ID_word : 0;
        Date createdTime = entity.getCreatedTime();
        int __id2 = createdTime != null ? __ID_createdTime : 0;

        // A null id goes in as 0, the same value the id getter reports for an unsaved entity.
        // createdTime is sent as epoch milliseconds from Date.getTime(), and only when its id slot
        // is set.
        long __assignedId = collect313311(cursor, id != null ? id :
                        0, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, word, 0, null, 0, null, 0, null,
                __id2, __id2 != 0 ? createdTime.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0);
        // Copies the returned id onto the entity, so it carries its stored id after the call.
        entity.setId(__assignedId);
        return __assignedId;
    }

}
