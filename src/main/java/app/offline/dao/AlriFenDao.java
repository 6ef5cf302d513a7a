/*
 * Declares reading every StoreKey record and deleting every one.
 */
package app.offline.dao;

import com.dradaza.prospect.StoreKey;

import java.util.List;

public interface AlriFenDao
{
    public List<StoreKey> getAll();

    public void clear();
}
