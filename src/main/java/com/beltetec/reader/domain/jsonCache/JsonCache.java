package com.beltetec.reader.domain.jsonCache;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One cached server reply, stored as JSON text in tb_cache. The id is one of the
 * Constants.CACHE_* slots, so writing the same id again replaces the earlier reply.
 */
@DatabaseTable(tableName = "tb_cache")
public class JsonCache {

    @DatabaseField(id = true, columnName = "id")
    private int id;

    @DatabaseField(columnName = "json")
    private String json;

    public JsonCache() {

    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
