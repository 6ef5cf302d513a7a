/*
 * Declares inserting StoreItem records, reading all of them, deleting all of them and counting
 * them.
 */
package app.offline.dao;

import com.dradaza.prospect.StoreItem;

import java.util.List;

public  interface  AtCheckinDao {

    void insert(StoreItem ... storeItems);

    public List<StoreItem> getAll();

    public void clear();

    public int count();
}
