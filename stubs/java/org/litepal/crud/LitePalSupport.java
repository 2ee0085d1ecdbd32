// Stand-in for LitePal's org.litepal.crud.LitePalSupport: save() and update(id) of an entity,
// over the SQLite tables that the LitePal stand-in maps from the entity's fields.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Row id of this entity, 0 until it is saved or read from its table. */
    transient long baseObjId;

    /**
     * Inserts the entity as a new row (or updates its row when it already has one) and fills the
     * row id back into the entity. Returns whether it was stored.
     */
    public boolean save() {
        if (baseObjId > 0) {
            return update(baseObjId) > 0;
        }
        String table = LitePal.ensureTable(getClass());
        long id = LitePal.getDatabase().insert("\"" + table + "\"", null, LitePal.values(this));
        if (id == -1) {
            return false;
        }
        assignBaseObjId(id);
        LitePal.setId(this, id);
        return true;
    }

    /**
     * Writes every field of the entity into the row with the given id; returns the rows changed.
     */
    public int update(long id) {
        String table = LitePal.ensureTable(getClass());
        return LitePal.getDatabase().update("\"" + table + "\"", LitePal.values(this), "id = ?",
                new String[]{String.valueOf(id)});
    }

    /** Used by the LitePal stand-in when it reads rows. */
    public void assignBaseObjId(long id) {
        baseObjId = id;
    }
}
